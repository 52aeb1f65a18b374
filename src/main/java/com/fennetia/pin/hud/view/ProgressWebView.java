/*
 * Adds a horizontal ProgressBar as a child along the top and drives it from onProgressChanged,
 * hiding it once a page reaches 100. onBack lets a screen spend a back press on page history
 * before closing.
 */
package com.fennetia.pin.hud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/** A web view with a thin progress bar along its top that follows the page's loading. */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // These are WebView's absolute layout params: full width, 8 pixels high, at x 0 and y 0.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        // Links open here, so they join this view's history.
        setWebViewClient(new WebViewClient());
        // Setting another chrome client later would replace this one and stop the bar from
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Any value under 100 shows the bar again, so each new load brings it back.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
    }

    /** Goes back in the page history; false when there is none. */
    public boolean onBack() {
        // After one followed link, the first call goes back and returns true; the second finds no
        // history and returns false.
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
