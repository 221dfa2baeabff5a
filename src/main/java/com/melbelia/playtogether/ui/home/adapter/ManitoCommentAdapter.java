/*
 * Lists reviews in rows built in code: a 40dp round avatar sits beside a column holding name and
 * time on one line, then a star bar, a label line and the review text. build fills each row from a
 * CommentDto and hides the label and text lines when they are empty. The avatar's click listener
 * is set once per holder in the constructor. At tap time it reads both the holder's current layout
 * position and the adapter's onItemAvatarClick field. This keeps positions right after rows are
 * recycled and lets a listener set after rows exist still receive taps.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CommentDto;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Reviews of a provider: reviewer avatar and name, star rating, time, the review labels and text.
 * type is the review kind the list shows (1 companion, 2 mentor); rows look the same. A tap on an
 * avatar goes to onItemAvatarClick with the row position.
 */
public class ManitoCommentAdapter extends MutiRecyclerAdapter<CommentDto> {

    private final int type;
    /**
     * The field stays null until setOnItemAvatarClick is called, and avatar taps are ignored while
     * it is null.
     */
    private onItemAvatarClick onItemAvatarClick;

    public ManitoCommentAdapter(List<CommentDto> data, int type) {
        super(data);
        this.type = type;
    }

    public void setOnItemAvatarClick(onItemAvatarClick onItemAvatarClick) {
        this.onItemAvatarClick = onItemAvatarClick;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    /**
     * The holder is an inner, non-static class so that its avatar listener can read the adapter's
     * onItemAvatarClick field.
     */
    class ViewHolder extends BaseViewHolder<CommentDto> {
        final CircleImageView mIvAvatar;
        final TextView mTvName;
        final RatingBar mRbScore;
        final TextView mTvTime;
        final TextView mTvLabels;
        final TextView mTvContent;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            // The padding is in pixels: dp10 + 4 adds 4 pixels to the 10dp side padding.
            root.setPadding(dp10 + 4, dp10, dp10 + 4, dp10);
            root.setBackgroundColor(Color.WHITE);

            mIvAvatar = new CircleImageView(context);
            int avatar = Dp2PxUtil.dip2px(context, 40);
            root.addView(mIvAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp10, 0, 0, 0);
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout firstLine = new LinearLayout(context);
            firstLine.setOrientation(LinearLayout.HORIZONTAL);
            firstLine.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(firstLine);
            mTvName = new TextView(context);
            mTvName.setTextSize(14);
            mTvName.setTextColor(Color.parseColor("#333333"));
            // Weight 1 on the name makes it fill the line, which pushes the time to the right end.
            firstLine.addView(mTvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTvTime = new TextView(context);
            mTvTime.setTextSize(11);
            mTvTime.setTextColor(Color.parseColor("#999999"));
            firstLine.addView(mTvTime);

            mRbScore = new RatingBar(context);
            // The star bar has a fixed 14dp height, a wrapped width and a 4dp gap above it.
            LinearLayout.LayoutParams starLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dp2PxUtil.dip2px(context, 14));
            starLp.topMargin = Dp2PxUtil.dip2px(context, 4);
            column.addView(mRbScore, starLp);

            mTvLabels = new TextView(context);
            mTvLabels.setTextSize(12);
            mTvLabels.setTextColor(Color.parseColor("#739DD1"));
            mTvLabels.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvLabels);

            mTvContent = new TextView(context);
            mTvContent.setTextSize(14);
            mTvContent.setTextColor(Color.parseColor("#333333"));
            mTvContent.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvContent);

            mIvAvatar.setOnClickListener(v -> {
                // getLayoutPosition is read when the tap happens, so a recycled holder reports the
                // row it currently shows.
                if (onItemAvatarClick != null) onItemAvatarClick.onItemClick(getLayoutPosition());
            });
        }

        @Override
        public void build(CommentDto object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getNickname());
            // A null createTime shows as "" so that a recycled row drops its old time.
            mTvTime.setText(object.getCreateTime() == null ? "" : object.getCreateTime());
            mRbScore.setStar(object.getCommentScore());
            StringBuilder labels = new StringBuilder();
            if (object.getLabelList() != null) {
                for (String label : object.getLabelList()) {
                    // Two spaces go only between labels, so ["A","B"] becomes "A  B". A null list
                    // or a list of empty strings leaves the builder empty.
                    if (labels.length() > 0) labels.append("  ");
                    labels.append(label);
                }
            }
            mTvLabels.setText(labels.toString());
            // The label line is set to GONE whenever the joined text is empty, so it takes no
            // space in a row without labels.
            mTvLabels.setVisibility(labels.length() == 0 ? View.GONE : View.VISIBLE);
            mTvContent.setText(object.getContent());
            // The text is set even when hidden, and visibility follows CheckUtil.isNull on the
            // content.
            mTvContent.setVisibility(CheckUtil.isNull(object.getContent()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Tap on a reviewer's avatar.
     */
    public interface onItemAvatarClick {
        /**
         * Receives the tapped holder's layout position in the list.
         */
        void onItemClick(int position);
    }
}
