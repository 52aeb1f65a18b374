/*
 * Robolectric tests of PrivacyActivity. Every type number must load its bundled asset page and
 * show its title, and once the page finishes it must receive exactly two script calls, in order.
 * The back image must close the screen.
 */
package com.fennetia.pin.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.fennetia.pin.hud.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import stub.webkit.ShadowRenderedWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bundled documents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrivacyTest.ScriptLog.class)
public class PrivacyTest {

    /** Keeps every script a page is given, where Robolectric keeps only the last. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowRenderedWebView {
        /**
         * One list per WebView, because Robolectric gives each object its own shadow, so every
         * activity in the loop starts with no scripts.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The callback is never invoked, so code waiting on a script's value gets nothing in
            // these tests.
            scripts.add(script);
        }
    }

    @Test
    public void eachTypeShowsItsPageAndTitleAndFillsInTheNames() throws Exception {
        // Each row holds a type, an asset file and a title. Type 9 matches no document and must
        // fall back to the user agreement.
        String[][] cases = {{"0", "privacy_policy.html", "隐私政策"}, {"2", "vip.html", "购买须知"}, {"1", "user_agreement.html", "用户协议"},
                {"9", "user_agreement.html", "用户协议"}};
        for (String[] c : cases) {
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                    new Intent(App.getContext(), PrivacyActivity.class).putExtra("type", Integer.parseInt(c[0]))).setup().get();
            WebView web = activity.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + c[1], shadowOf(web).getLastLoadedUrl());
            assertNotNull(Ui.find(activity.getWindow().getDecorView(), c[2]));
            // The asset file itself must reference page.js.
            assertTrue(new String(activity.getAssets().open(c[1]).readAllBytes()).contains("page.js"));

            // Robolectric never finishes a load on its own, so onPageFinished is called by hand to
            // trigger the scripts.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            // The whole list is compared, so an extra script or a different order fails.
            assertEquals(Arrays.asList("setCompany('芬内蒂亚科技有限公司')", "textModify('HUD投屏')"), ((ScriptLog) Shadow.extract(web)).scripts);
        }
    }

    @Test
    public void backImageCloses() {
        // Built without a type extra; only the closing is checked, not which page shows.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(activity.isFinishing());
    }
}
