/*
 * Lists the replies under one comment as rows built in code. The ViewHolder constructor builds an
 * avatar and a text column, and wires the avatar tap and the row long press to the adapter's
 * listener, which is read when the event happens. build() fills the row. It assembles the content
 * in a SpannableStringBuilder so that only the answered user's name is coloured.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.SecondDynamicCommonDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Replies under one comment: avatar, name, time and text ("回复 name：" first when it answers
 * someone). A long press on a row goes to onItemClick (delete), a tap on the avatar to
 * onItemAvatar; both get the row position.
 */
public class ReplyAdapter extends MutiRecyclerAdapter<SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean> {

    /**
     * Receives both the avatar tap and the row long press; may be null, and both handlers check
     * it.
     */
    private onItemLongClickListener listener;

    public ReplyAdapter(List<SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean> data) {
        super(data);
    }

    /**
     * Read at event time, so it may be set after rows are created.
     */
    public void setListener(onItemLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * viewType is ignored; every reply row has the same layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean> {
        final CircleImageView mIvAvatar;
        final TextView mTvName;
        final TextView mTvTime;
        final TextView mTvContent;

        /**
         * Same shape as a comment row without the replies box: a 36dp avatar and a weighted column
         * with name, time and content. Horizontal padding is 10dp plus 4 raw pixels.
         */
        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setPadding(dp10 + 4, dp10, dp10 + 4, dp10);
            root.setBackgroundColor(Color.WHITE);

            mIvAvatar = new CircleImageView(context);
            int avatar = Dp2PxUtil.dip2px(context, 36);
            root.addView(mIvAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp10, 0, 0, 0);
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            mTvName = new TextView(context);
            mTvName.setTextSize(14);
            mTvName.setTextColor(Color.parseColor("#333333"));
            column.addView(mTvName);
            mTvTime = new TextView(context);
            mTvTime.setTextSize(11);
            mTvTime.setTextColor(Color.parseColor("#999999"));
            column.addView(mTvTime);
            mTvContent = new TextView(context);
            mTvContent.setTextSize(14);
            mTvContent.setTextColor(Color.parseColor("#333333"));
            mTvContent.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvContent);

            mIvAvatar.setOnClickListener(v -> {
                if (listener != null) listener.onItemAvatar(getLayoutPosition());
            });
            // A long press, not a tap, calls onItemClick. Returning true consumes it even with no
            // listener, so no tap follows.
            itemView.setOnLongClickListener(v -> {
                if (listener != null) listener.onItemClick(getLayoutPosition());
                return true;
            });
        }

        @Override
        public void build(SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getNickname());
            // A createTime of 0 or below shows an empty time.
            mTvTime.setText(object.getCreateTime() > 0 ? DateUtil.getTimeDistance(object.getCreateTime()) : "");
            // With reply nickname "B" and content "ok" the text is "回复 B：ok". "回复 " is three
            // characters, so the span runs from index 3 to 4 and covers just "B".
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(object.getReplyNickname())) {
                text.append("回复 ");
                int start = text.length();
                text.append(object.getReplyNickname());
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text appended right
                // after it, so "：" and the content keep the default colour.
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#739DD1")), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append("：");
            }
            // Null content leaves just the prefix, or an empty text when there is no reply
            // nickname.
            if (object.getContent() != null) text.append(object.getContent());
            mTvContent.setText(text);
        }
    }

    /**
     * onItemClick comes from a long press on a reply (used to delete it), onItemAvatar from a tap
     * on its avatar.
     */
    public interface onItemLongClickListener {
        void onItemClick(int position);

        void onItemAvatar(int position);
    }
}
