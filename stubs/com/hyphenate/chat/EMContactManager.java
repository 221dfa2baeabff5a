// Stand-in for the Easemob IM SDK's EMContactManager (native SDK not runnable on the JVM): the blacklist, kept by the IM relay.
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
    private final EMClient client;
    private final Set<String> blacklist = new LinkedHashSet<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        client.post("im/blacklist/add", "user", username);
        synchronized (blacklist) {
            blacklist.add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        client.post("im/blacklist/remove", "user", username);
        synchronized (blacklist) {
            blacklist.remove(username);
        }
    }

    public List<String> getBlackListUsernames() {
        synchronized (blacklist) {
            return new ArrayList<>(blacklist);
        }
    }

    // ---- used by the client ----

    void reset() {
        synchronized (blacklist) {
            blacklist.clear();
        }
    }

    void restore(JsonArray users) {
        synchronized (blacklist) {
            blacklist.clear();
            for (JsonElement e : users) blacklist.add(e.getAsString());
        }
    }
}
