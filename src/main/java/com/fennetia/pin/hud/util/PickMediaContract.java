/*
 * ActivityResultContract for picking one item from the gallery. createIntent stores the
 * application context and the options, then builds ACTION_PICK on the image or video collection.
 * parseResult turns the returned URI into at most one MediaModel and tags the result with the
 * options' type. Because the two calls share those fields, createIntent must run before
 * parseResult, and one instance serves one request at a time.
 */
package com.fennetia.pin.hud.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import com.fennetia.pin.hud.entity.MediaModel;

import java.util.ArrayList;

/**
 * Asks the gallery for a picture or a video. A picked content URI is resolved through its
 * MediaStore columns (path, duration, width, height), a file URI by its path.
 */
public class PickMediaContract extends ActivityResultContract<PickMediaOptions, PickMediaResult> {
    /**
     * The order is load-bearing: parseResult reads these columns by index 0 to 3.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
    private Context context;
    private PickMediaOptions options;

    @Override
    public Intent createIntent(Context context, PickMediaOptions options) {
        // The application context is stored, so the contract keeps no reference to the activity
        // that launched the pick.
        this.context = context.getApplicationContext();
        this.options = options;
        return new Intent(Intent.ACTION_PICK, options.isVideo()
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public PickMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> picked = new ArrayList<>();
        // A cancelled pick may return no intent at all; that case and a missing URI both give an
        // empty list.
        Uri uri = intent == null ? null : intent.getData();
        if (resultCode == Activity.RESULT_OK && uri != null) {
            MediaModel model = new MediaModel();
            // A file URI already carries the path, so duration and size stay 0 and no query runs.
            if ("file".equals(uri.getScheme())) {
                model.setPath(uri.getPath());
                picked.add(model);
            } else {
                // The cursor closes with the block; a null cursor or a cursor with no row also
                // leaves the list empty.
                try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        model.setPath(cursor.getString(0));
                        model.setDuration(cursor.getLong(1));
                        model.setWidth(cursor.getInt(2));
                        model.setHeight(cursor.getInt(3));
                        picked.add(model);
                    }
                }
            }
        }
        // The type comes back unchanged, so the caller can tell which request this result answers.
        return new PickMediaResult(options.getType(), picked);
    }
}
