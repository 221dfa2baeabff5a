package com.melbelia.playtogether.ui.message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.melbelia.playtogether.ui.home.chat.AuthHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

/** The other side of a test conversation: a fresh account that talks to the IM relay over HTTP as its /im protocol allows. */
public final class ImPeer {
    private static int next;
    public final State.Row user;
    public final String hxId;
    private final String token;

    private ImPeer(State.Row user, String hxId) {
        this.user = user;
        this.hxId = hxId;
        this.token = post("im/login", "user", hxId, "pwd", hxId + AuthHelper.PASSWORD_SUFFIX).get("token").getAsString();
    }

    /** An IM-only account, such as the customer service one. */
    public static ImPeer imAccount(String hxId) {
        return new ImPeer(null, hxId);
    }

    /** A new account on the server (login password Seed.PASSWORD) with its IM login. */
    public static ImPeer fresh(String nickname) {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + next++) % 100_000_000);
        State.Row u = AccountApi.newUser(TestServer.SERVER, phone, Seed.PASSWORD, nickname, "", 1, "杭州");
        return new ImPeer(u, u.str("hxId"));
    }

    private String sessionId;

    /** Calls the main server as this user (logged in there on the first call); returns the whole answer. */
    public JsonObject call(String api, String... kv) {
        if (sessionId == null) {
            JsonObject login = main("user/login", "phone", phone(), "password", Seed.PASSWORD);
            sessionId = login.getAsJsonObject("data").get("sessionId").getAsString();
        }
        return main(api, kv);
    }

    private JsonObject main(String api, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder req = new Request.Builder().url(System.getProperty("playtogether.server") + "bxpw/api/" + api + ".json")
                .post(form.build());
        if (sessionId != null) req.header("sessionId", sessionId);
        try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Joins an IM chat room on the relay and sends a text there with the attributes the room screens set. */
    public void say(String chatRoomId, String text) {
        post("im/room/join", "token", token, "roomId", chatRoomId);
        JsonObject a = raw("im/send", "token", token, "to", chatRoomId, "msgId", UUID.randomUUID().toString(), "chatType", "ChatRoom",
                "type", "TXT", "body", "{\"message\":\"" + text + "\"}",
                "attrs", "{\"userId\":" + id() + ",\"username\":\"" + user.str("nickname") + "\",\"type\":\"3\",\"isChatMessage\":\"1\"}");
        if (!"200".equals(a.get("code").getAsString())) throw new AssertionError(a.toString());
    }

    public String phone() {
        return user.str("phone");
    }

    public long id() {
        return user.num("id");
    }

    public JsonObject send(String to, String text) {
        JsonObject a = trySend(to, text);
        if (!"200".equals(a.get("code").getAsString())) throw new AssertionError(a.toString());
        return a.getAsJsonObject("data");
    }

    /** The relay's whole answer to a text message: code, msg, data. */
    public JsonObject trySend(String to, String text) {
        return trySend(to, "TXT", "{\"message\":\"" + text + "\"}");
    }

    /** The relay's whole answer to a one-to-one message of this type (TXT, IMAGE, VOICE) and body JSON. */
    public JsonObject trySend(String to, String type, String body) {
        return raw("im/send", "token", token, "to", to, "msgId", UUID.randomUUID().toString(), "chatType", "Chat",
                "type", type, "body", body);
    }

    /** Puts the IM user on this peer's relay blacklist, as the app's block does. */
    public void block(String hxId) {
        post("im/blacklist/add", "token", token, "user", hxId);
    }

    /** Every message the relay has delivered to this peer, oldest first, as the relay hands them out. */
    public com.google.gson.JsonArray inbox() {
        return post("im/poll", "token", token, "after", "0", "eventAfter", "0").getAsJsonArray("messages");
    }

    /** The app's own IM client logs in as this peer (the screens' user), as the login screens do. */
    public void loginApp() {
        AuthHelper.getInstance().login(RuntimeEnvironment.getApplication(), hxId, "", (com.hyphenate.EMCallBack) null);
        long end = System.currentTimeMillis() + 30_000;
        while (!EMClient.getInstance().isConnected()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("IM login timed out");
            sleep();
        }
    }

    static JsonObject post(String path, String... kv) {
        JsonObject a = raw(path, kv);
        if (!"200".equals(a.get("code").getAsString())) throw new AssertionError(a.toString());
        return a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new JsonObject();
    }

    static JsonObject raw(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(System.getProperty("playtogether.server") + path).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
