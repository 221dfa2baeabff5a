// Stand-in for the EaseUI kit's EaseChatMessageList (not served as a library): the message list of a chat screen, one plain row a message.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike EaseUI's list, which draws avatars and a separate row for each message type (image,
 * voice, location and so on), this stub builds a fresh plain row on every getView call: the sender
 * id over a text bubble. Non-text messages show only their bracketed label from getMessageDigest,
 * and failed sends get a suffix.
 */
public class EaseChatMessageList extends ListView {

    /** What a tap or long press on a row's sender name ("avatar") or bubble does. */
    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, int position, View view);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private EMConversation conversation;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    public EaseChatMessageList(Context context) {
        super(context);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void init(EMConversation conversation, MessageListItemClickListener listener) {
        this.conversation = conversation;
        this.itemClickListener = listener;
        setAdapter(adapter);
        refresh();
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider provider) {
        this.customRowProvider = provider;
        refresh();
    }

    /** Shows the conversation's loaded messages again. */
    public void refresh() {
        messages.clear();
        if (conversation != null) messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) setSelection(messages.size() - 1);
    }

    public void refreshSeekTo(int position) {
        refresh();
        if (position >= 0 && position < messages.size()) setSelection(position);
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage m = messages.get(position);
            // The provider's getCustomChatRowTypeCount() is never read here, so custom rows get no
            // view types of their own; EaseUI's adapter adds that count to its view types.
            if (customRowProvider != null && customRowProvider.getCustomChatRowType(m) > 0) {
                View custom = customRowProvider.getCustomChatRow(m, position, parent);
                if (custom != null) return custom;
            }
            Context c = parent.getContext();
            boolean sent = m.direct() == EMMessage.Direct.SEND;
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            int pad = dp(c, 8);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView name = new TextView(c);
            name.setText(m.getFrom());
            name.setTextColor(Color.GRAY);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(m.getFrom());
            });
            name.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(m.getFrom());
                return true;
            });
            TextView bubble = new TextView(c);
            String text = EaseCommonUtils.getMessageDigest(m, c);
            if (m.status() == EMMessage.Status.FAIL) text += "  (发送失败)";
            bubble.setText(text);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bubble.setTextColor(Color.BLACK);
            bubble.setBackgroundColor(sent ? 0xFFA0E75A : 0xFFFFFFFF);
            bubble.setPadding(pad, pad, pad, pad);
            bubble.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onBubbleClick(m);
            });
            bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onBubbleLongClick(m, position, v);
                return true;
            });
            row.addView(name);
            row.addView(bubble);
            return row;
        }
    }

    private static int dp(Context c, int dp) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }
}
