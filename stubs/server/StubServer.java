// Replacement for the app's servers (not available here): one small in-process program that serves the
// main server (/bxpw/api/...), the voice-room server (/api/...), the IM relay (/im/...) over HTTP and the
// voice-room WebSocket (port + 1), each answer computed from its own state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** A route answers one path; it returns the "data" of the answer or throws Fail. */
    public interface Route {
        Object handle(Call call) throws Fail;
    }

    /** A refused request: the code and message the server answers with. */
    public static class Fail extends Exception {
        public final String code;
        /** Optional "data" of the failure answer (e.g. the token handed on with "50000014"). */
        public final Object data;

        public Fail(String code, String message) {
            this(code, message, null);
        }

        public Fail(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** An answer sent as it is, without the envelope (files, the upload host's JSON). */
    public static class Raw {
        public final int status;
        public final String type;
        public final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public static Raw json(int status, Object body) {
            return new Raw(status, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: form, query and multipart text parameters, headers and the raw body. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";

        Call(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String need(String name) throws Fail {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail("40000001", "缺少参数 " + name);
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private RoomSocket socket;

    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();

    private final java.util.List<Runnable> afterSeed = new java.util.ArrayList<>();

    /** A module's own data, added once Seed has filled the shared tables. */
    public void afterSeed(Runnable seed) {
        afterSeed.add(seed);
    }

    void seeded() {
        afterSeed.forEach(Runnable::run);
    }

    public StubServer() {
        // Each module registers its paths here.
        new CommonApi(this);
        new AccountApi(this);
        new ImRelay(this);
        new OrderApi(this);
        new WalletApi(this);
        new AuthApi(this);
        new HomeApi(this);
        new ProfileApi(this);
        new FeedApi(this);
        new VoiceRoomApi(this);
        new VoiceRoomHostApi(this);
        new MessageApi(this);
        new ChatRoomApi(this);
    }

    /** Registers a path such as "/bxpw/api/user/login.json" or "/api/chatrooms/room_list". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers every path that starts with prefix (e.g. "/files/"). */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    /** "http://127.0.0.1:port", the address files and pictures are served from. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The user of the request's "sessionId" header; refuses with 40000000 when there is none. */
    public State.Row user(Call call) throws Fail {
        State.Row u = userOrNull(call);
        if (u == null) throw new Fail("40000000", "请先登录");
        return u;
    }

    /** The user of the request's "sessionId" header, or null for a visitor. */
    public State.Row userOrNull(Call call) {
        String sid = call.header("sessionId");
        if (sid == null || sid.isEmpty()) return null;
        State.Row session = state.table("sessions").first(r -> sid.equals(r.str("sessionId")));
        return session == null ? null : state.table("users").byId(session.get("userId"));
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        s.socket = new RoomSocket(s, s.port() + 1);
        s.socket.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Call call = new Call(path);
        ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        parse(ex.getRequestURI().getRawQuery(), call.params);
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(call.header("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(raw, StandardCharsets.UTF_8), call.params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(this, raw, type, call.params);
        } else {
            call.body = new String(raw, StandardCharsets.UTF_8);
        }
        boolean main = path.startsWith("/bxpw/");
        Map<String, Object> answer = new LinkedHashMap<>();
        Route route = routes.get(path);
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            if (route == null && path.startsWith(e.getKey())) route = e.getValue();
        }
        try {
            if (route == null) throw new Fail("404", "没有这个接口 " + path);
            Object data = route.handle(call);
            if (data instanceof Raw) {
                send(ex, (Raw) data);
                return;
            }
            if (main) {
                answer.put("status", "2000000");
                answer.put("message", "成功");
            } else {
                answer.put("code", "200");
                answer.put("msg", "成功");
            }
            answer.put("data", data);
        } catch (Fail f) {
            answer.put(main ? "status" : "code", f.code);
            answer.put(main ? "message" : "msg", f.getMessage());
            if (f.data != null) answer.put("data", f.data);
        } catch (RuntimeException e) {
            answer.put(main ? "status" : "code", "50000000");
            answer.put(main ? "message" : "msg", String.valueOf(e));
        }
        send(ex, Raw.json(200, answer));
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.merge(k, v, (a, b) -> a + "," + b);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
