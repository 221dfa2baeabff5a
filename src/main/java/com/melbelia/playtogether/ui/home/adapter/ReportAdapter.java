/*
 * Feeds a ListView of report reasons, building each row in code and reusing it when convertView is
 * a LinearLayout. getView writes the reason name and redraws the round mark. The mark is filled
 * and outlined in one colour when the position equals the public selectId, and outlined grey with
 * a clear centre otherwise. selectId is read only inside getView, so after the caller changes it,
 * notifyDataSetChanged is needed for the marks to move.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.dto.ReportDto;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Report reasons, one per row, with a round mark that is filled on the chosen row. selectId is
 * the chosen position; it starts at the first reason, and the screen moves it on a tap.
 */
public class ReportAdapter extends BaseAdapter {

    /**
     * The default of 0 marks the first row. A value outside 0 to count - 1 marks no row at all.
     */
    public int selectId = 0;

    private final Context context;
    private final List<ReportDto> list;

    public ReportAdapter(Context context, List<ReportDto> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem is never reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public ReportDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Rows made here hold the name at child 0 and the mark at child 1, and the lookups below
        // depend on that order.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = Dp2PxUtil.dip2px(context, 15);
            row.setPadding(pad, pad, pad, pad);
            row.setBackgroundColor(Color.WHITE);
            // AbsListView.LayoutParams is the params type a ListView expects for its rows.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(context);
            name.setTextSize(15);
            name.setTextColor(Color.parseColor("#333333"));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View mark = new View(context);
            int size = Dp2PxUtil.dip2px(context, 16);
            row.addView(mark, new LinearLayout.LayoutParams(size, size));
        }
        TextView name = (TextView) row.getChildAt(0);
        View mark = row.getChildAt(1);
        name.setText(getItem(position).getWordName());
        boolean selected = position == selectId;
        // A new drawable is made on each bind, so reused rows never share one mark's state.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(Dp2PxUtil.dip2px(context, 1), selected ? Color.parseColor("#FFC000") : Color.parseColor("#CCCCCC"));
        circle.setColor(selected ? Color.parseColor("#FFC000") : Color.TRANSPARENT);
        mark.setBackground(circle);
        // setSelected also lets any state-based drawables in the row follow the chosen reason.
        row.setSelected(selected);
        return row;
    }
}
