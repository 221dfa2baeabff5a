// Stand-in for the Easemob IM SDK's EMConversation (native SDK not runnable on the JVM): one conversation's messages, read state and ext field.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Its "database" is the history the IM relay returned at login plus what arrived since; of it, a
 * window of recent messages is "loaded" in memory (getAllMessages), grown by loadMoreMsgFromDB.
 */
public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk}

    private final String id;
    private final EMConversationType type;
    /** Every message of the conversation, oldest first. */
    private final List<EMMessage> all = new ArrayList<>();
    /** Index in all of the oldest message loaded into memory. */
    private int loadedFrom;
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The messages loaded in memory, oldest first; a copy the caller may change. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(all.subList(loadedFrom, all.size()));
    }

    /** The number of messages the conversation holds, loaded or not. */
    public synchronized int getAllMsgCount() {
        return all.size();
    }

    public synchronized EMMessage getLastMessage() {
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        EMMessage m = find(msgId);
        if (m != null && markAsRead) markMessageAsRead(msgId);
        return m;
    }

    /**
     * Loads up to pageSize messages older than startMsgId into memory (all of them when pageSize
     * is large) and returns them; a null or unknown startMsgId starts after the newest message.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = all.size();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getMsgId().equals(startMsgId)) {
                end = i;
                break;
            }
        }
        int from = (int) Math.max(0L, (long) end - Math.max(0, pageSize));
        loadedFrom = Math.min(loadedFrom, from);
        return new ArrayList<>(all.subList(from, end));
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : all) if (m.isUnread()) n++;
        return n;
    }

    public void markAllMessagesAsRead() {
        boolean any = false;
        synchronized (this) {
            for (EMMessage m : all) {
                if (m.isUnread()) {
                    m.setUnread(false);
                    any = true;
                }
            }
        }
        if (any) EMClient.getInstance().fireAndForget("im/read", "conversationId", id);
    }

    public void markMessageAsRead(String msgId) {
        EMMessage m;
        synchronized (this) {
            m = find(msgId);
        }
        if (m != null && m.isUnread()) {
            m.setUnread(false);
            EMClient.getInstance().fireAndForget("im/read", "conversationId", id, "msgId", msgId);
        }
    }

    public void removeMessage(String msgId) {
        synchronized (this) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getMsgId().equals(msgId)) {
                    all.remove(i);
                    if (i < loadedFrom) loadedFrom--;
                    break;
                }
            }
        }
        EMClient.getInstance().fireAndForget("im/deleteMessage", "msgId", msgId);
    }

    public synchronized void clearAllMessages() {
        all.clear();
        loadedFrom = 0;
    }

    /** The app's own text kept with the conversation (e.g. "toTop"); "" when never set. */
    public synchronized String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        synchronized (this) {
            extField = ext == null ? "" : ext;
        }
        EMClient.getInstance().fireAndForget("im/ext", "conversationId", id, "ext", extField);
    }

    // ---- used by the chat manager ----

    synchronized void append(EMMessage m) {
        if (find(m.getMsgId()) == null) all.add(m);
    }

    /** After the login sync only the newest message is in memory, as after opening the local database. */
    synchronized void unloadAllButLast() {
        loadedFrom = Math.max(0, all.size() - 1);
    }

    synchronized void restoreExt(String ext) {
        extField = ext == null ? "" : ext;
    }

    private EMMessage find(String msgId) {
        for (EMMessage m : all) if (m.getMsgId().equals(msgId)) return m;
        return null;
    }
}
