/*
 * Starts the activity that the manifest names as its launcher and can save a picture of its first
 * screen. It then taps each labelled button on that screen in turn. For each one it checks which
 * activity the tap asks to start and the int "type" extra it sends, and it builds that activity
 * from the captured intent.
 */
package com.fennetia.pin.hud;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fennetia.pin.hud.activity.PiclistActivity;
import com.fennetia.pin.hud.activity.PrivacyActivity;
import com.fennetia.pin.hud.activity.VediolistActivity;
import com.fennetia.pin.hud.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The app starts from its manifest's launcher, and each of its buttons opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensEachScreen() throws Exception {
        // Granted before the launch, so the screens opened below find all-files access allowed
        // rather than refused.
        Ui.storageAccess(true);
        Context app = RuntimeEnvironment.getApplication();
        // The class is taken from the manifest's launcher entry rather than named here, so the
        // test follows whatever activity is declared there; with no launcher entry this is null
        // and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        View screen = main.getWindow().getDecorView();
        // mvn test -Dtest=StartTest -Dshot=launcher.png saves the first screen as a person sees it.
        String shot = System.getProperty("shot");
        if (shot != null) {
            // Uses the decor view's size after setup(); a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Each row holds the button text, the activity expected to start and the expected "type"
        // extra; -1 is the default given to getIntExtra, so it passes when the extra is absent,
        // e.g. "用户协议" must start PrivacyActivity with type 1.
        Object[][] buttons = {{"图片", PiclistActivity.class, -1}, {"视频", VediolistActivity.class, -1},
                {"网页截图", WebActivity.class, -1}, {"隐私政策", PrivacyActivity.class, 0},
                {"用户协议", PrivacyActivity.class, 1}, {"购买须知", PrivacyActivity.class, 2}};
        for (Object[] button : buttons) {
            Ui.click(screen, (String) button[0]);
            Intent next = Ui.started(main, (Class<?>) button[1]);
            assertEquals(button[2], next.getIntExtra("type", -1));
            // The target is only built to prove it starts without throwing; main stays on screen,
            // so the next tap still finds its button.
            Robolectric.buildActivity(((Class<?>) button[1]).asSubclass(Activity.class), next).setup();
        }
    }
}
