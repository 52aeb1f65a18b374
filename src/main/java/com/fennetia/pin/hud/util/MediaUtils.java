/*
 * Lists a folder synchronously and hands the matching files to the callback within the same call.
 * Name patterns decide between picture and video by extension, ignoring case. Video entries get
 * their duration, width and height from MediaMetadataRetriever, while pictures keep 0. loadVideos
 * fits the listener interface onto queryMedia, and scanFile tells the system media scanner about a
 * new file.
 */
package com.fennetia.pin.hud.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;

import com.fennetia.pin.hud.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Lists the pictures or videos of a folder and tells the media scanner of new files. */
public final class MediaUtils {
    /**
     * matches needs the whole name: a.PNG and b.jpeg pass, a.png.txt does not, and neither does a
     * bare .png, because .+ needs at least one character before the dot.
     */
    private static final String PICTURES = "(?i).+\\.(jpe?g|png|gif|bmp|webp)";
    private static final String VIDEOS = "(?i).+\\.(mp4|3gp|mkv|webm|mov)";

    public interface MediaCallback {
        void onMediaLoaded(ArrayList<MediaModel> list);
    }

    public interface OnLoadListener {
        void onLoaded(ArrayList<MediaModel> list);
    }

    /** Hands the pictures (or, with video, the videos) of dir, by name, to the callback; videos with their duration and size. */
    public static void queryMedia(Context context, String dir, boolean video, MediaCallback callback) {
        ArrayList<MediaModel> list = new ArrayList<>();
        // listFiles gives null when dir is missing or cannot be read, which ends in an empty list
        // rather than an error.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            // File order compares paths as text, so 10.png comes before 2.png, and on a
            // case-sensitive system B.png comes before a.png.
            Arrays.sort(files);
            for (File file : files) {
                // Folders, and files whose names do not match, are skipped.
                if (file.isFile() && file.getName().matches(video ? VIDEOS : PICTURES)) {
                    MediaModel model = new MediaModel();
                    model.setPath(file.getPath());
                    if (video) {
                        readVideo(model);
                    }
                    list.add(model);
                }
            }
        }
        // Reached on every path, including with an empty list.
        callback.onMediaLoaded(list);
    }

    public static void loadVideos(Context context, String dir, OnLoadListener listener) {
        queryMedia(context, dir, true, listener::onLoaded);
    }

    // A file that can't be read keeps duration and size 0.
    private static void readVideo(MediaModel model) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(model.getPath());
            // Fields are set one at a time, so a failure partway keeps the earlier values, for
            // example a duration with width 0.
            model.setDuration(number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            model.setWidth((int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            model.setHeight((int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } catch (Exception e) {
            // not a readable video
        }
    }

    private static long number(String value) {
        // Missing metadata reads as 0; a non-numeric value throws, and readVideo's catch absorbs
        // it.
        return value == null ? 0 : Long.parseLong(value);
    }

    public static void scanFile(Context context, String path) {
        // No MIME types and no completion callback; the scan runs in the background, after this
        // call returns.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
