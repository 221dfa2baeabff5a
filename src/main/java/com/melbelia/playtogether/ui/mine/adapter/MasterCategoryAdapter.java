/*
 * Reuses CategoryAdapter.CategoryCell for the icon and name and appends one state TextView to it,
 * read back later with getChildAt(2), which relies on CategoryCell having two children of its own
 * before it. Before switching on auditStatus, getView resets the state view's listener,
 * clickability and background, so a recycled cell that showed the 注销 button does not carry it into
 * a row in another state. data is never null: both the constructor and setData swap a null list
 * for an empty one.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.ui.home.adapter.CategoryAdapter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the games of one level-1 category for mentor certification: round icon, name, and the
 * audit state (审核中, 审核失败), or for a passed one a "注销" button that reports the position to
 * onClick.delete.
 */
public class MasterCategoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not final, so setData can replace it; the list given is held, not copied.
     */
    private List<GameClassifyDto2.GameClassListBean.GetGameClassDtosBean> data;
    private onClick onClick;

    public MasterCategoryAdapter(Context context, List<GameClassifyDto2.GameClassListBean.GetGameClassDtosBean> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<GameClassifyDto2.GameClassListBean.GetGameClassDtosBean> getData() {
        // Returns the held list itself, so changes to it show after the adapter is notified.
        return data;
    }

    /**
     * Shows another list; a null list shows nothing. The caller notifies.
     */
    public void setData(List<GameClassifyDto2.GameClassListBean.GetGameClassDtosBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        // No null check is needed because data is always a list.
        return data.size();
    }

    @Override
    public GameClassifyDto2.GameClassListBean.GetGameClassDtosBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryAdapter.CategoryCell cell;
        TextView state;
        // Only a CategoryCell is reused; any other convertView is dropped.
        if (convertView instanceof CategoryAdapter.CategoryCell) {
            cell = (CategoryAdapter.CategoryCell) convertView;
            // On reuse the state view is the one this method appended when the cell was first
            // built.
            state = (TextView) cell.getChildAt(2);
        } else {
            cell = new CategoryAdapter.CategoryCell(context);
            state = new TextView(context);
            state.setTextSize(10);
            int pad = Dp2PxUtil.dip2px(context, 2);
            state.setPadding(pad * 3, pad, pad * 3, pad);
            // Added once per new cell, so a reused cell never gains a second state view.
            cell.addView(state);
        }
        GameClassifyDto2.GameClassListBean.GetGameClassDtosBean bean = getItem(position);
        cell.name.setText(bean.getClassifyName());
        GlideUtil.loadCirclePicture(bean.getClassifyImage(), cell.icon, R.drawable.default_image);
        // Listener, clickability and background are cleared on every bind; only case 2 sets them
        // again.
        state.setOnClickListener(null);
        state.setClickable(false);
        state.setBackground(null);
        switch (bean.getAuditStatus()) {
            // Status 1 shows 审核中 in orange, 2 shows the 注销 button, 3 shows 审核失败 in red; any other
            // value, 0 for example, hides the view.
            case 1:
                state.setVisibility(View.VISIBLE);
                state.setText("审核中");
                state.setTextColor(Color.parseColor("#FF9800"));
                break;
            case 2:
                state.setVisibility(View.VISIBLE);
                state.setText("注销");
                state.setTextColor(Color.WHITE);
                // A fresh drawable per bind keeps cells from sharing one background object.
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#F44336"));
                bg.setCornerRadius(Dp2PxUtil.dip2px(context, 8));
                state.setBackground(bg);
                // Setting a listener makes the view clickable again; the lambda reports this
                // bind's position.
                state.setOnClickListener(v -> {
                    if (onClick != null) onClick.delete(position);
                });
                break;
            case 3:
                state.setVisibility(View.VISIBLE);
                state.setText("审核失败");
                state.setTextColor(Color.parseColor("#F44336"));
                break;
            default:
                state.setVisibility(View.GONE);
                break;
        }
        return cell;
    }

    /**
     * "注销" on a passed certification.
     */
    public interface onClick {
        void delete(int position);
    }
}
