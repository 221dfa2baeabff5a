/*
 * Supplies one TextView cell per tag for an adapter view. Each cell is inflated from tag_select or
 * reused, then its text, colours and a new rounded background are set from the bean's checked flag
 * on every call. The bean is the only state, so a cell always shows exactly what its bean says.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.TagBean;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Grid of selectable tags (tag_select cells). A checked tag is filled with the accent colour and
 * white text; the others have a grey outline.
 */
public class TagAdapter extends BaseAdapter {

    /**
     * Not copied; changes to the beans' checked flags show after the owner calls
     * notifyDataSetChanged.
     */
    private final List<TagBean> list;
    private final Context context;

    public TagAdapter(List<TagBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public TagBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with parent and false gives the cell the parent's layout params without
        // attaching it. The root of tag_select must be a TextView or the cast fails.
        TextView tag = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.tag_select, parent, false);
        TagBean bean = getItem(position);
        tag.setGravity(Gravity.CENTER);
        tag.setText(bean.getName());
        boolean checked = bean.isChecked();
        // A fresh drawable per call means a stroke set for an unchecked cell cannot carry over
        // when the cell is reused for a checked one.
        GradientDrawable bg = new GradientDrawable();
        // 15dp corner radius.
        bg.setCornerRadius(Dp2PxUtil.dip2px(context, 15));
        // Checked cells get a #FFC000 fill with white text. Unchecked cells get a white fill, a
        // 1dp #DDDDDD outline and #666666 text.
        if (checked) {
            bg.setColor(Color.parseColor("#FFC000"));
            tag.setTextColor(Color.WHITE);
        } else {
            bg.setColor(Color.WHITE);
            bg.setStroke(Dp2PxUtil.dip2px(context, 1), Color.parseColor("#DDDDDD"));
            tag.setTextColor(Color.parseColor("#666666"));
        }
        tag.setBackground(bg);
        // Keeps the view's selected state equal to the bean's checked flag.
        tag.setSelected(checked);
        return tag;
    }
}
