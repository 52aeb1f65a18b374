/*
 * Plays one video on the shared activity_preview layout. init makes a click on topBar.r() finish
 * the screen, then reads the MediaModel extra and passes its path to play. play is static and
 * package-visible so TpActivity can reuse it on the same layout.
 */
package com.fennetia.pin.hud.activity;

import android.app.Activity;
import android.view.View;
import android.widget.VideoView;

import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.base.BaseActivity;
import com.fennetia.pin.hud.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Plays the video of its "MediaModel" extra. */
public final class EditvedioActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.r().setOnClickListener(v -> finish());
        topBar.v("视频");
        // Without a MediaModel extra the cast gives null and getPath throws, so every caller must
        // supply one.
        play(this, ((MediaModel) getIntent().getSerializableExtra("MediaModel")).getPath());
    }

    /** Plays path in the activity_preview layout's video view. */
    static void play(Activity activity, String path) {
        // The activity must already have set a layout containing R.id.video, or findViewById
        // returns null.
        VideoView video = activity.findViewById(R.id.video);
        video.setVisibility(View.VISIBLE);
        video.setVideoPath(path);
        video.start();
    }
}
