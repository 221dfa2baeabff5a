/*
 * Renders ContributeRankMoonthBean ranking entries. Each row shows its one-based rank, the
 * contributor's circular avatar and the contribution amount. The rank is computed from adapter
 * position rather than read from the item, so the incoming list must already be sorted in rank
 * order.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.ContributionBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterComeThirdOutInFront extends BaseQuickAdapter<ContributionBean.DataBean.ContributeRankMoonthBean, BaseViewHolder> {
    public AdapterComeThirdOutInFront(int layoutResId, List<ContributionBean.DataBean.ContributeRankMoonthBean> data) {
        super(layoutResId, data);

    }

    public AdapterComeThirdOutInFront(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributionBean.DataBean.ContributeRankMoonthBean item) {
        // Adapter position plus one gives the displayed rank, so the row at position 2 reads "3".
        helper.setText(R.id.noun, "" + (helper.getAdapterPosition() + 1));
        ImageView header = helper.getView(R.id.header_img);
        GlideUtil.loadCirclePicture(item.getUserAvatar(), header, R.drawable.default_image);
        // The contribution is concatenated with the wealth-value suffix, so 1200 reads "1200财富值".
        helper.setText(R.id.value, item.getContribute() + "财富值");
    }

}
