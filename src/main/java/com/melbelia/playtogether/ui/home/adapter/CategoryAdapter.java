/*
 * Feeds category cells to a grid-type AdapterView. getView reuses convertView only when it is a
 * CategoryCell, otherwise it builds a new cell, then fills the name and icon from the bean at that
 * position. CategoryCell lays out its views in code with no XML, and HomeCategoryAdapter reuses it
 * too, so both grids share one look.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Grid cells of game categories: round icon above the name. An entry without a name is the
 * "全部" cell that opens the full category list.
 */
public class CategoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied. A null list reads as an empty grid.
     */
    private final List<GameClassifyDto.GameClassifyBean> list;

    public CategoryAdapter(Context context, List<GameClassifyDto.GameClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GameClassifyDto.GameClassifyBean getItem(int position) {
        // No bounds check: an out-of-range position throws from List.get.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only if it is a CategoryCell, so a foreign view is never cast.
        CategoryCell cell = convertView instanceof CategoryCell ? (CategoryCell) convertView : new CategoryCell(context);
        GameClassifyDto.GameClassifyBean bean = getItem(position);
        // Both branches set the text and the icon, so a reused cell never keeps the previous
        // bean's name or picture.
        if (CheckUtil.isNull(bean.getClassifyName())) {
            cell.name.setText("全部");
            cell.icon.setImageResource(R.mipmap.add_more);
        } else {
            cell.name.setText(bean.getClassifyName());
            GlideUtil.loadCirclePicture(bean.getClassifyImage(), cell.icon, R.drawable.default_image);
        }
        return cell;
    }

    /**
     * Icon over name, built in code.
     */
    public static class CategoryCell extends LinearLayout {
        public final ImageView icon;
        public final TextView name;

        public CategoryCell(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            // 8dp of padding, converted to pixels, is added above and below each cell.
            int pad = Dp2PxUtil.dip2px(context, 8);
            setPadding(0, pad, 0, pad);
            // Uses AbsListView.LayoutParams because the cell is a direct child of the list or
            // grid: full width, wrapped height.
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The icon is a 44dp square, and center crop fills it without distortion.
            int size = Dp2PxUtil.dip2px(context, 44);
            addView(icon, new LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(12);
            name.setTextColor(Color.parseColor("#333333"));
            // Holds the name to one line, so a long category name does not make the cells uneven
            // in height.
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            addView(name, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
