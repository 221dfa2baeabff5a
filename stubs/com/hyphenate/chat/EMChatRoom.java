// Stand-in for the Easemob IM SDK's EMChatRoom (native SDK not runnable on the JVM): a chat room as the IM relay last described it.
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatRoom {
    private final String id;
    private final String name;
    private final String owner;
    private final List<String> members = new ArrayList<>();
    private final List<String> admins = new ArrayList<>();
    private final Map<String, Long> mutes = new LinkedHashMap<>();

    EMChatRoom(JsonObject o) {
        id = o.get("roomId").getAsString();
        name = o.has("name") && !o.get("name").isJsonNull() ? o.get("name").getAsString() : id;
        owner = o.has("owner") && !o.get("owner").isJsonNull() ? o.get("owner").getAsString() : "";
        for (JsonElement e : o.getAsJsonArray("members")) members.add(e.getAsString());
        for (JsonElement e : o.getAsJsonArray("admins")) admins.add(e.getAsString());
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("mutes").entrySet()) {
            mutes.put(e.getKey(), e.getValue().getAsLong());
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    /** The members in the room other than the owner. */
    public List<String> getMemberList() {
        List<String> list = new ArrayList<>(members);
        list.remove(owner);
        return list;
    }

    /** Everyone in the room, the owner included. */
    public int getMemberCount() {
        return members.size();
    }

    public List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    /** Muted members and when their muting ends (ms since the epoch). */
    public Map<String, Long> getMuteList() {
        return Collections.unmodifiableMap(mutes);
    }

    @Override
    public String toString() {
        return "EMChatRoom{id=" + id + ", name=" + name + ", owner=" + owner + ", members=" + members + ", admins=" + admins + "}";
    }
}
