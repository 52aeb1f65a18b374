package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import e.h.a.n.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUIDialog and its builders, under the shrunk names the app calls: a title, the
 * builder's content and a row of action buttons.
 */
public class b_2 extends Dialog {

    b_2(Context context, int style) {
        super(context, style);
    }

    /** QMUIDialogBuilder */
    public abstract static class Builder {
        final Context context;
        private String title;
        private final List<String> actions = new ArrayList<>();
        private final List<Integer> props = new ArrayList<>();
        private final List<c_2.b_2> listeners = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        abstract View content();

        /** setTitle */
        public void u(String text) {
            title = text;
        }

        /** setSkinManager; skins are not rebuilt. */
        public void t(h_2 skinManager) {
        }

        /** addAction(text, listener) */
        public void c(String text, c_2.b_2 listener) {
            b(0, text, 0, listener);
        }

        /** addAction(icon, text, prop, listener); prop 2 is a destructive action, shown red. */
        public void b(int icon, String text, int prop, c_2.b_2 listener) {
            // The icon is not used here, where QMUI's dialog action shows it beside the text.
            actions.add(text);
            props.add(prop);
            listeners.add(listener);
        }

        /** create(style) */
        public b_2 g(int style) {
            b_2 dialog = new b_2(context, style);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(32, 32, 32, 16);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            box.addView(titleView);
            box.addView(content());
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                Button button = new Button(context);
                button.setText(actions.get(i));
                if (props.get(i) == 2) {
                    button.setTextColor(0xFFD32F2F);
                }
                button.setOnClickListener(v -> listeners.get(index).a(dialog, index));
                row.addView(button);
            }
            box.addView(row);
            dialog.setContentView(box);
            return dialog;
        }
    }

    /** EditTextDialogBuilder */
    public static class a extends Builder {
        private final EditText editText;

        public a(Context context) {
            super(context);
            editText = new EditText(context);
        }

        /** setPlaceholder */
        public void F(String hint) {
            editText.setHint(hint);
        }

        /** setInputType */
        public void E(int inputType) {
            editText.setInputType(inputType);
        }

        /** getEditText */
        public EditText D() {
            return editText;
        }

        @Override
        View content() {
            return editText;
        }
    }

    /** MessageDialogBuilder */
    public static class b_3 extends Builder {
        private final TextView message;

        public b_3(Context context) {
            super(context);
            message = new TextView(context);
        }

        /** setMessage */
        public void B(String text) {
            message.setText(text);
        }

        @Override
        View content() {
            return message;
        }
    }
}
