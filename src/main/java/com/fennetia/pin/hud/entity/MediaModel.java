/*
 * Serializable bean for one media file that travels whole through intent extras. MediaUtils and
 * PickMediaContract fill it; the screens shown read path, and the video rows also read duration.
 */
package com.fennetia.pin.hud.entity;

import java.io.Serializable;

/** One picture or video file; travels between screens as an intent extra. */
public class MediaModel implements Serializable {
    private String path;
    /** Milliseconds; 0 for pictures. */
    private long duration;
    /**
     * Filled only by readVideo and the gallery query; otherwise it stays 0, as does height.
     */
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
