/*
 * Mutable request for PickMediaContract: the video flag picks the gallery collection, and type is
 * a number the caller gets back unchanged in the result.
 */
package com.fennetia.pin.hud.util;

/** What PickMediaContract asks the gallery for, and the request type handed back with the result. */
public class PickMediaOptions {
    private boolean video;
    private int type;

    /** A picture. */
    public void setDefaults() {
        // Resets only the flag; type keeps its earlier value.
        video = false;
    }

    public void selectVideo() {
        video = true;
    }

    public boolean isVideo() {
        return video;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
