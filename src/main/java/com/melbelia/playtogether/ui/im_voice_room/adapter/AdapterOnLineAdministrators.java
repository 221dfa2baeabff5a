/*
 * Lists online audience members, showing a circular avatar, the nickname and the uid with an "ID"
 * prefix. It only displays data and registers no click handling, unlike the administrator-setting
 * list built on the same item type.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 在线上
 */
public class AdapterOnLineAdministrators extends BaseQuickAdapter<OnLinePersonalBean.DataBean.AudienceDataBean, BaseViewHolder> {


    public AdapterOnLineAdministrators(int layoutResId, List<OnLinePersonalBean.DataBean.AudienceDataBean> data) {
        super(layoutResId, data);
    }


    public AdapterOnLineAdministrators(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, OnLinePersonalBean.DataBean.AudienceDataBean item) {

        ImageView on_line_header = helper.getView(R.id.on_line_header);//头像
        GlideUtil.loadCirclePicture(item.getAvatar(), on_line_header, R.drawable.default_image);

        helper.setText(R.id.name, item.getNickname());//名字
        // No separator is added, so uid 1024 shows as "ID1024".
        helper.setText(R.id.personal_id, "ID" + item.getUid());//ID

    }

}
