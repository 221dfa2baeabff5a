/*
 * Lists the users who liked a post, one row per PraiseDto, built in code. The ViewHolder
 * constructor lays out the row and wires a single row tap. That tap reads the adapter's listener
 * at click time and passes getLayoutPosition(). build() fills the avatar, name, sex icon, age and
 * relative time for the bound item.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.PraiseDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Users who liked a post: avatar, name, sex icon with age, and when they liked it. A tap on a row
 * reports its position to the onClickListener.
 */
public class DianZanAdapter extends MutiRecyclerAdapter<PraiseDto> {

    /**
     * May be null; the row tap checks it before calling.
     */
    private onClickListener onClickListener;

    public DianZanAdapter(List<PraiseDto> data) {
        super(data);
    }

    /**
     * Read at click time, so setting it after rows exist still applies to them.
     */
    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * viewType is ignored; every row uses the same layout built in code.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<PraiseDto> {
        final CircleImageView mIvAvatar;
        final TextView mTvName;
        final ImageView mIvSex;
        final TextView mTvAge;
        final TextView mTvTime;

        /**
         * A single horizontal row, centred vertically: 40dp avatar, name, 14dp sex icon, age, then
         * time.
         */
        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            // Horizontal padding is 10dp plus 4 raw pixels; vertical padding is 10dp.
            root.setPadding(dp10 + 4, dp10, dp10 + 4, dp10);
            root.setBackgroundColor(Color.WHITE);

            mIvAvatar = new CircleImageView(context);
            int avatar = Dp2PxUtil.dip2px(context, 40);
            root.addView(mIvAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            mTvName = new TextView(context);
            mTvName.setTextSize(14);
            mTvName.setTextColor(Color.parseColor("#333333"));
            mTvName.setPadding(dp10, 0, Dp2PxUtil.dip2px(context, 4), 0);
            root.addView(mTvName);

            mIvSex = new ImageView(context);
            int icon = Dp2PxUtil.dip2px(context, 14);
            root.addView(mIvSex, new LinearLayout.LayoutParams(icon, icon));

            mTvAge = new TextView(context);
            mTvAge.setTextSize(12);
            mTvAge.setTextColor(Color.parseColor("#999999"));
            mTvAge.setPadding(Dp2PxUtil.dip2px(context, 2), 0, 0, 0);
            // The age view takes all leftover width (width 0, weight 1), which pushes the time to
            // the right edge.
            root.addView(mTvAge, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            mTvTime = new TextView(context);
            mTvTime.setTextSize(12);
            mTvTime.setTextColor(Color.parseColor("#999999"));
            root.addView(mTvTime);

            // Only a short tap is handled here; rows have no long-press action.
            itemView.setOnClickListener(v -> {
                if (onClickListener != null) onClickListener.onClick(getLayoutPosition());
            });
        }

        @Override
        public void build(PraiseDto object, int position) {
            // The avatar URL and R.drawable.default_image are both handed to GlideUtil for this
            // image view.
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getNickname());
            // 2 is female; any other value shows the male icon.
            mIvSex.setImageResource(object.getSex() == 2 ? R.mipmap.home_icon_gril_default : R.mipmap.home_icon_boy_default);
            // An age of 0 or below leaves the field blank instead of showing 0.
            mTvAge.setText(object.getAge() > 0 ? String.valueOf(object.getAge()) : "");
            // A createTime of 0 or below shows no time instead of being passed to DateUtil.
            mTvTime.setText(object.getCreateTime() > 0 ? DateUtil.getTimeDistance(object.getCreateTime()) : "");
        }
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface onClickListener {
        void onClick(int position);
    }
}
