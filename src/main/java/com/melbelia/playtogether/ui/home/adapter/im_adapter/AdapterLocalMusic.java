/*
 * Binds each local music entry to a list row with its title, artist and file size in megabytes.
 * The constructors pass the row layout and any initial data to the base adapter, which calls
 * convert for each row it shows.
 */
package com.melbelia.playtogether.ui.home.adapter.im_adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.MusicLoader;

import java.util.List;

/**
 * 描述：本地音乐布局adapter
 */

public class AdapterLocalMusic extends BaseQuickAdapter<MusicLoader.MusicInfo, BaseViewHolder> {

    public AdapterLocalMusic(int layoutResId, List<MusicLoader.MusicInfo> data) {
        super(layoutResId, data);
    }

    public AdapterLocalMusic(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MusicLoader.MusicInfo item) {
        helper.setText(R.id.song_name, item.getTitle());
        helper.setText(R.id.song_author, item.getArtist());
        // Shows the size in megabytes truncated to one decimal as "d.dM", e.g. 4567890
        // becomes "4.5M".
        long size = (long) (item.getSize() / 100000.0);
        // Integer division and remainder of the tenths count split it into whole megabytes and one
        // decimal digit. The divisor counts a megabyte as 1,000,000 bytes.
        String splitSize = (size / 10) + "";
        String splitSizeEnd = (size % 10) + "";
        helper.setText(R.id.song_size, splitSize+"."+splitSizeEnd+"M");
    }
}
