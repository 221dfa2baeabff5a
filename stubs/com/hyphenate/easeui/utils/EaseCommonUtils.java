// Stand-in for the EaseUI kit's EaseCommonUtils (only part of it is served): the message digest and conversation type helpers the app calls.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

    /** A one-line text for a message: the text of a text message, a bracketed kind for the others. */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    /** 1 is a one-to-one chat, 2 a group, anything else a chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) return EMConversation.EMConversationType.Chat;
        if (chatType == 2) return EMConversation.EMConversationType.GroupChat;
        return EMConversation.EMConversationType.ChatRoom;
    }
}
