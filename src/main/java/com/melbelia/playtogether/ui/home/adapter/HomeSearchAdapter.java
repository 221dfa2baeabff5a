/*
 * Shows users found by the home search in rows built entirely in code, with no layout file.
 * onCreateViewHolder makes a ViewHolder from the parent's context. Its constructor lays out a
 * horizontal row with a 44dp round avatar and a column: the first line holds name, sex icon and
 * age, and the line below holds the ID. build then fills those views from each
 * SearchManitoDto.UsersBean.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.SearchManitoDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Users found by the home search: avatar, name, sex icon with age, and "ID:" number. A row tap
 * goes to the OnItemListener.
 */
public class HomeSearchAdapter extends MutiRecyclerAdapter<SearchManitoDto.UsersBean> {

    public HomeSearchAdapter(List<SearchManitoDto.UsersBean> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, and viewType is not read.
        return new ViewHolder(parent.getContext());
    }

    /**
     * The holder is static because it needs nothing from the adapter instance.
     */
    static class ViewHolder extends BaseViewHolder<SearchManitoDto.UsersBean> {
        final CircleImageView mIvAvatar;
        final TextView mTvName;
        final ImageView mIvSex;
        final TextView mTvAge;
        final TextView mTvId;

        ViewHolder(Context context) {
            // A new LinearLayout is passed to super as itemView, which is what the cast to
            // LinearLayout below relies on.
            super(new LinearLayout(context));
            this.mContext = context;
            // dp10 is in pixels, so the later dp10 + 4 adds 4 pixels rather than 4dp. At density
            // 3, dp10 is 30 and the side padding is 34px.
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(dp10 + 4, dp10, dp10 + 4, dp10);
            root.setBackgroundColor(Color.WHITE);

            mIvAvatar = new CircleImageView(context);
            int avatar = Dp2PxUtil.dip2px(context, 44);
            root.addView(mIvAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp10, 0, 0, 0);
            // A width of 0 with weight 1 lets the text column take all the width left beside the
            // avatar.
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout firstLine = new LinearLayout(context);
            firstLine.setOrientation(LinearLayout.HORIZONTAL);
            firstLine.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(firstLine);
            mTvName = new TextView(context);
            mTvName.setTextSize(15);
            mTvName.setTextColor(Color.parseColor("#333333"));
            // The right padding leaves a 6dp gap between the name and the sex icon.
            mTvName.setPadding(0, 0, Dp2PxUtil.dip2px(context, 6), 0);
            firstLine.addView(mTvName);
            mIvSex = new ImageView(context);
            int icon = Dp2PxUtil.dip2px(context, 14);
            firstLine.addView(mIvSex, new LinearLayout.LayoutParams(icon, icon));
            mTvAge = new TextView(context);
            mTvAge.setTextSize(12);
            mTvAge.setTextColor(Color.parseColor("#999999"));
            mTvAge.setPadding(Dp2PxUtil.dip2px(context, 2), 0, 0, 0);
            firstLine.addView(mTvAge);

            mTvId = new TextView(context);
            mTvId.setTextSize(12);
            mTvId.setTextColor(Color.parseColor("#999999"));
            mTvId.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvId);
        }

        @Override
        public void build(SearchManitoDto.UsersBean object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getNickname());
            mIvSex.setImageResource(object.getSex() == 2 ? R.mipmap.home_icon_gril_default : R.mipmap.home_icon_boy_default);
            // An age of 0 or below shows as blank, so a missing age leaves no stray number.
            mTvAge.setText(object.getAge() > 0 ? String.valueOf(object.getAge()) : "");
            // The "ID:" prefix appears only when a user number exists; for example, "123" becomes
            // "ID:123", and a missing number gives "".
            mTvId.setText(CheckUtil.isNull(object.getUserNo()) ? "" : "ID:" + object.getUserNo());
        }
    }
}
