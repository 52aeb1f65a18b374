/*
 * Adds a duration label to the picture rows. convert binds the name and thumbnail through the
 * parent first, then writes getDuration as minutes and zero-padded seconds.
 */
package com.fennetia.pin.hud.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.entity.MediaModel;

import java.util.List;
import java.util.Locale;

/** The video list's rows: as the picture rows, with the duration as m:ss. */
public class VideoListAdapter extends MediaAdapter {

    public VideoListAdapter(List<MediaModel> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        super.convert(holder, item);
        // Milliseconds are cut to whole seconds: 125999 gives 125, shown as 2:05. Minutes have no
        // cap, so 3725000 shows as 62:05.
        long seconds = item.getDuration() / 1000;
        holder.setText(R.id.tv_duration, String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
