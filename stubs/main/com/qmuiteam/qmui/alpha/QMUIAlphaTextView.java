package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for QMUI's text button: a clickable text view. */
public class QMUIAlphaTextView extends TextView {
    public QMUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed blue text color that QMUI's own text view does not set.
        setTextColor(0xFF1E6EE6);
    }
}
