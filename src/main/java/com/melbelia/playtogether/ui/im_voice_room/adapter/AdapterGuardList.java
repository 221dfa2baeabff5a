/*
 * Lists guard entries with the guard type and the days left until each guard's end time. Gold and
 * bronze guards are marked with an image; every other row shows its one-based position. The
 * remaining days are computed on every bind from the current clock, so the figure can change each
 * time a row is rebound.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.GuardListServerBean;
import com.luck.picture.lib.tools.DateUtils;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterGuardList extends BaseQuickAdapter<GuardListServerBean.DataBean.GuardListBean, BaseViewHolder> {
    public AdapterGuardList(int layoutResId, List<GuardListServerBean.DataBean.GuardListBean> data) {
        super(layoutResId, data);

    }

    public AdapterGuardList(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardListServerBean.DataBean.GuardListBean item) {
        ImageView championIm = helper.getView(R.id.champion_im);
        TextView ranking = helper.getView(R.id.ranking);
        ImageView personalHeader = helper.getView(R.id.personal_header);
        GlideUtil.loadCirclePicture(item.getAvatar(), personalHeader, R.drawable.default_image);
        helper.setText(R.id.guard_name, item.getNickname());
        // The item's end_time is converted to milliseconds by the picture library's DateUtils. It
        // is then compared with the current time to get the day count, shown as "<guard
        // name>剩余：N天" (N days remaining).
        long endTime = DateUtils.getTimeMillis(item.getEnd_time());

        long snync = DateUtils.differDay(System.currentTimeMillis(), endTime);
        helper.setText(R.id.guard_time, item.getGuard_name()+"剩余："+snync+"天");
        // The image is chosen by the guard name text. "黄金守护" (gold guard) and "青铜守护" (bronze
        // guard) get images, and any other name shows the numeric rank. As in the other branches,
        // both views' visibility is set so recycled rows stay consistent.
        if (item.getGuard_name().equals("黄金守护")) {
            championIm.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);
            GlideUtil.loadPicture(R.mipmap.guard_champion, championIm, R.drawable.default_image);
        } else if (item.getGuard_name().equals("青铜守护")) {
            GlideUtil.loadPicture(R.mipmap.guard_runner_up, championIm, R.drawable.default_image);
            championIm.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);

        } else {
            championIm.setVisibility(View.GONE);
            ranking.setVisibility(View.VISIBLE);
            // The number comes from adapter position, so a non-medal row at position 4 shows "5"
            // even when earlier rows showed medals.
            ranking.setText("" + (helper.getAdapterPosition() + 1));
        }
    }

}
