package com.fennetia.pin.hud.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.ViewIds;
import com.fennetia.pin.hud.base.BaseActivity;
import com.fennetia.pin.hud.util.FileNameUtils;
import com.fennetia.pin.hud.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class WebActivity extends BaseActivity {
    /**
     * False means the button loads the address, true means it captures; only the button handler
     * sets it true, while the text watcher sets it false.
     */
    private boolean captureMode;
    /**
     * Assigned in init; getRightBtn throws if it is read while still null.
     */
    public Button rightBtn;
    private HashMap viewCache;

    @Override
    protected void handleBack() {
        // When onBack() returns false, back falls through to the base handling; a true result ends
        // the press here.
        if (!((ProgressWebView) findCachedViewById(ViewIds.webView)).onBack()) {
            super.handleBack();
        }
    }

    private final void captureWebPage() {
        Picture capturePicture = ((ProgressWebView) findCachedViewById(ViewIds.webView)).capturePicture();
        Intrinsics.checkNotNullExpressionValue(capturePicture, "snapShot");
        // Before the page has loaded and laid out the picture is empty, and no bitmap can be made
        // of it; the mode stays, so a later tap captures.
        if (capturePicture.getWidth() <= 0 || capturePicture.getHeight() <= 0) {
            Toast.makeText(this, "网页尚未加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 5000 page needs about 21.6 MB in one
        // bitmap.
        Bitmap createBitmap = Bitmap.createBitmap(capturePicture.getWidth(), capturePicture.getHeight(), Bitmap.Config.ARGB_8888);
        capturePicture.draw(new Canvas(createBitmap));
        // The value saveBitmap returns is passed to PiceditActivity as the "picturePath" extra;
        // the toast follows the launch.
        AnkoInternals.internalStartActivity(this, PiceditActivity.class, new Pair[]{TuplesKt.to("picturePath", FileNameUtils.saveBitmap(this, createBitmap))});
        Toast.makeText(this, "截图已保存！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void setupWebView() {
        // Needed so capturePicture() draws the whole page, not only the visible part.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    // Caches view lookups by id.
    public View findCachedViewById(int id) {
        // Lazily created map from view id to view, shared by every lookup in this activity.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public final boolean isCaptureMode() {
        return this.captureMode;
    }

    public final Button getRightBtn() {
        Button button = this.rightBtn;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rightBtn");
        throw null;
    }

    public final void setCaptureMode(boolean captureMode) {
        this.captureMode = captureMode;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).r().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).v("网页截图");
        Button button = ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).u("加载网页", R.id.top_bar_right_text);
        Intrinsics.checkNotNullExpressionValue(button, "topBar.addRightTextButto… R.id.top_bar_right_text)");
        this.rightBtn = button;
        if (button != null) {
            button.setTextSize(14.0f);
            Button rightButton = this.rightBtn;
            if (rightButton != null) {
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // First tap loads the page, later taps capture it.
                        if (!WebActivity.this.isCaptureMode()) {
                            EditText editText = (EditText) WebActivity.this.findCachedViewById(ViewIds.etWeb);
                            Intrinsics.checkNotNullExpressionValue(editText, "et_web");
                            String url = String.valueOf(editText.getText());
                            // The watcher refills a cleared field with the prefix, so this empty
                            // case is reached only while the field has not been edited.
                            boolean isEmpty = true;
                            if (url.length() != 0) {
                                isEmpty = false;
                            }
                            if (isEmpty) {
                                WebActivity webActivity = WebActivity.this;
                                EditText editText2 = (EditText) webActivity.findCachedViewById(ViewIds.etWeb);
                                Intrinsics.checkNotNullExpressionValue(editText2, "et_web");
                                // The field's hint serves as the prompt when no address is
                                // entered.
                                Toast.makeText(webActivity, editText2.getHint(), Toast.LENGTH_SHORT).show();
                            } else {
                                ((ProgressWebView) WebActivity.this.findCachedViewById(ViewIds.webView)).loadUrl(url);
                                WebActivity.this.getRightBtn().setText("截图");
                                // Capture mode is set only after loadUrl, so the next tap captures
                                // the page just requested.
                                WebActivity.this.setCaptureMode(true);
                            }
                        } else {
                            WebActivity.this.captureWebPage();
                        }
                    }
                });
                ((EditText) findCachedViewById(ViewIds.etWeb)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Keeps the input prefixed with "https://". A pasted address's scheme,
                        // or what a deletion left of the prefix, is dropped first.
                        if (editable != null && !StringsKt.startsWith(editable, "https://", false)) {
                            EditText editText = (EditText) WebActivity.this.findCachedViewById(ViewIds.etWeb);
                            StringBuilder sb = new StringBuilder();
                            sb.append("https://");
                            EditText editText2 = (EditText) WebActivity.this.findCachedViewById(ViewIds.etWeb);
                            Intrinsics.checkNotNullExpressionValue(editText2, "et_web");
                            sb.append(String.valueOf(editText2.getText()).replaceFirst("^([a-zA-Z][a-zA-Z0-9+.-]*:/+|https/+)", ""));
                            // setText runs this watcher again. The second pass already starts with
                            // the prefix, so it only resets the mode, which stops the recursion.
                            editText.setText(sb.toString());
                            EditText editText3 = (EditText) WebActivity.this.findCachedViewById(ViewIds.etWeb);
                            Intrinsics.checkNotNullExpressionValue(editText3, "et_web");
                            ((EditText) WebActivity.this.findCachedViewById(ViewIds.etWeb)).setSelection(String.valueOf(editText3.getText()).length());
                        }
                        // Runs on every edit, including the rewrite above, so any change to the
                        // address returns the button to load mode.
                        WebActivity.this.getRightBtn().setText("加载网页");
                        WebActivity.this.setCaptureMode(false);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }
                });
                // Container setup runs after the button and the watcher are wired.
                setupContainer((FrameLayout) findCachedViewById(ViewIds.container));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rightBtn");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rightBtn");
        throw null;
    }
}
