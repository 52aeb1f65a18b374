package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for QMUI's empty view, under the shrunk member names the app calls: a title, a detail
 * line and one button.
 */
public class QMUIEmptyView extends LinearLayout {
    private final TextView title;
    private final TextView detail;
    private final Button button;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        title = new TextView(context);
        detail = new TextView(context);
        button = new Button(context);
        addView(title);
        addView(detail);
        addView(button);
    }

    /** show(loading, title, detail, button text, button listener) */
    public void L(boolean loading, String titleText, String detailText, String buttonText, View.OnClickListener listener) {
        // The loading argument is ignored here, whereas QMUI's empty view shows a progress spinner
        // when it is true.
        title.setText(titleText);
        detail.setText(detailText);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    /** hide */
    public void H() {
        setVisibility(GONE);
    }
}
