/*
 * Supplies the rows of a notification list, building each row's view tree in code rather than from
 * a layout and filling it per item in build. The constructor fixes showType for the adapter's
 * lifetime. The two optional listeners can be set at any time, because the click handlers read
 * them only when a link is tapped. Every row uses the same holder, so onCreateViewHolder ignores
 * viewType.
 */
package com.melbelia.playtogether.ui.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.dto.NotificationDto;
import com.melbelia.playtogether.ui.message.NotificationListActivity;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Notification rows: title (bold while unread), time, content, and two links: "查看详情" (goes to
 * the OnItemListener of this class) and "删除" (OnRemoveListener). A tap elsewhere on the row goes
 * to the list's row listener (setOnItemClickListener). Chat-room dispatch notices (system type 6)
 * carry JSON as content, so their sub title is shown instead.
 */
public class NotificationAdapter extends MutiRecyclerAdapter<NotificationDto> {

    private final int showType;
    /**
     * Either listener may stay null; a tap on that link then does nothing.
     */
    private OnItemListener itemListener;
    private OnRemoveListener removeListener;

    public NotificationAdapter(List<NotificationDto> data, int showType) {
        super(data);
        this.showType = showType;
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    /**
     * Builds a vertical row: a title and time line, up to three lines of content, and a
     * right-aligned line with the two links. The views are made once per holder and reused for
     * many items, which is why build sets each of them on every call.
     */
    class ViewHolder extends BaseViewHolder<NotificationDto> {
        final TextView mTvTitle;
        final TextView mTvTime;
        final TextView mTvContent;
        final TextView mTvDetail;
        final TextView mTvDelete;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            // Full width, so the white row spans the list instead of wrapping its content.
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.VERTICAL);
            // The extra 4 is added after conversion, so it is 4 pixels, not 4 dp: if dip2px
            // returns 30, each side gets 34 px.
            root.setPadding(dp10 + 4, dp10, dp10 + 4, dp10);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout firstLine = new LinearLayout(context);
            firstLine.setOrientation(LinearLayout.HORIZONTAL);
            firstLine.setGravity(Gravity.CENTER_VERTICAL);
            root.addView(firstLine);
            mTvTitle = new TextView(context);
            mTvTitle.setTextSize(15);
            mTvTitle.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 gives the title all the space the time text leaves, which
            // pushes the time to the right edge.
            firstLine.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTvTime = new TextView(context);
            mTvTime.setTextSize(11);
            mTvTime.setTextColor(Color.parseColor("#999999"));
            firstLine.addView(mTvTime);

            mTvContent = new TextView(context);
            mTvContent.setTextSize(13);
            mTvContent.setTextColor(Color.parseColor("#666666"));
            mTvContent.setMaxLines(3);
            mTvContent.setEllipsize(TextUtils.TruncateAt.END);
            mTvContent.setPadding(0, Dp2PxUtil.dip2px(context, 6), 0, 0);
            root.addView(mTvContent);

            LinearLayout actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            actions.setGravity(Gravity.END);
            actions.setPadding(0, Dp2PxUtil.dip2px(context, 6), 0, 0);
            root.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTvDetail = new TextView(context);
            mTvDetail.setTextSize(12);
            mTvDetail.setTextColor(Color.parseColor("#739DD1"));
            mTvDetail.setText("查看详情");
            mTvDetail.setPadding(dp10, 0, dp10, 0);
            actions.addView(mTvDetail);
            mTvDelete = new TextView(context);
            mTvDelete.setTextSize(12);
            mTvDelete.setTextColor(Color.parseColor("#F44336"));
            mTvDelete.setText("删除");
            // No right padding, so the delete link ends flush with the row's own right padding.
            mTvDelete.setPadding(dp10, 0, 0, 0);
            actions.addView(mTvDelete);

            // The position is looked up at tap time rather than captured at bind, so it stays
            // correct after rows above change. getAdapterPosition returns -1 while the row is
            // being removed or is not yet laid out, and that tap is dropped.
            mTvDetail.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (itemListener != null && pos >= 0) itemListener.onItem(pos);
            });
            mTvDelete.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (removeListener != null && pos >= 0) removeListener.onClick(pos);
            });
        }

        @Override
        public void build(NotificationDto object, int position) {
            // Only a readStatus of exactly 1 counts as read; 0, 2 or any other value shows the
            // title in bold.
            boolean unread = object.getReadStatus() != 1;
            mTvTitle.setText(object.getTitle());
            // Both typefaces are set explicitly, because otherwise a recycled holder would keep
            // the previous item's bold.
            mTvTitle.setTypeface(unread ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // A createTime of 0 or below clears the text instead of formatting it, so a recycled
            // row never shows a stale time.
            mTvTime.setText(object.getCreateTime() > 0 ? DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") : "");
            boolean chatRoomNotice = showType == NotificationListActivity.NOTIFICA_SYSTEM_TYPE && object.getType() == 6;
            mTvContent.setText(chatRoomNotice ? object.getViceTitle() : object.getContent());
        }
    }

    /**
     * "查看详情" on a row.
     */
    public interface OnItemListener {
        /**
         * Receives the adapter position current at tap time, always 0 or more.
         */
        void onItem(int position);
    }

    /**
     * "删除" on a row.
     */
    public interface OnRemoveListener {
        void onClick(int pos);
    }
}
