// Stand-in for the Easemob IM SDK's EMClient (native SDK not runnable on the JVM): a small IM client over OkHttp to the replacement server's /im relay.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the /im/... routes of stubs/server/ImRelay at the system property playtogether.server
 * (default http://127.0.0.1:8085/). While logged in, a background thread polls the relay every
 * 200 ms and hands new messages and chat room events to the listeners on the main thread.
 */
public class EMClient {

    /** Error codes the stand-in reports, as the IM service numbers them. */
    static final int NETWORK_ERROR = 2;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int INVALID_USER_NAME = 101;
    static final int FILE_NOT_FOUND = 401;

    private static final EMClient INSTANCE = new EMClient();
    private static final String PREFS = "hyphenate_stand_in";

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private Context context;
    private EMOptions options = new EMOptions();
    private ExecutorService worker = newWorker();
    private EMChatManager chatManager = new EMChatManager(this);
    private EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private EMContactManager contactManager = new EMContactManager(this);
    private EMConferenceManager conferenceManager = new EMConferenceManager(this);
    private volatile Session session;

    /** The logged-in user, the relay's token for it and how far its inbox has been read. */
    static final class Session {
        final String user;
        final String pwd;
        volatile String token;
        long after;
        long eventAfter;

        Session(String user, String pwd) {
            this.user = user;
            this.pwd = pwd;
        }
    }

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client for an application. A new application (as each Robolectric test makes)
     * starts from a clean client: no listeners, conversations or session of the previous one.
     * With auto-login, the user saved by the last login is logged in again in the background.
     */
    public synchronized void init(Context ctx, EMOptions opts) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) return;
        session = null;
        worker.shutdown();
        worker = newWorker();
        context = app;
        options = opts == null ? new EMOptions() : opts;
        chatManager = new EMChatManager(this);
        chatroomManager = new EMChatRoomManager(this);
        contactManager = new EMContactManager(this);
        conferenceManager = new EMConferenceManager(this);
        SharedPreferences sp = prefs();
        String user = sp.getString("user", null);
        String pwd = sp.getString("pwd", null);
        if (options.getAutoLogin() && user != null && pwd != null) {
            Session s = new Session(user, pwd);
            session = s;
            startPolling(s);
        }
    }

    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMConferenceManager conferenceManager() {
        return conferenceManager;
    }

    /**
     * Logs in on the relay, which makes the account on the first login with that password and
     * checks it afterwards; then loads the user's history and starts receiving.
     */
    public void login(String username, String password, EMCallBack callback) {
        runAsync(() -> {
            if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                if (callback != null) callback.onError(INVALID_USER_NAME, "用户名或密码为空");
                return;
            }
            Session current = session;
            if (current != null && current.token != null) {
                if (current.user.equals(username)) {
                    if (callback != null) callback.onSuccess();
                } else if (callback != null) {
                    callback.onError(USER_ALREADY_LOGIN, "已登录其他用户 " + current.user);
                }
                return;
            }
            Session s = new Session(username, password);
            try {
                connect(s);
            } catch (HyphenateException e) {
                if (callback != null) callback.onError(e.getErrorCode(), e.getDescription());
                return;
            }
            session = s;
            if (context != null) prefs().edit().putString("user", username).putString("pwd", password).apply();
            startPolling(s);
            if (callback != null) callback.onSuccess();
        });
    }

    /** Logs out at once: receiving stops and the local conversations and rooms are dropped. */
    public int logout(boolean unbindToken) {
        Session s = session;
        session = null;
        if (context != null) prefs().edit().remove("user").remove("pwd").apply();
        chatManager.reset();
        chatroomManager.reset();
        contactManager.reset();
        if (s != null && s.token != null) {
            String token = s.token;
            runAsync(() -> {
                try {
                    request("im/logout", token);
                } catch (HyphenateException ignored) {
                    // the relay forgets the token anyway when it restarts
                }
            });
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) runAsync(callback::onSuccess);
    }

    public boolean isLoggedInBefore() {
        return session != null;
    }

    public String getCurrentUser() {
        Session s = session;
        return s == null ? null : s.user;
    }

    public boolean isConnected() {
        Session s = session;
        return s != null && s.token != null;
    }

    // ---- shared by the managers ----

    Context getContext() {
        return context;
    }

    /** Runs work off the caller's thread, in order; SDK callbacks are called from there. */
    void runAsync(Runnable r) {
        worker.execute(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /** Runs r on the main thread, where message and chat room listeners are called. */
    void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Calls the relay as the logged-in user and returns the answer's data. */
    JsonElement post(String path, String... params) throws HyphenateException {
        Session s = session;
        if (s == null || s.token == null) throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        return request(path, s.token, params);
    }

    /** Tells the relay of a local change without waiting; failures are ignored. */
    void fireAndForget(String path, String... params) {
        if (!isConnected()) return;
        runAsync(() -> {
            try {
                post(path, params);
            } catch (HyphenateException ignored) {
                // the local state stays changed
            }
        });
    }

    // ---- the relay ----

    private static ExecutorService newWorker() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "em-worker");
            t.setDaemon(true);
            return t;
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String serverUrl() {
        String url = System.getProperty("playtogether.server", "http://127.0.0.1:8085/");
        return url.endsWith("/") ? url : url + "/";
    }

    JsonElement request(String path, String token, String... params) throws HyphenateException {
        FormBody.Builder form = new FormBody.Builder();
        if (token != null) form.add("token", token);
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) form.add(params[i], params[i + 1]);
        }
        return answer(new Request.Builder().url(serverUrl() + path).post(form.build()).build());
    }

    /** Uploads a message's file to the relay's file store as the logged-in user; returns the file's URL there. */
    String upload(File file) throws HyphenateException {
        Session s = session;
        if (s == null || s.token == null) throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        if (!file.isFile()) throw new HyphenateException(FILE_NOT_FOUND, "文件不存在: " + file);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", s.token)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        return answer(new Request.Builder().url(serverUrl() + "im/chatfiles").post(body).build())
                .getAsJsonObject().get("url").getAsString();
    }

    private JsonElement answer(Request req) throws HyphenateException {
        try (Response resp = http.newCall(req).execute()) {
            String text = resp.body() == null ? "" : resp.body().string();
            JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
            String code = answer.has("code") ? answer.get("code").getAsString() : "";
            if ("200".equals(code)) return answer.get("data");
            String msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : code;
            int n;
            try {
                n = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                n = 1;
            }
            throw new HyphenateException(n, msg);
        } catch (IOException | RuntimeException e) {
            throw new HyphenateException(NETWORK_ERROR, "IM 服务连接失败: " + e);
        }
    }

    /** Logs the session in on the relay and loads its history, blacklist and inbox position. */
    private void connect(Session s) throws HyphenateException {
        JsonObject login = request("im/login", null, "user", s.user, "pwd", s.pwd).getAsJsonObject();
        String token = login.get("token").getAsString();
        JsonObject sync = request("im/sync", token).getAsJsonObject();
        s.after = sync.get("after").getAsLong();
        s.eventAfter = sync.get("eventAfter").getAsLong();
        chatManager.restore(sync.getAsJsonArray("messages"), sync.getAsJsonArray("conversations"));
        contactManager.restore(sync.getAsJsonArray("blacklist"));
        s.token = token;
    }

    /** While s is the session: connects when needed and fetches the inbox every 200 ms. */
    private void startPolling(Session s) {
        Thread t = new Thread(() -> {
            while (session == s) {
                try {
                    if (s.token == null) {
                        connect(s);
                    } else {
                        poll(s);
                    }
                } catch (HyphenateException e) {
                    if (e.getErrorCode() == USER_NOT_LOGIN) s.token = null;
                    sleep(1000);
                }
                sleep(200);
            }
        }, "em-poll");
        t.setDaemon(true);
        t.start();
    }

    private void poll(Session s) throws HyphenateException {
        JsonObject inbox = request("im/poll", s.token, "after", String.valueOf(s.after),
                "eventAfter", String.valueOf(s.eventAfter)).getAsJsonObject();
        s.after = inbox.get("after").getAsLong();
        s.eventAfter = inbox.get("eventAfter").getAsLong();
        List<EMMessage> messages = new ArrayList<>();
        for (JsonElement e : inbox.getAsJsonArray("messages")) messages.add(EMMessage.fromRow(e.getAsJsonObject()));
        JsonArray events = inbox.getAsJsonArray("events");
        if (messages.isEmpty() && events.size() == 0) return;
        EMChatManager chat = chatManager;
        EMChatRoomManager rooms = chatroomManager;
        onMain(() -> {
            if (session != s) return;
            rooms.deliver(events);
            chat.deliver(messages);
        });
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
