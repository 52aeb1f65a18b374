/*
 * Robolectric tests that drive the picture screens through their views and check the resulting
 * intents, toasts, dialogs and files. Each screen is built with setup(), which runs it through
 * onCreate, onStart and onResume, so its list is loaded before the first assertion. Started
 * screens are only recorded, not run; where a test needs the next screen, it builds that screen
 * from the recorded intent, as with TpActivity and PiceditActivity.
 */
package com.fennetia.pin.hud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetia.pin.hud.activity.PiceditActivity;
import com.fennetia.pin.hud.activity.PiclistActivity;
import com.fennetia.pin.hud.activity.PiclisttpActivity;
import com.fennetia.pin.hud.activity.TpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The picture list, import, open, the item menu, the one-picture screen and the editor. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    private App app;
    private File dir;

    /**
     * Runs before every test, so each test starts with storageAccess(true) and with the save
     * folder already created by getSavePath.
     */
    @Before
    public void setUp() {
        Ui.storageAccess(true);
        app = App.getContext();
        dir = new File(app.getSavePath());
    }

    /**
     * Glide keeps one instance for the whole process; tearing it down keeps loads started in one
     * test from reaching the next.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * A list screen that has been created and resumed.
     */
    private PiclistActivity list() {
        return Robolectric.buildActivity(PiclistActivity.class).setup().get();
    }

    @Test
    public void listShowsPicturesOrTheEmptyView() throws Exception {
        // The .txt file sits in the same folder, so a count of 1 shows that only picture names are
        // listed.
        File picture = Ui.picture(dir, "a.png");
        new File(dir, "notes.txt").createNewFile();
        ActivityController<PiclistActivity> controller = Robolectric.buildActivity(PiclistActivity.class).setup();
        PiclistActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNotNull(Ui.find(rv, "a.png"));
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());

        // The file is removed while the screen is open; pausing and resuming must reread the
        // folder and switch the empty view on.
        picture.delete();
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void withoutStorageAccessTheEmptyViewAsksForIt() {
        // Replaces setUp's grant for this test only.
        Ui.storageAccess(false);
        PiclistActivity activity = list();
        View prompt = activity.findViewById(R.id.emptyStateView);
        assertNotNull(Ui.find(prompt, "未授予访问存储权限，无法访问本地图片！"));
        Ui.click(prompt, "去授权");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void importCopiesThePickedPictureAndOpensTheEditor() throws Exception {
        // The source lies outside the save folder, so the copy can be told apart from it.
        File source = Ui.picture(app.getCacheDir(), "picked.png");
        PiclistActivity activity = list();
        ShadowActivity shadow = shadowOf(activity);
        // Both import entry points must behave the same way, so the same checks run for each.
        for (int button : new int[]{R.id.top_bar_right_image, R.id.addButton}) {
            activity.findViewById(button).performClick();
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            // A file URI takes PickMediaContract's path branch, so no MediaStore row is needed to
            // produce the result.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

            File copy = new File(Ui.started(activity, PiceditActivity.class).getStringExtra("picturePath"));
            assertEquals(dir, copy.getParentFile());
            // Same parent folder and the same bytes: the picked file landed in the save folder
            // unchanged.
            assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
        }
        activity.findViewById(R.id.addButton).performClick();
        // A cancelled pick comes back with a null intent, which parseResult turns into an empty
        // result.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void tappingAPictureOpensTheEditor() throws Exception {
        File picture = Ui.picture(dir, "a.png");
        PiclistActivity activity = list();
        ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0).performClick();
        assertEquals(picture.getPath(), Ui.started(activity, PiceditActivity.class).getStringExtra("picturePath"));
    }

    @Test
    public void itemMenuSendsRenamesAndDeletes() throws Exception {
        File picture = Ui.picture(dir, "a.png");
        PiclistActivity activity = list();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Looked up once and clicked again for each of the three menu openings.
        View more = rv.getChildAt(0).findViewById(R.id.qib_more);

        more.performClick();
        Ui.click(Ui.dialog(), "投屏");
        Intent tp = Ui.started(activity, TpActivity.class);
        assertEquals(picture.getPath(), tp.getStringExtra("path"));
        // Pictures are sent with curitemtype 1, the value TpActivity treats as a picture.
        assertEquals(1, tp.getIntExtra("curitemtype", 0));

        more.performClick();
        Ui.click(Ui.dialog(), "重命名");
        Dialog rename = ShadowDialog.getLatestDialog();
        View form = rename.getWindow().getDecorView();
        // An empty name is refused with a toast, and the dialog stays open.
        Ui.click(form, "确定");
        assertEquals("请填入新名称", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        ((EditText) Ui.find(form, "在此输入新名称")).setText("b");
        Ui.click(form, "确定");
        assertEquals("新名称: b", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isShowing());

        more.performClick();
        Ui.click(Ui.dialog(), "删除");
        // The first 删除 is EditDialog's choice and the second confirms it in the dialog that
        // follows; afterwards the file must be gone and the list empty.
        Ui.click(Ui.dialog(), "删除");
        assertFalse(picture.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void onePictureScreenSendsEditsAndReloads() throws Exception {
        File picture = Ui.picture(dir, "a.png");
        // Built directly with picturePath, the extra PiceditActivity's Done sends when it opens
        // this screen.
        PiclisttpActivity activity = Robolectric.buildActivity(PiclisttpActivity.class,
                new Intent(app, PiclisttpActivity.class).putExtra("picturePath", picture.getPath())).setup().get();
        View screen = activity.getWindow().getDecorView();
        // On this screen R.id.rv is the picture's ImageView, as the cast further down shows.
        Ui.awaitImage(activity.findViewById(R.id.rv));

        Ui.click(screen, "投屏");
        Intent tp = Ui.started(activity, TpActivity.class);
        assertEquals(1, tp.getIntExtra("curitemtype", 0));
        // The recorded intent is run for real here, so TpActivity's picture branch loads into
        // R.id.image.
        Ui.awaitImage(Robolectric.buildActivity(TpActivity.class, tp).setup().get().findViewById(R.id.image));

        Ui.click(screen, "编辑");
        // Started for a result, so the editor can hand a path back.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picture.getPath(), edit.intent.getStringExtra("picturePath"));
        PiceditActivity editor = Robolectric.buildActivity(PiceditActivity.class, edit.intent).setup().get();
        // Set by hand because the editor was built on its own; with a caller, getCallingActivity
        // is non-null and Done takes the setResult branch.
        shadowOf(editor).setCallingActivity(new ComponentName(app, PiclisttpActivity.class));
        // A second picture, whose path goes back to the one-picture screen in the reply below.
        File edited = Ui.picture(dir, "b.png");
        Ui.click(editor.getWindow().getDecorView(), "完成");
        // 0 is RESULT_CANCELED, the code PiceditActivity's Done sets.
        assertEquals(0, shadowOf(editor).getResultCode());
        assertEquals(picture.getPath(), shadowOf(editor).getResultIntent().getStringExtra("path"));
        assertTrue(editor.isFinishing());

        // The reply uses that same code 0, so the screen must take the path from the returned
        // intent even though the code is not RESULT_OK.
        shadowOf(activity).receiveResult(edit.intent, 0, new Intent().putExtra("path", edited.getPath()));
        assertEquals(edited.getPath(), activity.getPicturePath());
        ((ImageView) activity.findViewById(R.id.rv)).setImageDrawable(null);
        Ui.awaitImage(activity.findViewById(R.id.rv));
    }

    @Test
    public void editorDoneOpensTheOnePictureScreen() throws Exception {
        File picture = Ui.picture(dir, "a.png");
        PiceditActivity editor = Robolectric.buildActivity(PiceditActivity.class,
                new Intent(app, PiceditActivity.class).putExtra("picturePath", picture.getPath())).setup().get();
        Ui.awaitImage(editor.findViewById(R.id.image));
        // No calling activity is set here, so Done takes the branch that opens the one-picture
        // screen.
        Ui.click(editor.getWindow().getDecorView(), "完成");
        assertEquals(picture.getPath(), Ui.started(editor, PiclisttpActivity.class).getStringExtra("picturePath"));
        assertTrue(editor.isFinishing());
    }
}
