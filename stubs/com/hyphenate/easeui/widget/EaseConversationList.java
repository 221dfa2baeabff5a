// Stand-in for the EaseUI kit's EaseConversationList (not served as a library): a list of conversations with their last message and unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike EaseUI's list, which shows an avatar, a display name and an unread badge, this stub's
 * rows show the raw conversation id with the unread count in brackets. Below it sits the last
 * message's digest followed by an MM-dd HH:mm time. The caller's list object itself is kept, not
 * copied.
 */
public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows this list; after the caller changes it, refresh() shows the change. */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context c = parent.getContext();
            EMConversation conversation = conversations.get(position);
            EMMessage last = conversation.getLastMessage();
            int unread = conversation.getUnreadMsgCount();
            int pad = Math.round(12 * c.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(c);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.BLACK);
            title.setText(conversation.conversationId() + (unread > 0 ? "  (" + unread + ")" : ""));
            TextView digest = new TextView(c);
            digest.setTextColor(Color.GRAY);
            digest.setSingleLine(true);
            if (last != null) {
                digest.setText(EaseCommonUtils.getMessageDigest(last, c) + "  "
                        + DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            }
            row.addView(title);
            row.addView(digest);
            return row;
        }
    }
}
