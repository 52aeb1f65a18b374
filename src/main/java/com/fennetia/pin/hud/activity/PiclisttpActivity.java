/*
 * Shows one picture, whose path comes from the picturePath extra, loaded with Glide into the rv
 * ImageView. One button passes the path to TpActivity, and another opens PiceditActivity for a
 * result. When that result comes back, onActivityResult may swap in a new path from the path extra
 * and reload the image into the same view.
 */
package com.fennetia.pin.hud.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.ViewIds;
import com.fennetia.pin.hud.base.BaseActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PiclisttpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_piclisttp;
    }

    /**
     * Starts empty and is set from the intent in init. After that it is only replaced by a
     * returned path extra.
     */
    private String picturePath = "";


    public final String getPicturePath() {
        return picturePath;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).v("图片");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).r().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        // String.valueOf turns a missing extra into the text "null", so picturePath is never null
        // here.
        picturePath = String.valueOf(getIntent().getStringExtra("picturePath"));
        Glide.with(mContext).load(picturePath).into(((ImageView) findViewCached(ViewIds.rv)));
        ((QMUIAlphaTextView) findViewCached(ViewIds.tpButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AnkoInternals.internalStartActivity(PiclisttpActivity.this, TpActivity.class, new Pair[]{TuplesKt.to("path", getPicturePath()), TuplesKt.to("curitemtype", 1)});
            }
        });
        ((QMUIAlphaTextView) findViewCached(ViewIds.editButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The request code 0 is not checked in onActivityResult, so any returning result
                // is handled the same way.
                AnkoInternals.internalStartActivityForResult(PiclisttpActivity.this, PiceditActivity.class, 0, new Pair[]{TuplesKt.to("picturePath", getPicturePath())});
            }
        });
        setupContainer((FrameLayout) findViewCached(ViewIds.adContainer));
    }

    private HashMap viewCache;

    // Looks up a view by id once and keeps it for later calls.
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the value of Activity.RESULT_CANCELED, so the reload happens on that code only. If
        // data is null, the current path is simply loaded again.
        if (resultCode == 0) {
            if (data != null) {
                picturePath = String.valueOf(data.getStringExtra("path"));
            }
            Glide.with(mContext).load(picturePath).into(((ImageView) findViewCached(ViewIds.rv)));
        }
    }
}
