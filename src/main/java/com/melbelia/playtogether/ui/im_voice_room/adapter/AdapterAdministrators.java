/*
 * Binds room-role entries to list rows. For each item the base adapter passes to convert, it loads
 * the avatar as a circular picture into on_line_header, shows the nickname, and shows the uid with
 * an "ID" prefix. The list constructor supplies the data up front; the layout-only constructor
 * leaves the data to be set later.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.AdministratorsBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterAdministrators extends BaseQuickAdapter<AdministratorsBean.DataBean.RoomRoleDataBean, BaseViewHolder> {
    public AdapterAdministrators(int layoutResId, List<AdministratorsBean.DataBean.RoomRoleDataBean> data) {
        super(layoutResId, data);

    }

    public AdapterAdministrators(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdministratorsBean.DataBean.RoomRoleDataBean item) {
        ImageView header = helper.getView(R.id.on_line_header);
        GlideUtil.loadCirclePicture(item.getAvatar(), header, R.drawable.default_image);
        helper.setText(R.id.name, item.getNickname());
        // Plain string concatenation adds no separator, so a uid of 12345 is shown as "ID12345".
        helper.setText(R.id.personal_id, "ID"+item.getUid());
    }

}
