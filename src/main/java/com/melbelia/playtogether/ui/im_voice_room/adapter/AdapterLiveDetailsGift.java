/*
 * Lists gifts as tiles, each with a circular image, a name and a price. The tile whose item is
 * checked gets a rounded coloured stroke around it. The border is built in code as a new
 * GradientDrawable on each bind rather than taken from a resource, and unchecked tiles have their
 * background cleared. An OnInvitation listener can be stored through setSetOnInvitation.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.GiftBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterLiveDetailsGift extends BaseQuickAdapter<GiftBean.DataBean.GiftListBean, BaseViewHolder> {
    private OnInvitation onInvitation;

    public AdapterLiveDetailsGift(int layoutResId, List<GiftBean.DataBean.GiftListBean> data) {
        super(layoutResId, data);

    }

    public interface OnInvitation {
        void setOnInvitation(int pos, Button con);
    }

    public void setSetOnInvitation(OnInvitation onInvitation) {
        this.onInvitation = onInvitation;
    }


    public AdapterLiveDetailsGift(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean.DataBean.GiftListBean item) {
        ImageView giftImg = helper.getView(R.id.gift_img);
        GlideUtil.loadCirclePicture(item.getGiftImage(), giftImg, R.drawable.default_image);
        helper.setText(R.id.gift_name, item.getGiftName());
        // The currency suffix is appended directly, so a price of 10 is shown as "10快易豆".
        helper.setText(R.id.gift_price, item.getGiftPrice() + "快易豆");
        RelativeLayout isChecked = helper.getView(R.id.is_checked);
        if (item.isChecked()) {
            // GradientDrawable takes these values as raw pixels: a 5px stroke and a 15px corner
            // radius. The border therefore looks thinner on denser screens.
            int strokeWidth = 5;
            int roundRadius = 15;
            int strokeColor = Color.parseColor("#ffefdf6e");
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(roundRadius);
            gd.setStroke(strokeWidth, strokeColor);
            isChecked.setBackground(gd);
        } else {
            // Setting the background to null is needed so that a recycled tile that was checked
            // does not keep its border.
            isChecked.setBackground(null);
        }
    }


}
