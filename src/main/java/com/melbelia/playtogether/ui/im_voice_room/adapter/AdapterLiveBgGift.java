/*
 * Shows room background choices as image tiles. Each tile is marked when the background is in use
 * and outlined when it is selected. convert reads two pieces of per-item state: the is_use value
 * and the item's checked flag. An OnInvitation listener can be stored through setSetOnInvitation.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.RoomBgBean;
import com.melbelia.playtogether.widget.chatroom.RoundImageParentView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterLiveBgGift extends BaseQuickAdapter<RoomBgBean.DataBean, BaseViewHolder> {
    private OnInvitation onInvitation;

    public AdapterLiveBgGift(int layoutResId, List<RoomBgBean.DataBean> data) {
        super(layoutResId, data);

    }

    public interface OnInvitation {
        void setOnInvitation(int pos, Button con);
    }

    public void setSetOnInvitation(OnInvitation onInvitation) {
        this.onInvitation = onInvitation;
    }


    public AdapterLiveBgGift(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgBean.DataBean item) {
        RoundImageParentView bg = helper.getView(R.id.bg_id);
        GlideUtil.loadPicture( item.getImage(), bg, R.drawable.default_image);
        RelativeLayout isUse = helper.getView(R.id.is_use);
        // Any is_use value other than 0 shows the in-use marker, so only 0 means not in use.
        if (item.getIs_use() == 0) {
            isUse.setVisibility(View.GONE);
        } else {
            isUse.setVisibility(View.VISIBLE);
        }
        RelativeLayout liveBg = helper.getView(R.id.live_bg);
        // Passing 0 to setBackgroundResource removes the background. This clears a border left on
        // a recycled tile by a previously checked item.
        if (item.isChecked()) {
            liveBg.setBackgroundResource(R.drawable.live_bg_border);
        }else {
            liveBg.setBackgroundResource(0);
        }
    }


}
