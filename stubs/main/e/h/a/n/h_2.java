package e.h.a.n;

import android.content.Context;

/** Stand-in for QMUISkinManager, under its shrunk name: the dialogs take it; skins are not rebuilt. */
public final class h_2 {
    private static final h_2 DEFAULT = new h_2();

    /** defaultInstance */
    public static h_2 g(Context context) {
        return DEFAULT;
    }
}
