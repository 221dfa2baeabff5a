/*
 * Lists plain strings in item_screen rows and marks one row as selected. newView creates a
 * ViewHolder for a fresh row view and keeps it in the view's tag; holderView reads that tag back
 * and sets the title, check icon and text color by comparing the position with selectId.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.norsarix.library.adapter.MBaseAdapter;

import java.util.List;

public class ScreenAdapter extends MBaseAdapter<String> {

    /**
     * Position of the selected row; -1 matches no position, so no row is marked. A change shows
     * only when rows are bound again.
     */
    public int selectId = -1;

    public ScreenAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_screen);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, String itemObject, int position) {
        // Depends on the holder stored in this convertView's tag by newView.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.mTvScreenTitle.setText(itemObject);
        // Both branches set visibility and color, so a reused row drops an old selection;
        // INVISIBLE keeps the icon's space, so the row layout does not shift.
        if (selectId == position) {
            viewHolder.mIvIsCheck.setVisibility(View.VISIBLE);
            viewHolder.mTvScreenTitle.setTextColor(mContext.getResources().getColor(R.color.price_madan));
        } else {
            viewHolder.mIvIsCheck.setVisibility(View.INVISIBLE);
            viewHolder.mTvScreenTitle.setTextColor(mContext.getResources().getColor(R.color.text_333333));
        }
    }

    class ViewHolder {
        @BindView(R.id.tv_screen_title)
        TextView mTvScreenTitle;
        @BindView(R.id.iv_isCheck)
        ImageView mIvIsCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
