/*
 * Backs a grid of RechargeDto cells, each a single TextView built in code. The choice lives in the
 * public selectId field: callers set it and notify the adapter, and getView fills the cell whose
 * position equals it. Whatever the last item holds, it is labelled 自定义 and its price is ignored.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbelia.playtogether.dto.RechargeDto;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Grid of recharge amounts ("N币"); the last cell is the custom amount ("自定义"). selectId is the
 * chosen cell, -1 for none; the chosen cell is filled with the accent colour.
 */
public class RechargePriceAdapter extends BaseAdapter {

    /**
     * Compared with the position on each bind; -1, or any value outside the list, matches no cell.
     */
    public int selectId = -1;

    private final Context context;
    private final List<RechargeDto> list;

    public RechargePriceAdapter(Context context, List<RechargeDto> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public RechargeDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        // Any TextView handed back is reused; text, colours and background are all set again
        // below.
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(15);
            int pad = Dp2PxUtil.dip2px(context, 14);
            cell.setPadding(0, pad, 0, pad);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // With 6 items, position 5 is the custom cell and positions 0 to 4 show "N币".
        boolean last = position == getCount() - 1;
        String price = getItem(position).getPrice();
        // An empty price shows an empty cell rather than a bare "币".
        cell.setText(last ? "自定义" : (CheckUtil.isNull(price) ? "" : price + "币"));
        boolean selected = position == selectId;
        // A new drawable on every bind keeps cells from sharing background state.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(Dp2PxUtil.dip2px(context, 6));
        if (selected) {
            bg.setColor(Color.parseColor("#FFC000"));
            cell.setTextColor(Color.WHITE);
        } else {
            bg.setColor(Color.WHITE);
            // Unselected cells get a 1dp grey border; the selected cell has none.
            bg.setStroke(Dp2PxUtil.dip2px(context, 1), Color.parseColor("#DDDDDD"));
            cell.setTextColor(Color.parseColor("#333333"));
        }
        cell.setBackground(bg);
        return cell;
    }
}
