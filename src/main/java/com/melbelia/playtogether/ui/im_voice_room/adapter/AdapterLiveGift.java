/*
 * Shows the room's seats as buttons labelled 麦1, 麦2 and so on, each with the seat occupant's
 * circular avatar. A seat whose item is checked gets a different background image from the others,
 * so the checked seats stand out. An OnInvitation listener can be stored through
 * setSetOnInvitation.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterLiveGift extends BaseQuickAdapter<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean, BaseViewHolder> {
    private OnInvitation onInvitation;

    public AdapterLiveGift(int layoutResId, List<LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean> data) {
        super(layoutResId, data);

    }

    public interface OnInvitation {
        void setOnInvitation(int pos, Button con);
    }

    public void setSetOnInvitation(OnInvitation onInvitation) {
        this.onInvitation = onInvitation;
    }


    public AdapterLiveGift(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomDetailsBean.DataBean.MaiWeiDataBean.SeatListBean item) {
        ImageView header = helper.getView(R.id.number);
        Button maiPosition = helper.getView(R.id.mai_position);
        // Both branches set a background, so a recycled button never keeps the checked image of an
        // earlier seat.
        if (item.isChecked()) {
            maiPosition.setBackgroundResource(R.mipmap.gift_checked);
        } else {
            maiPosition.setBackgroundResource(R.mipmap.gift_bg);
        }
        // The label comes from adapter position, not from the seat data, so the third row reads
        // "麦3" whatever seat the item describes.
        helper.setText(R.id.mai_position, "麦" + (helper.getAdapterPosition() + 1));
        GlideUtil.loadCirclePicture(item.getAvatar(), header, R.drawable.default_image);
    }


}
