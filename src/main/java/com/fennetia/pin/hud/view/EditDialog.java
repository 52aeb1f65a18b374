/*
 * Builds its menu in code as a vertical column of three buttons, each tied by index to one
 * listener method. Every click dismisses the dialog before running its action, so an action can
 * open another dialog without this menu staying on screen.
 */
package com.fennetia.pin.hud.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/** An item's menu: 投屏, 重命名 and 删除; a choice closes the menu and goes to the listener. */
public class EditDialog extends Dialog {

    public interface OnClickBottomListener {
        void ontpClick();

        void oncmmClick();

        void ondelClick();
    }

    public EditDialog(Context context, OnClickBottomListener listener) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // actions and names must keep the same order, since index i pairs a label with its call.
        Runnable[] actions = {listener::ontpClick, listener::oncmmClick, listener::ondelClick};
        String[] names = {"投屏", "重命名", "删除"};
        for (int i = 0; i < names.length; i++) {
            // Copied into a local so the click lambda captures this button's action; i itself
            // changes and cannot be captured.
            Runnable action = actions[i];
            Button button = new Button(context);
            button.setText(names[i]);
            button.setOnClickListener(v -> {
                dismiss();
                action.run();
            });
            menu.addView(button);
        }
        setContentView(menu);
    }
}
