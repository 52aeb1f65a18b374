/*
 * Launcher screen: init ties each button of activity_main to one screen. It starts the picture
 * list, video list and web screens directly, and PrivacyActivity through its start helper with a
 * type number.
 */
package com.fennetia.pin.hud.activity;

import android.content.Intent;

import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.base.BaseActivity;

/** The launcher: one button for each screen. */
public final class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_pic).setOnClickListener(v -> startActivity(new Intent(this, PiclistActivity.class)));
        findViewById(R.id.btn_video).setOnClickListener(v -> startActivity(new Intent(this, VediolistActivity.class)));
        findViewById(R.id.btn_web).setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)));
        // The number picks the document; PrivacyTest ties 0 to the privacy policy, 1 to the user
        // agreement and 2 to vip.html.
        findViewById(R.id.btn_privacy).setOnClickListener(v -> PrivacyActivity.start(this, 0));
        findViewById(R.id.btn_agreement).setOnClickListener(v -> PrivacyActivity.start(this, 1));
        findViewById(R.id.btn_vip).setOnClickListener(v -> PrivacyActivity.start(this, 2));
    }
}
