package com.chad.library.a.a.c;

import android.view.View;

import com.chad.library.a.a.a;

/** Stand-in for OnItemClickListener, under its shrunk name. */
public interface d_2 {
    void b(a<?, ?> adapter, View view, int position);
}
