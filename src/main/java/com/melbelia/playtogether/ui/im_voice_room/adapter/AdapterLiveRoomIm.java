/*
 * Renders chat lines in the live room. Every row shows the sender name, the content and a circular
 * sender avatar. Rows of type 2 also show a gift image, the recipient's name and the gift name.
 * Rows are recycled, so each branch sets the visibility of the three gift views explicitly;
 * otherwise a gift row's extra views would linger on a plain message row.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.LiveRoomBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 直播间IM
 */
public class AdapterLiveRoomIm extends BaseQuickAdapter<LiveRoomBean, BaseViewHolder> {


    public AdapterLiveRoomIm(int layoutResId, List<LiveRoomBean> data) {
        super(layoutResId, data);
    }


    public AdapterLiveRoomIm(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveRoomBean item) {
        helper.setText(R.id.audience_name, item.getName());//发送者的名字

        ImageView gift_img_im = helper.getView(R.id.gift_img_im);//礼物图片
        ImageView audience_header = helper.getView(R.id.audience_header);//观众头像
        TextView user_name = helper.getView(R.id.user_name);//收礼人的名字
        TextView gift_name = helper.getView(R.id.gift_name);//礼物的名字


        // Only here does the gift image get the default drawable as its placeholder. Every avatar
        // load passes -1 in that slot instead.
        if (item.getType() == 2) {//礼物
            gift_img_im.setVisibility(View.VISIBLE);
            user_name.setVisibility(View.VISIBLE);
            gift_name.setVisibility(View.VISIBLE);


            helper.setText(R.id.content_im, item.getContent());//发送的内容
            helper.setText(R.id.user_name, item.getReceiveName());//收礼人的名字
            helper.setText(R.id.gift_name, item.getGiftName());//礼物的名字

            GlideUtil.loadCirclePicture(item.getGiftImg(), gift_img_im, R.drawable.default_image);//礼物图片
            GlideUtil.loadCirclePicture(item.getHeader(), audience_header, -1);//观众头像


        } else if (item.getType() == 1) {
            gift_img_im.setVisibility(View.GONE);
            user_name.setVisibility(View.GONE);
            gift_name.setVisibility(View.GONE);


            helper.setText(R.id.content_im, item.getContent());//发送的内容
            GlideUtil.loadCirclePicture(item.getHeader(), audience_header, -1);//观众头像


        } else {
            gift_img_im.setVisibility(View.GONE);
            user_name.setVisibility(View.GONE);
            gift_name.setVisibility(View.GONE);


            helper.setText(R.id.content_im, item.getContent());//发送的内容
            GlideUtil.loadCirclePicture(item.getHeader(), audience_header, -1);//观众头像


        }


    }


}
