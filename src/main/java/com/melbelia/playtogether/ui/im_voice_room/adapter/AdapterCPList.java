/*
 * Shows pair entries, with two circular avatars and two nicknames in each row. The item's own
 * avatar and nickname fill my_header and name. The second person's avatar and nickname, from the
 * two_ prefixed fields, fill heart_header and two_name.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.CPResultBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterCPList extends BaseQuickAdapter<CPResultBean.DataBean, BaseViewHolder> {
    public AdapterCPList(int layoutResId, List<CPResultBean.DataBean> data) {
        super(layoutResId, data);

    }

    public AdapterCPList(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CPResultBean.DataBean item) {
        ImageView myHeader = helper.getView(R.id.my_header);
        ImageView heartHeader = helper.getView(R.id.heart_header);
        // Both avatars go through the same loader with the same default_image argument, so the two
        // sides are handled the same way.
        GlideUtil.loadCirclePicture(item.getAvatar(), myHeader, R.drawable.default_image);
        GlideUtil.loadCirclePicture(item.getTwo_avatar(), heartHeader, R.drawable.default_image);
        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.two_name, item.getTwo_nickname());
    }

}
