package com.chad.library.a.a.c;

import android.view.View;

import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Stand-in for OnItemChildClickListener, under its shrunk name. */
public interface b_2 {
    void a(a<Object, BaseViewHolder> adapter, View view, int position);
}
