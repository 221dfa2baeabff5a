// Stand-in for the Easemob IM SDK's EMMessage (native SDK not runnable on the JVM): one message with its ext attributes, as carried by the IM relay.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private String msgId = UUID.randomUUID().toString().replace("-", "");
    private String from;
    private String to;
    private final Type type;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();
    private volatile Status status = Status.CREATE;
    private volatile boolean unread;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    /** A text message from the logged-in user to a user (or, after setChatType, to a chat room). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return outgoing(Type.TXT, new EMTextMessageBody(content), username);
    }

    private static EMMessage outgoing(Type type, EMMessageBody body, String username) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.body = body;
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = username;
        return m;
    }

    /** A picture message; null when the file does not exist. The file is uploaded when the message is sent. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        // sendOriginalImage is ignored in this stub. The real SDK keeps it on the image body,
        // where it decides whether the full-size picture or a compressed copy is sent.
        File file = new File(filePath);
        if (!file.exists()) return null;
        return outgoing(Type.IMAGE, new EMImageMessageBody(file), username);
    }

    /** A voice message of timeLength seconds; null when the file does not exist. */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        File file = new File(filePath);
        if (!file.exists()) return null;
        return outgoing(Type.VOICE, new EMVoiceMessageBody(file, timeLength), username);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** The sender's user name. */
    public String getUserName() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** The conversation it belongs to: the other user of a one-to-one chat, else the room. */
    public String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) return from;
        return to;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    /**
     * Only text, int, long and boolean values can be set in this stub. The real SDK also accepts
     * JSONObject and JSONArray attribute values.
     */
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object v = attributes.get(key);
        if (v == null) throw new HyphenateException(500, "attribute " + key + " not found");
        return String.valueOf(v);
    }

    /** The attribute as text (numbers and booleans as written), or def when absent. */
    public String getStringAttribute(String key, String def) {
        Object v = attributes.get(key);
        return v == null ? def : String.valueOf(v);
    }

    public int getIntAttribute(String key, int def) {
        return (int) getLongAttribute(key, def);
    }

    public long getLongAttribute(String key, long def) {
        Object v = attributes.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? def : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBooleanAttribute(String key, boolean def) {
        Object v = attributes.get(key);
        if (v instanceof Boolean) return (Boolean) v;
        return v == null ? def : Boolean.parseBoolean(String.valueOf(v));
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    /** Two message objects are the same message when their ids are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof EMMessage && msgId.equals(((EMMessage) o).msgId);
    }

    @Override
    public int hashCode() {
        return msgId.hashCode();
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", chatType:" + chatType + ", body:" + body
                + ", ext:" + attributes + ", time:" + msgTime + "}";
    }

    // ---- wire form used with the IM relay ----

    String bodyJson() {
        JsonObject o = new JsonObject();
        if (body instanceof EMTextMessageBody) o.addProperty("message", ((EMTextMessageBody) body).getMessage());
        if (body instanceof EMFileMessageBody) {
            o.addProperty("url", ((EMFileMessageBody) body).getRemoteUrl());
            o.addProperty("filename", ((EMFileMessageBody) body).getFileName());
        }
        if (body instanceof EMVoiceMessageBody) o.addProperty("length", ((EMVoiceMessageBody) body).getLength());
        return o.toString();
    }

    String attributesJson() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Number) o.addProperty(e.getKey(), (Number) v);
            else if (v instanceof Boolean) o.addProperty(e.getKey(), (Boolean) v);
            else o.addProperty(e.getKey(), String.valueOf(v));
        }
        return o.toString();
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** A message as the relay hands it out: one row of the user's own copy. */
    static EMMessage fromRow(JsonObject row) {
        Direct direct = "SEND".equals(str(row, "direct")) ? Direct.SEND : Direct.RECEIVE;
        Type type;
        try {
            type = Type.valueOf(str(row, "type"));
        } catch (RuntimeException e) {
            type = Type.TXT;
        }
        EMMessage m = new EMMessage(type, direct);
        m.msgId = str(row, "msgId");
        m.from = str(row, "from");
        m.to = str(row, "to");
        try {
            m.chatType = ChatType.valueOf(str(row, "chatType"));
        } catch (RuntimeException e) {
            m.chatType = ChatType.Chat;
        }
        m.msgTime = row.has("time") ? row.get("time").getAsLong() : System.currentTimeMillis();
        m.unread = row.has("unread") && row.get("unread").getAsBoolean();
        m.status = Status.SUCCESS;
        JsonObject body = parse(str(row, "body"));
        // Only image and voice rows get a file body here, and every other type (VIDEO, LOCATION,
        // FILE, CMD) gets a text body. The real SDK gives each of these types its own body class.
        if (type == Type.IMAGE) {
            m.body = new EMImageMessageBody(str(body, "url"), str(body, "filename"));
        } else if (type == Type.VOICE) {
            m.body = new EMVoiceMessageBody(str(body, "url"), str(body, "filename"), body.has("length") ? body.get("length").getAsInt() : 0);
        } else {
            m.body = new EMTextMessageBody(body.has("message") ? body.get("message").getAsString() : "");
        }
        for (Map.Entry<String, JsonElement> e : parse(str(row, "attrs")).entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            JsonPrimitive p = e.getValue().getAsJsonPrimitive();
            if (p.isBoolean()) m.attributes.put(e.getKey(), p.getAsBoolean());
            else if (p.isNumber()) {
                String s = p.getAsString();
                m.attributes.put(e.getKey(), s.contains(".") || s.contains("e") || s.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong());
            } else m.attributes.put(e.getKey(), p.getAsString());
        }
        return m;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement e = JsonParser.parseString(json == null ? "{}" : json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
