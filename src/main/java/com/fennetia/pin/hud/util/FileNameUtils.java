/*
 * Builds new file names from a local-time stamp to the millisecond and saves bitmaps into App's
 * picture folder. saveBitmap writes the JPEG, then asks MediaUtils to scan it so galleries list
 * the file.
 */
package com.fennetia.pin.hud.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennetia.pin.hud.App;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names for new files in the app's folders, from the current time. */
public final class FileNameUtils {

    /** A new picture's file name. */
    public static String generateFileName() {
        return "IMG_" + stamp() + ".jpg";
    }

    /** A new video's file name. */
    public static String createFileName() {
        return "VID_" + stamp() + ".mp4";
    }

    private static String stamp() {
        // A new formatter on each call, because SimpleDateFormat holds state and is not
        // thread-safe.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /** Saves the bitmap as a new picture in the save folder and scans it; returns its path, or null when it could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Reaches the folder through App.getContext, so the Application must have been created
        // first.
        String path = App.getContext().getSavePath() + "/" + generateFileName();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        // Runs only after the stream has closed, so the scanner sees the complete file.
        MediaUtils.scanFile(context, path);
        return path;
    }
}
