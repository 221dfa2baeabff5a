// Stand-in for the Easemob IM SDK's EMChatRoomManager (native SDK not runnable on the JVM): chat rooms kept by the IM relay and their events.
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new ConcurrentHashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    /** Joins in the background; the relay makes the room (owned by this user) if it has none with this id. */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        client.runAsync(() -> {
            try {
                EMChatRoom room = keep(client.post("im/room/join", "roomId", roomId));
                if (callback != null) callback.onSuccess(room);
            } catch (HyphenateException e) {
                if (callback != null) callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** Leaves in the background; the room's local conversation is dropped. */
    public void leaveChatRoom(String roomId) {
        rooms.remove(roomId);
        client.chatManager().removeLocal(roomId);
        client.fireAndForget("im/room/leave", "roomId", roomId);
    }

    public EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId) throws HyphenateException {
        return keep(client.post("im/room/get", "roomId", roomId));
    }

    /** Only the owner may add admins. */
    public EMChatRoom addChatRoomAdmin(String roomId, String admin) throws HyphenateException {
        return keep(client.post("im/room/addAdmin", "roomId", roomId, "user", admin));
    }

    public EMChatRoom removeChatRoomAdmin(String roomId, String admin) throws HyphenateException {
        return keep(client.post("im/room/removeAdmin", "roomId", roomId, "user", admin));
    }

    /**
     * The owner or an admin mutes members for duration ms (0 or less: until unmuted); the relay
     * then refuses their room messages.
     */
    public EMChatRoom muteChatRoomMembers(String roomId, List<String> members, long duration) throws HyphenateException {
        return keep(client.post("im/room/mute", "roomId", roomId, "users", join(members), "duration", String.valueOf(duration)));
    }

    public EMChatRoom unMuteChatRoomMembers(String roomId, List<String> members) throws HyphenateException {
        return keep(client.post("im/room/unmute", "roomId", roomId, "users", join(members)));
    }

    // ---- used by the client ----

    void reset() {
        rooms.clear();
    }

    /** On the main thread: updates the known rooms and tells the listeners of the relay's room events. */
    void deliver(JsonArray events) {
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            String roomId = ev.get("roomId").getAsString();
            String roomName = ev.has("roomName") && !ev.get("roomName").isJsonNull() ? ev.get("roomName").getAsString() : roomId;
            if (ev.has("room") && ev.get("room").isJsonObject() && rooms.containsKey(roomId)) keep(ev.get("room"));
            List<String> users = new ArrayList<>();
            for (JsonElement u : ev.getAsJsonArray("users")) users.add(u.getAsString());
            long expire = ev.has("expire") ? ev.get("expire").getAsLong() : 0;
            for (EMChatRoomChangeListener l : listeners) {
                switch (ev.get("event").getAsString()) {
                    case "memberJoined":
                        for (String u : users) l.onMemberJoined(roomId, u);
                        break;
                    case "memberExited":
                        for (String u : users) l.onMemberExited(roomId, roomName, u);
                        break;
                    case "muteListAdded":
                        l.onMuteListAdded(roomId, new ArrayList<>(users), expire);
                        break;
                    case "muteListRemoved":
                        l.onMuteListRemoved(roomId, new ArrayList<>(users));
                        break;
                    case "adminAdded":
                        for (String u : users) l.onAdminAdded(roomId, u);
                        break;
                    case "adminRemoved":
                        for (String u : users) l.onAdminRemoved(roomId, u);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private EMChatRoom keep(JsonElement info) {
        EMChatRoom room = new EMChatRoom(info.getAsJsonObject());
        rooms.put(room.getId(), room);
        return room;
    }

    private static String join(List<String> users) {
        return users == null ? "" : String.join(",", users);
    }
}
