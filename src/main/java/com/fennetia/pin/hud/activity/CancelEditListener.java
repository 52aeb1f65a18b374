/*
 * Dialog action for the rename dialog's cancel button: the shared INSTANCE dismisses the dialog it
 * is handed and ignores the index.
 */
package com.fennetia.pin.hud.activity;

import com.qmuiteam.qmui.widget.dialog.b_2;
import com.qmuiteam.qmui.widget.dialog.c_2;

final class CancelEditListener implements c_2.b_2 {
    public static final CancelEditListener INSTANCE = new CancelEditListener();

    CancelEditListener() {
    }

    @Override
    public final void a(b_2 dialog, int index) {
        dialog.dismiss();
    }
}
