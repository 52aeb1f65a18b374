/*
 * Shows one picture on the shared activity_preview layout and closes on Done. The path comes from
 * the picturePath string extra when present, else from the MediaModel extra, and is fixed for the
 * life of the screen. Done returns the path or forwards it depending only on getCallingActivity,
 * which is non-null only when the screen was started for a result.
 */
package com.fennetia.pin.hud.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.base.BaseActivity;
import com.fennetia.pin.hud.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * The editor: shows the picture of "picturePath", or of the "MediaModel" extra. Done hands the
 * path back as "path" with result code 0 (RESULT_CANCELED) when started for a result, else opens
 * it in PiclisttpActivity.
 */
public final class PiceditActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.r().setOnClickListener(v -> finish());
        topBar.v("编辑");
        String extra = getIntent().getStringExtra("picturePath");
        // With neither extra, the cast gives null and getPath throws.
        String path = extra != null ? extra : ((MediaModel) getIntent().getSerializableExtra("MediaModel")).getPath();
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.image));
        topBar.u("完成", R.id.top_bar_right_text).setOnClickListener(v -> {
            // PiclisttpActivity starts this screen for a result and reads "path" back from the
            // reply.
            if (getCallingActivity() != null) {
                setResult(RESULT_CANCELED, new Intent().putExtra("path", path));
            } else {
                AnkoInternals.internalStartActivity(this, PiclisttpActivity.class, new Pair[]{TuplesKt.to("picturePath", path)});
            }
            // Both branches finish, so the editor never stays under the screen it returned to or
            // opened.
            finish();
        });
    }
}
