package com.qmuiteam.qmui.widget.dialog;

/** Stand-in for QMUIDialogAction, under its shrunk name; the app uses only its listener. */
public class c_2 {

    /** ActionListener.onClick(dialog, index) */
    public interface b_2 {
        void a(com.qmuiteam.qmui.widget.dialog.b_2 dialog, int index);
    }
}
