/*
 * Fills a grid with certification categories by reusing CategoryAdapter.CategoryCell and adding a
 * status TextView to it. getView reuses a cell when convertView is a CategoryCell, then sets the
 * name, the round icon and the audit status text and colour. A reused cell finds its status view
 * at child index 2, which holds only while the added status view stays the cell's third child.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameCertificationDto;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Grid cells of skill categories for certification: round icon, name, and under it the audit
 * state when there is one (1 审核中, 2 已认证, 3 审核失败).
 */
public class SkillCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean> list;

    public SkillCategoryAdapter(Context context, List<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cells are requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public GameCertificationDto.GetGameCertificationListBean.CertificationGameBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryAdapter.CategoryCell cell;
        TextView status;
        // A reused cell already holds the status view from its creation, so that view is fetched
        // here instead of added again; adding it again would stack duplicate status lines.
        if (convertView instanceof CategoryAdapter.CategoryCell) {
            cell = (CategoryAdapter.CategoryCell) convertView;
            status = (TextView) cell.getChildAt(2);
        } else {
            cell = new CategoryAdapter.CategoryCell(context);
            status = new TextView(context);
            status.setTextSize(10);
            status.setPadding(0, Dp2PxUtil.dip2px(context, 2), 0, 0);
            // The status view is appended after the cell's own children, which puts it at the
            // index the reuse branch reads.
            cell.addView(status);
        }
        GameCertificationDto.GetGameCertificationListBean.CertificationGameBean bean = getItem(position);
        cell.name.setText(bean.getClassifyName());
        // The icon is loaded cropped to a circle, with default_image as the fallback picture.
        GlideUtil.loadCirclePicture(bean.getClassifyImage(), cell.icon, R.drawable.default_image);
        switch (bean.getAuditStatus()) {
            case 1:
                status.setText("审核中");
                status.setTextColor(Color.parseColor("#FF9800"));
                status.setVisibility(View.VISIBLE);
                break;
            case 2:
                status.setText("已认证");
                status.setTextColor(Color.parseColor("#4CAF50"));
                status.setVisibility(View.VISIBLE);
                break;
            case 3:
                status.setText("审核失败");
                status.setTextColor(Color.parseColor("#F44336"));
                status.setVisibility(View.VISIBLE);
                break;
            // Any other status, including 0, hides the line so that a reused cell drops the status
            // it showed before.
            default:
                status.setVisibility(View.GONE);
                break;
        }
        return cell;
    }
}
