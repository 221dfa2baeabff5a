// Stand-in for the Easemob IM SDK's EMChatManager (native SDK not runnable on the JVM): local conversations, sending through the IM relay, message listeners.
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with this id, or null when there is none. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversations.get(id);
        if (c == null && createIfNotExists && id != null) {
            c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            conversations.put(id, c);
        }
        return c;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Unread received messages over all conversations. */
    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : conversations.values()) n += c.getUnreadMsgCount();
        return n;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c;
        synchronized (this) {
            c = conversations.remove(id);
        }
        if (c == null) return false;
        if (deleteMessages) client.fireAndForget("im/deleteConversation", "conversationId", id);
        return true;
    }

    /**
     * Adds the message to its conversation and sends it through the relay in the background (a
     * picture or voice file is uploaded to the relay first, and its body gets the file's URL). The
     * message's status callback hears the outcome: a refused message (e.g. from a muted chat room
     * member, or to a user who blacklisted the sender) gets onError with the relay's code.
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) message.setFrom(client.getCurrentUser());
        message.setStatus(EMMessage.Status.INPROGRESS);
        getConversation(message.conversationId(), typeOf(message.getChatType()), true).append(message);
        client.runAsync(() -> {
            EMCallBack cb = message.getMessageStatusCallback();
            try {
                if (message.getBody() instanceof EMFileMessageBody) {
                    EMFileMessageBody file = (EMFileMessageBody) message.getBody();
                    if (file.getRemoteUrl() == null) file.setRemoteUrl(client.upload(new File(file.getLocalUrl())));
                }
                JsonObject d = client.post("im/send", "msgId", message.getMsgId(), "to", message.getTo(),
                        "chatType", message.getChatType().name(), "type", message.getType().name(),
                        "body", message.bodyJson(), "attrs", message.attributesJson(),
                        "time", String.valueOf(message.getMsgTime())).getAsJsonObject();
                message.setMsgTime(d.get("time").getAsLong());
                message.setStatus(EMMessage.Status.SUCCESS);
                if (cb != null) cb.onSuccess();
            } catch (HyphenateException e) {
                message.setStatus(EMMessage.Status.FAIL);
                if (cb != null) cb.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    // ---- used by the client ----

    static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.ChatRoom) return EMConversation.EMConversationType.ChatRoom;
        if (chatType == EMMessage.ChatType.GroupChat) return EMConversation.EMConversationType.GroupChat;
        return EMConversation.EMConversationType.Chat;
    }

    synchronized void reset() {
        conversations.clear();
    }

    synchronized void removeLocal(String id) {
        conversations.remove(id);
    }

    /** Rebuilds the conversations from the history the relay returns at login. */
    void restore(JsonArray messages, JsonArray exts) {
        synchronized (this) {
            conversations.clear();
            for (JsonElement e : messages) {
                EMMessage m = EMMessage.fromRow(e.getAsJsonObject());
                getConversation(m.conversationId(), typeOf(m.getChatType()), true).append(m);
            }
            for (EMConversation c : conversations.values()) c.unloadAllButLast();
            for (JsonElement e : exts) {
                JsonObject o = e.getAsJsonObject();
                getConversation(o.get("conversationId").getAsString(), EMConversation.EMConversationType.Chat, true)
                        .restoreExt(o.get("ext").isJsonNull() ? "" : o.get("ext").getAsString());
            }
        }
    }

    /** On the main thread: files received messages into their conversations and tells the listeners. */
    void deliver(List<EMMessage> received) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : received) {
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
            } else {
                getConversation(m.conversationId(), typeOf(m.getChatType()), true).append(m);
                normal.add(m);
            }
        }
        for (EMMessageListener l : listeners) {
            if (!normal.isEmpty()) l.onMessageReceived(new ArrayList<>(normal));
            if (!cmd.isEmpty()) l.onCmdMessageReceived(new ArrayList<>(cmd));
        }
    }
}
