package com.chad.library.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c.b_2;
import com.chad.library.a.a.c.d_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, under the shrunk names the app
 * calls: one row layout over a list, with an item click and a click on chosen child views.
 */
public abstract class a<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data;
    private final List<Integer> childClickIds = new ArrayList<>();
    private d_2 itemClickListener;
    private b_2 childClickListener;

    public a(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /** Fills one row with its item. */
    protected abstract void convert(VH holder, T item);

    /** setList */
    public void M(List<T> list) {
        data = list;
        notifyDataSetChanged();
    }

    /** setOnItemClickListener */
    public void R(d_2 listener) {
        itemClickListener = listener;
    }

    /** addChildClickViewIds */
    public void e(int... ids) {
        for (int id : ids) {
            childClickIds.add(id);
        }
    }

    /** setOnItemChildClickListener */
    public void O(b_2 listener) {
        childClickListener = listener;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.b(this, v, holder.getAdapterPosition());
            }
        });
        for (int id : childClickIds) {
            holder.getView(id).setOnClickListener(v -> {
                if (childClickListener != null) {
                    childClickListener.a((a) this, v, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
