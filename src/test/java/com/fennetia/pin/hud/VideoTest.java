/*
 * Drives the video list screen under Robolectric. Each test starts from one file, a.mp4, in the
 * app's video directory, with its duration metadata set to 65 seconds. The tests check that the
 * list shows only that video with its duration and falls back to the empty view. Both import
 * buttons must open the gallery picker and copy the picked file and its gallery columns into a
 * MediaModel for the editor. Tapping an item opens the player on its path, and the item menu
 * casts, renames and deletes. Glide is torn down after each test so its threads and caches do not
 * carry into the next.
 */
package com.fennetia.pin.hud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetia.pin.hud.activity.EditvedioActivity;
import com.fennetia.pin.hud.activity.PiceditActivity;
import com.fennetia.pin.hud.activity.TpActivity;
import com.fennetia.pin.hud.activity.VediolistActivity;
import com.fennetia.pin.hud.entity.MediaModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

/** The video list, import, open and the item menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Set anew in setUp for each test: dir is the app's video directory and video the one file
     * every test starts with.
     */
    private App app;
    private File dir;
    private File video;

    @Before
    public void setUp() throws Exception {
        // Granted first, because every test builds the list screen afterwards.
        Ui.storageAccess(true);
        app = App.getContext();
        dir = new File(app.getVideoDir());
        video = new File(dir, "a.mp4");
        // Three arbitrary bytes: the duration the list shows comes from the metadata registered
        // next, 65000 ms = 65 s = 1 min 5 s, shown as "1:05".
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // Keyed by this exact path, so the shadow answers only when the retriever is given the
        // same path.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
    }

    @After
    public void tearDown() {
        // Drops the Glide singleton so the next test's activities get a fresh one.
        Glide.tearDown();
    }

    private static void assertPlays(Activity player, String path) {
        // ShadowVideoView records the path it was given and START once start() was called, so this
        // checks that the player both loaded and began the video.
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
        assertEquals(path, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void listShowsVideosWithTheirDurationOrTheEmptyView() throws Exception {
        // A picture in the same directory, so the single counted item shows the list keeps only
        // the video.
        Ui.picture(dir, "a.png");
        ActivityController<VediolistActivity> controller = Robolectric.buildActivity(VediolistActivity.class).setup();
        VediolistActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNotNull(Ui.find(rv, "a.mp4"));
        assertNotNull(Ui.find(rv, "1:05"));
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

        // With the file gone, a pause and resume must reload the list and bring up the empty view.
        video.delete();
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void importCopiesThePickedVideoWithItsGalleryColumns() throws Exception {
        // The source sits in the cache directory, outside the video directory, so a copy can be
        // told apart from it.
        File source = new File(app.getCacheDir(), "clip.mp4");
        Files.write(source.toPath(), new byte[]{4, 5, 6});
        // A made-up gallery Uri that the shadow resolver answers with the row below.
        Uri picked = Uri.parse("content://gallery/video/7");
        // Column order matters: _data, duration, width, height are read by index through the
        // getters below.
        MatrixCursor row = new MatrixCursor(new String[]{"_data", "duration", "width", "height"});
        row.addRow(new Object[]{source.getPath(), 7000L, 640, 360});
        // Only moveToFirst, the typed getters and close are forwarded to the MatrixCursor row.
        shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return row.moveToFirst();
            }

            @Override
            public String getString(int column) {
                return row.getString(column);
            }

            @Override
            public long getLong(int column) {
                return row.getLong(column);
            }

            @Override
            public int getInt(int column) {
                return row.getInt(column);
            }

            // Left empty so the MatrixCursor stays open and readable for the second import in the
            // loop.
            @Override
            public void close() {
            }
        });
        VediolistActivity activity = Robolectric.buildActivity(VediolistActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Both buttons must run the same pick-and-copy flow, checked once for each.
        for (int button : new int[]{R.id.top_bar_right_image, R.id.imageButton}) {
            activity.findViewById(button).performClick();
            // receiveResult finds the request code of this pick intent and delivers RESULT_OK with
            // the picked Uri, as the gallery would.
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

            Intent editor = Ui.started(activity, PiceditActivity.class);
            MediaModel copy = (MediaModel) editor.getSerializableExtra("MediaModel");
            // The copy must land in the video directory and hold the source's bytes 4, 5, 6.
            assertEquals(dir, new File(copy.getPath()).getParentFile());
            assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(copy.getPath()).toPath()));
            // Duration, width and height come from the cursor row, not from the copied file.
            assertEquals(7000L, copy.getDuration());
            assertEquals(640, copy.getWidth());
            assertEquals(360, copy.getHeight());
            // Built only to show the editor accepts the MediaModel extra without throwing.
            Robolectric.buildActivity(PiceditActivity.class, editor).setup();
        }
        // The top bar's import (type 1) reloads the list at once.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAVideoPlaysIt() {
        VediolistActivity activity = Robolectric.buildActivity(VediolistActivity.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent intent = Ui.started(activity, EditvedioActivity.class);
        assertPlays(Robolectric.buildActivity(EditvedioActivity.class, intent).setup().get(), video.getPath());
    }

    @Test
    public void itemMenuSendsRenamesAndDeletes() {
        VediolistActivity activity = Robolectric.buildActivity(VediolistActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The same row's more button is reused for each of the three menu actions below.
        View more = rv.getChildAt(0).findViewById(R.id.qib_more);

        more.performClick();
        Ui.click(Ui.dialog(), "投屏");
        Intent tp = Ui.started(activity, TpActivity.class);
        // 0 is the getIntExtra default, so a missing extra fails here too.
        assertEquals(2, tp.getIntExtra("curitemtype", 0));
        assertPlays(Robolectric.buildActivity(TpActivity.class, tp).setup().get(), video.getPath());

        more.performClick();
        Ui.click(Ui.dialog(), "重命名");
        View form = Ui.dialog();
        // An empty name must be refused with a toast while the form stays open; the field is then
        // found by its hint, since it holds no text yet.
        Ui.click(form, "确定");
        assertEquals("请填入新名称", ShadowToast.getTextOfLatestToast());
        ((EditText) Ui.find(form, "在此输入新名称")).setText("b");
        Ui.click(form, "确定");
        assertEquals("新名称: b", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the rename form, which the accepted name must close.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        more.performClick();
        // The first tap picks the menu's delete entry, which opens a confirmation dialog; the
        // second taps that dialog's action.
        Ui.click(Ui.dialog(), "删除");
        Ui.click(Ui.dialog(), "删除");
        assertFalse(video.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Checked without a resume, so the list must drop the row as soon as the delete succeeds.
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
