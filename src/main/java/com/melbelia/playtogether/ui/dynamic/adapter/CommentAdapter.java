/*
 * Shows first-level comments as rows built entirely in code, each with a short preview of its
 * replies. The ViewHolder constructor builds one row's view tree and wires its click lambdas once.
 * build() then refills that tree for whichever comment the row is bound to. The lambdas read the
 * adapter's listener field when the click happens and pass getLayoutPosition(), so the listener
 * can be set or swapped after rows exist. The replies box keeps the "more" link as its last child:
 * build() inserts reply lines above it and clears them on the next bind.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.DynamicCommonDto;
import com.melbelia.playtogether.dto.SecondDynamicCommonDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * First-level comments of a post or article. A row shows the commenter's avatar, name, time and
 * text, then up to two of its replies and, when it has replies, a "查看全部N条回复" link. A tap on
 * the row goes to the OnItemListener (reply), the link to onClick (all replies), a long press to
 * onDelete and the avatar to onAvatar; each gets the row position.
 */
public class CommentAdapter extends MutiRecyclerAdapter<DynamicCommonDto.GetOneDynamicCommonBean> {

    /**
     * Cap on reply lines shown inline. A comment with 5 replies shows the first 2, while the link
     * text comes from the reply count, not from this cap.
     */
    private static final int SHOWN_REPLIES = 2;

    /**
     * Shared by every row and may be null; each click handler checks it before calling.
     */
    private onClickReadMoreListener onClickReadMoreListener;

    public CommentAdapter(List<DynamicCommonDto.GetOneDynamicCommonBean> data) {
        super(data);
    }

    /**
     * Read at click time, so setting it after rows are created still applies to them.
     */
    public void setOnClickReadMoreListener(onClickReadMoreListener onClickReadMoreListener) {
        this.onClickReadMoreListener = onClickReadMoreListener;
    }

    /**
     * viewType is ignored: every row has the same layout built in code, and no XML is inflated.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    /**
     * Non-static inner class, so its click lambdas can read the adapter's listener field.
     */
    class ViewHolder extends BaseViewHolder<DynamicCommonDto.GetOneDynamicCommonBean> {
        final CircleImageView mIvAvatar;
        final TextView mTvName;
        final TextView mTvTime;
        final TextView mTvContent;
        final LinearLayout mLlReplies;
        final TextView mTvMore;

        /**
         * Tree: a horizontal root holding a 36dp avatar, then a vertical column with name, time,
         * content and the grey replies box. Sizes are converted from dp so they scale with screen
         * density.
         */
        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int dp4 = Dp2PxUtil.dip2px(context, 4);
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            // 14dp left and right, 10dp top and bottom.
            root.setPadding(dp10 + dp4, dp10, dp10 + dp4, dp10);
            root.setBackgroundColor(Color.WHITE);

            mIvAvatar = new CircleImageView(context);
            int avatar = Dp2PxUtil.dip2px(context, 36);
            root.addView(mIvAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp10, 0, 0, 0);
            // Width 0 with weight 1 gives the column all the width left after the avatar, so long
            // text wraps inside the row.
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            mTvName = text(context, 14, "#333333");
            column.addView(mTvName);
            mTvTime = text(context, 11, "#999999");
            column.addView(mTvTime);
            mTvContent = text(context, 14, "#333333");
            mTvContent.setPadding(0, dp4, 0, 0);
            column.addView(mTvContent);

            mLlReplies = new LinearLayout(context);
            mLlReplies.setOrientation(LinearLayout.VERTICAL);
            mLlReplies.setBackgroundColor(Color.parseColor("#F5F5F5"));
            mLlReplies.setPadding(dp10, dp4, dp10, dp4);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp4 * 2;
            column.addView(mLlReplies, lp);

            mTvMore = text(context, 13, "#739DD1");
            mTvMore.setPadding(0, dp4, 0, dp4);
            // mTvMore is the box's first and only child here, so it stays last once build()
            // inserts reply lines above it; the cleanup loop in build() depends on that.
            mLlReplies.addView(mTvMore);

            mIvAvatar.setOnClickListener(v -> {
                if (onClickReadMoreListener != null) onClickReadMoreListener.onAvatar(getLayoutPosition());
            });
            mTvMore.setOnClickListener(v -> {
                if (onClickReadMoreListener != null) onClickReadMoreListener.onClick(getLayoutPosition());
            });
            // Returning true consumes the long press even when no listener is set, so the row does
            // not also treat it as a tap.
            itemView.setOnLongClickListener(v -> {
                if (onClickReadMoreListener != null) onClickReadMoreListener.onDelete(getLayoutPosition());
                return true;
            });
        }

        @Override
        public void build(DynamicCommonDto.GetOneDynamicCommonBean object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getNickname());
            // A createTime of 0 or below shows an empty time instead of being passed to DateUtil.
            mTvTime.setText(object.getCreateTime() > 0 ? DateUtil.getTimeDistance(object.getCreateTime()) : "");
            mTvContent.setText(object.getContent());

            // Rows above the "more" link are rebuilt on every bind, so a recycled row never keeps
            // another comment's replies.
            while (mLlReplies.getChildCount() > 1) {
                // Index 0 is removed until only mTvMore, the last child, is left.
                mLlReplies.removeViewAt(0);
            }
            // A null list is treated like an empty one: no lines are added, and only
            // getSecondCommonCount() can make the link appear.
            List<SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean> replies = object.getSecondCommons();
            int shown = 0;
            if (replies != null) {
                // Stops at the smaller of the list size and SHOWN_REPLIES.
                for (int i = 0; i < replies.size() && i < SHOWN_REPLIES; i++) {
                    SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean reply = replies.get(i);
                    TextView line = text(itemView.getContext(), 13, "#333333");
                    line.setPadding(0, Dp2PxUtil.dip2px(itemView.getContext(), 2), 0, Dp2PxUtil.dip2px(itemView.getContext(), 2));
                    // With nickname A, reply nickname B and content "hi" the line reads "A 回复
                    // B：hi"; with no reply nickname it reads "A：hi".
                    String who = TextUtils.isEmpty(reply.getReplyNickname())
                            ? reply.getNickname() : reply.getNickname() + " 回复 " + reply.getReplyNickname();
                    line.setText(who + "：" + reply.getContent());
                    // Inserting at childCount - 1 places each line just above mTvMore and keeps
                    // reply order: the first goes to index 0 (count 1), the second to index 1
                    // (count 2).
                    mLlReplies.addView(line, mLlReplies.getChildCount() - 1);
                    shown++;
                }
            }
            // Keeps the link from showing fewer replies than are listed: count 0 with 2 listed
            // replies gives 2, count 7 with 2 shown gives 7.
            int total = Math.max(object.getSecondCommonCount(), shown);
            // With no replies at all the whole grey box is hidden, not just the link.
            if (total > 0) {
                mTvMore.setVisibility(View.VISIBLE);
                mTvMore.setText("查看全部" + total + "条回复 >");
                mLlReplies.setVisibility(View.VISIBLE);
            } else {
                mTvMore.setVisibility(View.GONE);
                mLlReplies.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a new, unattached TextView each call; setTextSize(int) is read as sp, and the caller
     * adds the view to a parent.
     */
    private static TextView text(Context context, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * onClick opens all replies of the comment, onDelete is a long press, onAvatar a tap on the
     * commenter's avatar.
     */
    public interface onClickReadMoreListener {
        void onClick(int position);

        void onDelete(int position);

        void onAvatar(int position);
    }
}
