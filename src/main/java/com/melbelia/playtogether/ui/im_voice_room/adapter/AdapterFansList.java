/*
 * Lists guard entries as a ranking. The first three rows get a medal image and every later row
 * gets its numeric rank. The choice depends only on the row's adapter position, not on any field
 * of the item, so the order of the supplied list decides who gets which medal. Avatar and nickname
 * are bound for every row regardless of rank.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.FansBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterFansList extends BaseQuickAdapter<FansBean.DataBean.GuardListBean, BaseViewHolder> {
    public AdapterFansList(int layoutResId, List<FansBean.DataBean.GuardListBean> data) {
        super(layoutResId, data);

    }

    public AdapterFansList(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.DataBean.GuardListBean item) {
        ImageView championIm = helper.getView(R.id.champion_im);
        int adapterPosition = helper.getAdapterPosition();
        TextView ranking = helper.getView(R.id.ranking);
        ImageView personalHeader = helper.getView(R.id.personal_header);
        GlideUtil.loadCirclePicture(item.getAvatar(), personalHeader, R.drawable.default_image);
        helper.setText(R.id.fans_name, item.getNickname());
        // Every branch sets the visibility of both championIm and ranking because rows are
        // recycled. Without this, a view last bound at position 0 would keep its medal when it is
        // reused at position 5.
        if (adapterPosition == 0) {
            championIm.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);
            GlideUtil.loadPicture(R.mipmap.guard_champion, championIm,R.drawable.default_image);
        } else if (adapterPosition == 1) {
            GlideUtil.loadPicture(R.mipmap.guard_runner_up, championIm,R.drawable.default_image);
            championIm.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);

        } else if (adapterPosition == 2) {
            GlideUtil.loadPicture(R.mipmap.guard_second_up, championIm,R.drawable.default_image);
            championIm.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);

        } else {
            championIm.setVisibility(View.GONE);
            ranking.setVisibility(View.VISIBLE);
            ranking.setText("" + (helper.getAdapterPosition() + 1));
        }
    }

}
