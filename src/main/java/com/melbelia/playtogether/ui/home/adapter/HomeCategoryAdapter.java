/*
 * Fills the home page's category grid from GameClassListBean items, reusing
 * CategoryAdapter.CategoryCell so it matches the other category grid. getView reuses convertView
 * only when it is a CategoryCell, then sets either the "全部" cell or the named cell with a round
 * network icon.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Home page grid of level-1 categories: round icon above the name. The trailing entry without a
 * name is the "全部" cell that opens all categories.
 */
public class HomeCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<GameClassifyDto2.GameClassListBean> list;

    public HomeCategoryAdapter(Context context, List<GameClassifyDto2.GameClassListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as an empty grid.
        return list == null ? 0 : list.size();
    }

    @Override
    public GameClassifyDto2.GameClassListBean getItem(int position) {
        // No bounds check: an out-of-range position throws from List.get.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryAdapter.CategoryCell cell = convertView instanceof CategoryAdapter.CategoryCell
                ? (CategoryAdapter.CategoryCell) convertView : new CategoryAdapter.CategoryCell(context);
        GameClassifyDto2.GameClassListBean bean = getItem(position);
        // Both branches reset the name and icon, so a reused cell shows nothing left over from an
        // earlier bean.
        if (CheckUtil.isNull(bean.getClassifyName())) {
            cell.name.setText("全部");
            cell.icon.setImageResource(R.mipmap.add_more);
        } else {
            cell.name.setText(bean.getClassifyName());
            // The default image stands in while the picture loads or if it fails.
            GlideUtil.loadCirclePicture(bean.getClassifyImage(), cell.icon, R.drawable.default_image);
        }
        return cell;
    }
}
