/*
 * Binds each recommended room to a list row: a circular default image in the portrait view, the
 * room's nickname, and a room type label picked from the item's vt_id. The constructors only pass
 * the row layout and optional data to the base adapter, which calls convert for each row shown.
 */
package com.melbelia.playtogether.ui.home.adapter.im_adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.HomeRecommendBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 描述：房间数类型adapter适配器
 */

public class AdapterRoomType extends BaseQuickAdapter<HomeRecommendBean.DataBean.RoomListBean, BaseViewHolder> {

    public AdapterRoomType(int layoutResId, List<HomeRecommendBean.DataBean.RoomListBean> data) {
        super(layoutResId, data);
    }

    public AdapterRoomType(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean.DataBean.RoomListBean item) {
        ImageView ivHeadPortrait = helper.getView(R.id.room_head_portrait);
        RelativeLayout rlImgTitle = helper.getView(R.id.img_title);
        // Always loads the bundled default image and never an image taken from the item.
        GlideUtil.GlideLocalCicleImg(R.mipmap.default_img, ivHeadPortrait);

        helper.setText(R.id.live_name, item.getNickname());
        // Values 0 and 1 both give the same label. For any value outside 0 to 7 no label text is
        // set, so the label keeps whatever text the reused row view already had.
        switch (item.getVt_id()) {
            case 0:
                helper.setText(R.id.live_type_name, "娱乐房");
                break;
            case 1:
                helper.setText(R.id.live_type_name, "娱乐房");
                break;
            case 2:
                helper.setText(R.id.live_type_name, "点唱房");
                break;
            case 3:
                helper.setText(R.id.live_type_name, "点单房");
                break;
            case 4:
                helper.setText(R.id.live_type_name, "互动房");
                break;
            case 5:
                helper.setText(R.id.live_type_name, "直播房");
                break;
            case 6:
                helper.setText(R.id.live_type_name, "电台房");
                break;
            case 7:
                helper.setText(R.id.live_type_name, "处CP");
                break;
            default:
                break;
        }
    }
}
