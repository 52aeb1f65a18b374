/*
 * Pairs the request's type with the picked items. Success means a non-empty list, so a cancelled
 * or unresolved pick reads as failure.
 */
package com.fennetia.pin.hud.util;

import com.fennetia.pin.hud.entity.MediaModel;

import java.util.ArrayList;

/** The gallery's answer: the picked items and the request type they were asked for with. */
public class PickMediaResult {
    private final int type;
    private final ArrayList<MediaModel> resultData;

    public PickMediaResult(int type, ArrayList<MediaModel> resultData) {
        this.type = type;
        this.resultData = resultData;
    }

    /** True when an item was picked. */
    public boolean isSuccess() {
        // PickMediaContract always passes a list, possibly empty, so this never sees null from
        // there.
        return !resultData.isEmpty();
    }

    public int getType() {
        return type;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
