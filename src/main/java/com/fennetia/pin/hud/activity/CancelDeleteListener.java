/*
 * Dialog action for the delete prompt's cancel button: the shared INSTANCE dismisses the dialog it
 * gets and ignores the index.
 */
package com.fennetia.pin.hud.activity;

import com.qmuiteam.qmui.widget.dialog.b_2;
import com.qmuiteam.qmui.widget.dialog.c_2;

final class CancelDeleteListener implements c_2.b_2 {
    public static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

    CancelDeleteListener() {
    }

    @Override
    public final void a(b_2 dialog, int index) {
        dialog.dismiss();
    }
}
