/*
 * Template for the app's screens. onCreate stores the context, calls setupWebView, sets the layout
 * from getLayoutId, then runs init and onPostInit, so subclasses find their views in init. Back
 * presses go to handleBack, which a subclass overrides to consume them, calling super only when
 * the screen should close.
 */
package com.fennetia.pin.hud.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Base of the app's screens: sets the layout, then runs init and onPostInit; back presses go
 * through handleBack.
 */
public abstract class BaseActivity extends ComponentActivity {
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected void onPostInit() {
    }

    /** Runs before the layout is set, so web view settings that must come first take effect. */
    protected void setupWebView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Comes before setContentView, so no view of the layout exists yet when it runs.
        setupWebView();
        setContentView(getLayoutId());
        init();
        onPostInit();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The default keeps the platform back behaviour; an override that never calls it keeps the
     * screen open.
     */
    protected void handleBack() {
        super.onBackPressed();
    }

    /** The ad container; the ad service is not part of this build, so it stays empty. */
    protected void setupContainer(FrameLayout container) {
    }

    /**
     * topBar is not read; the tip always shows as a short toast, which the tests check through the
     * latest toast.
     */
    protected void showTips(QMUITopBarLayout topBar, String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }
}
