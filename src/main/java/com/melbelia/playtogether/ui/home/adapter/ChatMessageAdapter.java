/*
 * Builds one chat row per item. getView reuses or creates a LinearLayout holding a single TextView
 * bubble, then picks its text with notice() for NoticDto items or message() for EMMessage items.
 * Item types it does not handle, and messages addressed to another room, produce no text, so their
 * row is set to GONE rather than removed from the list. The helper append() adds each piece of
 * text with its own colour span, so one bubble can mix the name, message and gift colours.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.melbelia.playtogether.dto.NoticDto;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Public screen of a voice chat room. Items are NoticDto (type 1 system notice, 2 room notice) or
 * room EMMessages whose "type" attribute tells the kind: "2" someone entered or left, "3" a chat
 * line, "4" a gift (em_gift_name, gift_num, gift_receive_username). The sender's name comes from
 * the "username" attribute. Each item is one bubble of coloured text.
 */
public class ChatMessageAdapter extends BaseAdapter {

    private static final int NAME_COLOR = Color.parseColor("#FFD86E");
    private static final int TEXT_COLOR = Color.WHITE;
    private static final int NOTICE_COLOR = Color.parseColor("#7EE1FF");
    private static final int GIFT_COLOR = Color.parseColor("#FF8FB1");

    private final Context context;
    /**
     * Mixed element types; each is checked with instanceof in getView.
     */
    private final List<Object> list;
    /** The room's Easemob id; only messages of this room are shown. */
    private final String chatRoomId;

    public ChatMessageAdapter(Context context, List<Object> list, String chatRoomId) {
        this.context = context;
        this.list = list;
        this.chatRoomId = chatRoomId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView bubble;
        // Reuse assumes that any LinearLayout passed back has a TextView as its first child, which
        // holds for every row this method builds.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            bubble = (TextView) row.getChildAt(0);
        } else {
            row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The base pad is 4dp. Rows get 8dp horizontal and 4dp vertical padding; the bubble
            // gets 8dp horizontal and 4dp plus 2px vertical.
            int pad = Dp2PxUtil.dip2px(context, 4);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            bubble = new TextView(context);
            bubble.setTextSize(13);
            bubble.setTextColor(TEXT_COLOR);
            bubble.setPadding(pad * 2, pad + 2, pad * 2, pad + 2);
            GradientDrawable bg = new GradientDrawable();
            // A translucent dark fill with 12dp rounded corners forms the bubble behind the white
            // text.
            bg.setColor(Color.parseColor("#33000000"));
            bg.setCornerRadius(Dp2PxUtil.dip2px(context, 12));
            bubble.setBackground(bg);
            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Object item = getItem(position);
        CharSequence text = null;
        if (item instanceof NoticDto) {
            text = notice((NoticDto) item);
        } else if (item instanceof EMMessage) {
            EMMessage message = (EMMessage) item;
            // A message is shown when no room id was given, when it has no recipient, or when its
            // recipient equals chatRoomId. For example, with chatRoomId "A" and getTo() "B", the
            // row is hidden.
            if (chatRoomId == null || TextUtils.isEmpty(message.getTo()) || chatRoomId.equals(message.getTo())) {
                text = message(message);
            }
        }
        // The text is cleared so that a recycled hidden row does not keep a previous message.
        if (text == null) {
            row.setVisibility(View.GONE);
            bubble.setText("");
        } else {
            row.setVisibility(View.VISIBLE);
            bubble.setText(text);
        }
        return row;
    }

    private CharSequence notice(NoticDto notice) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Type 1 gets the system-notice label, and every other type gets the room-notice label.
        append(builder, notice.getType() == 1 ? "系统公告：" : "群公告：", NOTICE_COLOR);
        append(builder, notice.getContent() == null ? "" : notice.getContent(), NOTICE_COLOR);
        return builder;
    }

    private CharSequence message(EMMessage message) {
        // A missing type attribute defaults to "3". That value, and any type other than "2" or
        // "4", falls into the plain chat branch.
        String type = message.getStringAttribute("type", "3");
        // Falls back to the sender id when there is no username attribute.
        String name = message.getStringAttribute("username", message.getFrom());
        String content = "";
        EMMessageBody body = message.getBody();
        // A body that is not text leaves the content empty, so only the name is shown.
        if (body instanceof EMTextMessageBody) {
            content = ((EMTextMessageBody) body).getMessage();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if ("4".equals(type)) {
            append(builder, name == null ? "" : name, NAME_COLOR);
            String receiver = message.getStringAttribute("gift_receive_username", "");
            // With receiver "abc" this piece reads " 送给 abc "; with no receiver it reads " 送出 ".
            append(builder, TextUtils.isEmpty(receiver) ? " 送出 " : " 送给 " + receiver + " ", TEXT_COLOR);
            append(builder, message.getStringAttribute("em_gift_name", "礼物"), GIFT_COLOR);
            // The gift count defaults to "1"; for example, gift_num "3" appends " x3".
            append(builder, " x" + message.getStringAttribute("gift_num", "1"), GIFT_COLOR);
        } else if ("2".equals(type)) {
            append(builder, name == null ? "" : name, NAME_COLOR);
            append(builder, " " + content, NOTICE_COLOR);
        } else {
            append(builder, (name == null ? "" : name) + "：", NAME_COLOR);
            append(builder, content, TEXT_COLOR);
        }
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String text, int color) {
        // The span covers only the newly added text. For example, if the builder holds 5 chars and
        // "hi" is appended, the span runs from 5 to 7. Exclusive bounds keep later appends out of
        // this colour.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
