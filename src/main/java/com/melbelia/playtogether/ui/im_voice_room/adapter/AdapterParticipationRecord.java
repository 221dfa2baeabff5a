/*
 * Shows participation records. Each row binds a circular avatar, the nickname after a name label,
 * the getT_info value after a coin label, and the getTime_desc text exactly as the item holds it.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.ParticipationRecordBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 参与记录
 */
public class AdapterParticipationRecord extends BaseQuickAdapter<ParticipationRecordBean.DataBean.TllistBean, BaseViewHolder> {

    public AdapterParticipationRecord(int layoutResId, List<ParticipationRecordBean.DataBean.TllistBean> data) {
        super(layoutResId, data);
    }


    public AdapterParticipationRecord(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ParticipationRecordBean.DataBean.TllistBean item) {
        ImageView header = helper.getView(R.id.header);
        GlideUtil.loadCirclePicture(item.getAvatar(), header, R.drawable.default_image);

        // The label is prefixed in code. String concatenation turns a null nickname into the word
        // "null" after the label instead of leaving the field blank.
        helper.setText(R.id.id, "姓名：" + item.getNickname());

        // The same prefixing applies to the coin line, so a getT_info of 50 shows "豆币：50".
        helper.setText(R.id.coin, "豆币：" + item.getT_info());


        helper.setText(R.id.where_time, item.getTime_desc());


    }
}
