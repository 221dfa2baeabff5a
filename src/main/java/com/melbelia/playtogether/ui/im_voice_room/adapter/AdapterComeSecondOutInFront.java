/*
 * Renders ContributeRankWeekBean ranking entries. Each row shows its one-based rank, the
 * contributor's circular avatar and the contribution amount. The rank number is derived only from
 * adapter position, so the order of the supplied list decides each contributor's displayed place.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.ContributionBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterComeSecondOutInFront extends BaseQuickAdapter<ContributionBean.DataBean.ContributeRankWeekBean, BaseViewHolder> {
    public AdapterComeSecondOutInFront(int layoutResId, List<ContributionBean.DataBean.ContributeRankWeekBean> data) {
        super(layoutResId, data);

    }

    public AdapterComeSecondOutInFront(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributionBean.DataBean.ContributeRankWeekBean item) {
        // Adapter position 0 becomes the text "1", and each row below counts up from there.
        helper.setText(R.id.noun, "" + (helper.getAdapterPosition() + 1));
        ImageView header = helper.getView(R.id.header_img);
        GlideUtil.loadCirclePicture(item.getUserAvatar(), header, R.drawable.default_image);
        // A contribution of 80 is shown as "80财富值", with no space before the wealth-value suffix.
        helper.setText(R.id.value, item.getContribute() + "财富值");
    }

}
