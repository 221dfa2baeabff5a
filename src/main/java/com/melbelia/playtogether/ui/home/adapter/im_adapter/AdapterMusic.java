/*
 * Binds each music entry from the server response bean to a list row, showing name, author and
 * size. Rows are filled per item by convert, which the base adapter calls.
 */
package com.melbelia.playtogether.ui.home.adapter.im_adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.MusicBean;

import java.util.List;

/**
 * 描述：音乐布局adapter
 */

public class AdapterMusic extends BaseQuickAdapter<MusicBean.DataBean.MusicListBean, BaseViewHolder> {

    public AdapterMusic(int layoutResId, List<MusicBean.DataBean.MusicListBean> data) {
        super(layoutResId, data);
    }

    public AdapterMusic(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MusicBean.DataBean.MusicListBean item) {

        helper.setText(R.id.song_name, item.getName());

        helper.setText(R.id.song_author, item.getAuthor());

        // The size is printed as the bean gives it with only "M" appended, unlike the local list,
        // which computes it from a byte count.
        helper.setText(R.id.song_size, item.getFile_size()+"M");
    }
}
