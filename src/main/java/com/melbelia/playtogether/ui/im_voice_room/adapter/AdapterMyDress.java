/*
 * Binds one owned dress-up item per row: the remaining days, a circular image with the default
 * drawable as placeholder, the item name, and its gold value as text.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.MyDressBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterMyDress extends BaseQuickAdapter<MyDressBean.DataBean, BaseViewHolder> {


    public AdapterMyDress(int layoutResId, List<MyDressBean.DataBean> data) {
        super(layoutResId, data);
    }


    public AdapterMyDress(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyDressBean.DataBean item) {
        // The day character is appended to the count, so getHeaven returning 7 shows "7天".
        helper.setText(R.id.day_expire, item.getHeaven() + "天");


        ImageView content = helper.getView(R.id.content);//内容
        GlideUtil.loadCirclePicture(item.getImage(), content, R.drawable.default_image);

        helper.setText(R.id.name, item.getName());
        // Concatenating with "" makes the value a CharSequence, so a numeric gold amount is shown
        // as text instead of being taken as a string resource id.
        helper.setText(R.id.money, item.getGold() + "");

    }


}
