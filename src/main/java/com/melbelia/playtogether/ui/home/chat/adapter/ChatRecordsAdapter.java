/*
 * Lists one conversation's messages through the library's MutiRecyclerAdapter. Every row uses the
 * same ViewHolder, whose view tree is built in code instead of inflated from a layout, and build
 * fills it for each message. The three values given to the constructor stay fixed for the
 * adapter's life and decide, message by message, whose avatar and name are shown.
 */
package com.melbelia.playtogether.ui.home.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melbelia.playtogether.R;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Chat history with one user: per message the sender's avatar and name (the other user's from the
 * constructor when the message came from userChatId, otherwise the signed-in user's from Hawk
 * "avatar"/"nick_name"), its time (yyyy-MM-dd HH:mm) and its text ("[非文本消息]" for other kinds).
 * A row tap goes to the OnItemListener.
 */
public class ChatRecordsAdapter extends MutiRecyclerAdapter<EMMessage> {

    /**
     * A message whose getFrom equals this id is drawn with userAvatar and userName; with null no
     * message matches, so every row shows the signed-in user.
     */
    private final String userChatId;
    private final String userAvatar;
    private final String userName;

    public ChatRecordsAdapter(List<EMMessage> data, String userChatId, String userAvatar, String userName) {
        super(data);
        this.userChatId = userChatId;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every message gets the same row layout.
        return new ViewHolder(parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<EMMessage> {
        final CircleImageView mIvAvatar;
        final TextView mTvName;
        final TextView mTvTime;
        final TextView mTvContent;

        /**
         * The row is a horizontal LinearLayout with the 40dp avatar on the left and a column on
         * the right, holding the name-and-time line above the message text.
         */
        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            // Full width and content height are set before the row has a parent, so the row spans
            // the list while its height follows the text.
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            // The sides get 4px more than the 10dp top and bottom; if dp10 comes out as 20px, the
            // sides are 24px.
            root.setPadding(dp10 + 4, dp10, dp10 + 4, dp10);
            root.setBackgroundColor(Color.WHITE);

            mIvAvatar = new CircleImageView(context);
            int avatar = Dp2PxUtil.dip2px(context, 40);
            root.addView(mIvAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp10, 0, 0, 0);
            // Width 0 with weight 1 gives the column all the width left after the avatar, so long
            // text wraps instead of pushing past the row.
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout firstLine = new LinearLayout(context);
            firstLine.setOrientation(LinearLayout.HORIZONTAL);
            column.addView(firstLine);
            mTvName = new TextView(context);
            mTvName.setTextSize(14);
            mTvName.setTextColor(Color.parseColor("#333333"));
            // The name takes the leftover width of its line, which pushes the time to the right
            // end.
            firstLine.addView(mTvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTvTime = new TextView(context);
            mTvTime.setTextSize(11);
            mTvTime.setTextColor(Color.parseColor("#999999"));
            firstLine.addView(mTvTime);

            mTvContent = new TextView(context);
            mTvContent.setTextSize(14);
            mTvContent.setTextColor(Color.parseColor("#666666"));
            mTvContent.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvContent);
        }

        @Override
        public void build(EMMessage object, int position) {
            // Any sender other than userChatId, including the signed-in user's own messages, falls
            // to the Hawk values, and a missing Hawk key gives an empty string.
            boolean fromOther = userChatId != null && userChatId.equals(object.getFrom());
            String avatar = fromOther ? userAvatar : Hawk.get("avatar", "");
            String name = fromOther ? userName : Hawk.get("nick_name", "");
            // default_image is passed as the picture to use in place of the avatar.
            GlideUtil.loadPicture(avatar, mIvAvatar, R.drawable.default_image);
            mTvName.setText(name);
            // The pattern shows the date down to minutes, with no seconds.
            mTvTime.setText(TimeUtils.millis2String(object.getMsgTime(), "yyyy-MM-dd HH:mm"));
            // Only a text body has a string to show here; images, voice and any other kind get the
            // fixed placeholder text.
            if (object.getBody() instanceof EMTextMessageBody) {
                mTvContent.setText(((EMTextMessageBody) object.getBody()).getMessage());
            } else {
                mTvContent.setText("[非文本消息]");
            }
        }
    }
}
