/*
 * Acts on views as a user would: it finds a shown TextView by its text or hint in a depth-first
 * walk and taps it. After the tap it drains the main looper, so whatever the tap posted has run
 * before the caller checks. It also reads back the activity start a tap caused, reaches the latest
 * dialog, and polls for images that Glide sets from its own threads. click and started assert what
 * they expect, so a failure names the missing text or the wrong screen.
 */
package com.fennetia.pin.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests do as a user would: find and tap views by their text, wait for pictures. */
final class Ui {

    /** Grants or refuses all-files access (MANAGE_EXTERNAL_STORAGE), which the lists ask for. */
    static void storageAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Gives Robolectric's environment an external storage directory to report.
        ShadowEnvironment.addExternalDir("storage");
        // The app-op is set for this app's own uid and package; a refusal uses MODE_ERRORED rather
        // than MODE_IGNORED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The shown view under root with that text or hint. */
    static View find(View root, String text) {
        return find(root, text, false);
    }

    /**
     * Pre-order walk in child order, so the first match wins; when clickable is true a matching
     * but non-clickable view is passed over and the search goes on, e.g. a dialog title reading
     * the same as an action button is skipped in favour of the button.
     */
    private static View find(View root, String text, boolean clickable) {
        if (root instanceof TextView && root.isShown() && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))
                && (root.isClickable() || !clickable)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text is the assertion message, so a failed lookup reports which label was missing;
     * idle() runs whatever the click posted before returning.
     */
    static void click(View root, String text) {
        View view = find(root, text, true);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    /** The screen that activity started last, checked to be screen. */
    static Intent started(Activity activity, Class<?> screen) {
        // Robolectric removes the intent it returns, so a second call does not see it again; with
        // no start recorded it is null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The dialog shown last. */
    static View dialog() {
        // Throws a NullPointerException if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void idle() {
        // Runs the tasks already posted to the main looper, such as click handlers and the result
        // the i_2 stub posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide decodes on its own threads and posts back. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds; each round drains the looper so Glide's
        // posted result is applied, and the loop stops as soon as a drawable appears.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }

    static File picture(File dir, String name) throws IOException {
        File file = new File(dir, name);
        // A solid blue 40×30 picture that decodes; the content is always PNG whatever extension
        // name carries.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
