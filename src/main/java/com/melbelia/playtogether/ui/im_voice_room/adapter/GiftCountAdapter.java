/*
 * Supplies the rows of a list of gift quantities, each showing a count and its meaning side by
 * side. Rows are built in code instead of from a layout. Each row is a horizontal LinearLayout
 * whose child 0 holds the count and child 1 the meaning. A recycled row is recognised by its type
 * and only has its two texts rewritten.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.dto.im.GiftCountBean;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Gift quantity choices in the gift panel: the number and its meaning ("520  我爱你"), one per
 * row, in list order.
 */
public class GiftCountAdapter extends BaseAdapter {

    /**
     * Kept to create rows and to turn dp into pixels.
     */
    private final Context context;
    /**
     * Not copied, so later changes to this list show after the owner calls notifyDataSetChanged.
     */
    private final List<GiftCountBean> list;

    public GiftCountAdapter(Context context, List<GiftCountBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public GiftCountBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Any LinearLayout passed back by the list is assumed to be one of these rows, with the
        // same two TextViews.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // With 8dp: 16dp left and right padding, 8dp top and bottom.
            int pad = Dp2PxUtil.dip2px(context, 8);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            // AbsListView.LayoutParams is the type that list-style AdapterViews expect on their
            // children.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView count = new TextView(context);
            count.setTextSize(14);
            count.setTextColor(Color.WHITE);
            // At least 48dp wide, so the meanings of short and long counts start at the same x.
            count.setMinWidth(Dp2PxUtil.dip2px(context, 48));
            row.addView(count);
            TextView moral = new TextView(context);
            moral.setTextSize(12);
            moral.setTextColor(Color.parseColor("#CCCCCC"));
            moral.setPadding(Dp2PxUtil.dip2px(context, 8), 0, 0, 0);
            row.addView(moral);
        }
        // Both texts are set on every call, new or recycled row, so no value from an earlier
        // position remains.
        GiftCountBean bean = getItem(position);
        ((TextView) row.getChildAt(0)).setText(bean.getCount());
        ((TextView) row.getChildAt(1)).setText(bean.getMoral());
        return row;
    }
}
