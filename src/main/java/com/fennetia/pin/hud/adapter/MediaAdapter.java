/*
 * Binds item_media rows for BaseQuickAdapter: convert writes the last segment of the file's path
 * as the name and has Glide load the path into the thumbnail.
 */
package com.fennetia.pin.hud.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.entity.MediaModel;

import java.io.File;
import java.util.List;

/** The picture list's rows: thumbnail, file name and the ⋯ button (qib_more). */
public class MediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MediaAdapter(List<MediaModel> data) {
        super(R.layout.item_media, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.tv_name, new File(item.getPath()).getName());
        // The load is tied to the row view; when a recycled row gets a new into(), it replaces the
        // row's earlier request, so old thumbnails do not land on new items.
        Glide.with(holder.itemView).load(item.getPath()).into((ImageView) holder.getView(R.id.iv_thumb));
    }
}
