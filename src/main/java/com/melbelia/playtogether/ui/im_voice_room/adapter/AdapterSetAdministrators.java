/*
 * Lists audience members with an avatar, nickname, uid and a button that makes that member an
 * administrator. The caller registers OnInvitation through setSetOnInvitation. A tap reports only
 * the row's adapter position, not the item, so the caller resolves the member from the adapter's
 * data by that index. The listener must be set before any tap, because the click handler calls it
 * directly.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterSetAdministrators extends BaseQuickAdapter<OnLinePersonalBean.DataBean.AudienceDataBean, BaseViewHolder> {
    /**
     * A single listener shared by every row's button; it stays null until setSetOnInvitation is
     * called.
     */
    private OnInvitation onInvitation;

    public void setSetOnInvitation(OnInvitation onInvitation) {
        this.onInvitation = onInvitation;
    }

    public AdapterSetAdministrators(int layoutResId, List<OnLinePersonalBean.DataBean.AudienceDataBean> data) {
        super(layoutResId, data);
    }


    public AdapterSetAdministrators(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, OnLinePersonalBean.DataBean.AudienceDataBean item) {

        ImageView on_line_header = helper.getView(R.id.on_line_header);//头像
        GlideUtil.loadCirclePicture(item.getAvatar(), on_line_header, R.drawable.default_image);

        helper.setText(R.id.name, item.getNickname());//名字
        helper.setText(R.id.personal_id, item.getUid() + "");//ID

        Button setting_administrators = helper.getView(R.id.setting_administrators);
        // The position is read when the button is tapped, not when the row is bound, so it follows
        // rows that have moved. For a row already removed from the adapter it is
        // RecyclerView.NO_POSITION (-1) and is passed on as it is.
        setting_administrators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置管理员
                onInvitation.setOnInvitation(helper.getAdapterPosition());
            }
        });

    }


    /**
     * position is the zero-based row index in the adapter's data.
     */
    public interface OnInvitation {
        void setOnInvitation(int position);
    }

}
