/*
 * Full-screen display that first sets the window to full screen and hides the top bar. curitemtype
 * then chooses between EditvedioActivity.play and a Glide load into the image view of the same
 * layout.
 */
package com.fennetia.pin.hud.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.base.BaseActivity;

/** 投屏: shows "path" full screen, a picture (curitemtype 1) or a playing video (2). */
public final class TpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.topBar).setVisibility(View.GONE);
        String path = getIntent().getStringExtra("path");
        // A missing curitemtype counts as 1, so any value other than 2, including 0, shows a
        // picture.
        if (getIntent().getIntExtra("curitemtype", 1) == 2) {
            EditvedioActivity.play(this, path);
        } else {
            Glide.with(this).load(path).into((ImageView) findViewById(R.id.image));
        }
    }
}
