package com.fennetia.pin.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.fennetia.pin.hud.activity.PiceditActivity;
import com.fennetia.pin.hud.activity.WebActivity;
import com.fennetia.pin.hud.view.ProgressWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The web page capture. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @After
    public void tearDown() {
        // Drops the Glide singleton so the next test starts with a fresh one.
        Glide.tearDown();
    }

    @Test
    public void addressKeepsItsHttpsPrefixAndAnEmptyOneIsNotLoaded() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        // No address was typed, so tapping load must show a toast and never call loadUrl, which
        // the null last-loaded URL proves.
        Ui.click(activity.getWindow().getDecorView(), "加载网页");
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((ProgressWebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        EditText address = activity.findViewById(R.id.etWeb);
        address.setText("example.com");
        assertEquals("https://example.com", address.getText().toString());
        for (int i = 0; i < 8; i++) {
            address.getText().delete(i, i + 1);
            assertEquals("https://example.com", address.getText().toString());
        }
        address.setText("http://example.com");
        assertEquals("https://example.com", address.getText().toString());
    }

    @Test
    public void captureBeforeThePageIsLaidOutSavesNothing() {
        // Stops short of setup()'s visible(), so the window is never laid out and the web view has
        // no size to capture.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).create().start().resume().get();
        ((EditText) activity.findViewById(R.id.etWeb)).setText("https://example.com");
        // Neither tap may start the editor, whichever action each one triggers.
        activity.getRightBtn().performClick();
        activity.getRightBtn().performClick();
        assertEquals("网页尚未加载完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadsThenCapturesThePageIntoTheEditor() throws Exception {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        EditText address = activity.findViewById(R.id.etWeb);
        ProgressWebView web = activity.findViewById(R.id.webView);
        address.setText("https://example.com");
        Ui.click(screen, "加载网页");
        assertEquals("https://example.com", shadowOf(web).getLastLoadedUrl());
        // Drives the chrome client as a page reporting 40% would; the progress bar is the web
        // view's first child.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((ProgressBar) web.getChildAt(0)).getProgress());

        Ui.click(screen, "截图");
        File shot = new File(Ui.started(activity, PiceditActivity.class).getStringExtra("picturePath"));
        // The directory is compared as a path string.
        assertEquals(App.getContext().getSavePath(), shot.getParent());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the picture's width and height into outWidth and outHeight, without decoding
        // its pixels.
        size.inJustDecodeBounds = true;
        byte[] jpeg = Files.readAllBytes(shot.toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        // Without this guard a zero-sized view and an empty picture would pass the size checks
        // below.
        assertTrue(web.getMeasuredHeight() > 0);
        assertEquals(web.getMeasuredWidth(), size.outWidth);
        assertEquals(web.getMeasuredHeight(), size.outHeight);
        assertEquals("截图已保存！", ShadowToast.getTextOfLatestToast());

        // Editing the address after a page is loaded must offer the load action again.
        address.setText("https://example.org");
        assertNotNull(Ui.find(screen, "加载网页"));

        // While the view can go back, Back must call goBack once and leave the screen open; once
        // it cannot, Back finishes the activity.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
