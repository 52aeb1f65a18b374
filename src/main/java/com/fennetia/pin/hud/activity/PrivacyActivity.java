/*
 * Shows one of three bundled HTML documents in a JavaScript-enabled WebView, chosen by the type
 * extra that start puts in the intent. Once a page finishes loading, the app's company-name and
 * app-name string resources are passed into page functions through evaluateJavascript.
 */
package com.fennetia.pin.hud.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.base.BaseToolbarActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity extends BaseToolbarActivity {

    /**
     * Both fields are filled by PrivacyActivity_ViewBinding's constructor from the layout ids.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The scripts are injected in onPageFinished because setCompany and textModify exist only
        // after the asset page has loaded; their results are dropped by the empty callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //设置公司名称
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                //设置app名称
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        // Type 0 selects privacy_policy.html and type 2 selects vip.html. Every other value,
        // including 1 and a missing extra's default of 0's neighbours, falls to
        // user_agreement.html.
        if (type == 0) {
            topBar.v("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            topBar.v("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.v("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.s(R.mipmap.icon_back, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Callers pick the document with type: 0, 2 or any other value for the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
