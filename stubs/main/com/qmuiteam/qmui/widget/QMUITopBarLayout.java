package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Stand-in for QMUI's top bar, under the shrunk member names the app calls: a row of left
 * buttons, the title, and right buttons.
 */
public class QMUITopBarLayout extends LinearLayout {
    private final TextView title;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFEEEEEE);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(0xFF222222);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** setTitle */
    public void v(String text) {
        title.setText(text);
    }

    /** addLeftBackImageButton */
    public QMUIAlphaImageButton r() {
        // Uses a platform icon and a generated id, where QMUI's back button has its own icon and a
        // fixed id.
        return s(android.R.drawable.ic_media_previous, generateViewId());
    }

    /** addLeftImageButton */
    public QMUIAlphaImageButton s(int drawableId, int viewId) {
        QMUIAlphaImageButton button = imageButton(drawableId, viewId);
        addView(button, indexOfChild(title));
        return button;
    }

    /** addRightImageButton */
    public QMUIAlphaImageButton t(int drawableId, int viewId) {
        QMUIAlphaImageButton button = imageButton(drawableId, viewId);
        addView(button);
        return button;
    }

    /** addRightTextButton */
    public Button u(String text, int viewId) {
        Button button = new Button(getContext());
        button.setId(viewId);
        button.setText(text);
        addView(button);
        return button;
    }

    private QMUIAlphaImageButton imageButton(int drawableId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext(), null);
        button.setId(viewId);
        button.setImageResource(drawableId);
        return button;
    }
}
