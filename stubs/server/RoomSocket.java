// Part of the replacement server (stubs/server): the voice-room WebSocket (replaces the wss://...:2346
// service). Client frames are {"action":…,"data":{…}}; replies carry a numeric "code" (0 = ok) and "action".
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomSocket extends WebSocketServer {

    /** One action: reads the frame's "data" and answers the sender (and others) or throws Fail. */
    public interface Action {
        void run(WebSocket conn, JsonObject data) throws StubServer.Fail;
    }

    /** What a connection is: the user and the room it entered (null until enterRoom). */
    public static class Seat {
        public String uid;
        public String roomId;
    }

    private final StubServer s;
    private final Map<String, Action> actions = new LinkedHashMap<>();

    public RoomSocket(StubServer s, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.s = s;
        setReuseAddr(true);
        // Each action: one line here and one method below.
        actions.put("enterRoom", this::enterRoom);
        actions.put("outRoom", this::outRoom);
        new VoiceRoomSocket(s, this);
    }

    /** Registers another action (for modules outside this file). */
    public void action(String name, Action action) {
        actions.put(name, action);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Seat());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        leave(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String name = "";
        try {
            JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
            name = frame.has("action") ? frame.get("action").getAsString() : "";
            JsonObject data = frame.has("data") && frame.get("data").isJsonObject()
                    ? frame.getAsJsonObject("data") : new JsonObject();
            Action action = actions.get(name);
            if (action == null) throw new StubServer.Fail("40400", "未知操作 " + name);
            action.run(conn, data);
        } catch (StubServer.Fail f) {
            reply(conn, name, number(f.code), f.getMessage(), f.data);
        } catch (RuntimeException e) {
            reply(conn, name, 50000, "消息格式错误: " + e, null);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }

    // ---- helpers for actions ----

    public static Seat seat(WebSocket conn) {
        Seat seat = conn.getAttachment();
        return seat == null ? new Seat() : seat;
    }

    /** Sends {"code","action","msg","data"} to one connection. */
    public void reply(WebSocket conn, String action, int code, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("action", action);
        out.put("msg", msg);
        out.put("data", data);
        if (conn.isOpen()) conn.send(StubServer.GSON.toJson(out));
    }

    /** Sends one frame to every connection in a room. */
    public void toRoom(String roomId, Object frame) {
        String json = StubServer.GSON.toJson(frame);
        for (WebSocket c : getConnections()) {
            if (roomId.equals(seat(c).roomId) && c.isOpen()) c.send(json);
        }
    }

    /** The connections currently in a room. */
    public List<WebSocket> inRoom(String roomId) {
        List<WebSocket> out = new ArrayList<>();
        for (WebSocket c : getConnections()) if (roomId.equals(seat(c).roomId)) out.add(c);
        return out;
    }

    static String str(JsonObject data, String k) {
        return data.has(k) && !data.get(k).isJsonNull() ? data.get(k).getAsString() : "";
    }

    private static int number(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 50000;
        }
    }

    // ---- actions ----

    /** enterRoom{room_id,uid,password}: joins a stored room; a locked room needs its password. */
    private void enterRoom(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = str(data, "room_id");
        String uid = str(data, "uid");
        State.Row room = s.state.table("voice_rooms").byId(roomId);
        if (room == null) throw new StubServer.Fail("60001", "房间不存在");
        State.Row user = s.state.table("users").byId(uid);
        if (user == null) throw new StubServer.Fail("60003", "用户不存在，请重新登录");
        boolean owner = uid.equals(room.str("uid"));
        if (room.num("room_status") != 1 && !owner) throw new StubServer.Fail("60004", "房间未开播");
        if (room.num("is_lock") == 1 && !owner && !String.valueOf(room.get("password")).equals(str(data, "password"))) {
            throw new StubServer.Fail("60002", "房间密码错误");
        }
        Seat seat = seat(conn);
        if (seat.roomId != null && !seat.roomId.equals(roomId)) leave(conn);
        seat.uid = uid;
        seat.roomId = roomId;
        State.Table members = s.state.table("room_members");
        if (members.first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) == null) {
            members.insert(new State.Row().with("room_id", room.get("id")).with("uid", user.get("id"))
                    .with("enter_time", System.currentTimeMillis()));
        }
        room.put("people_count", members.where(r -> roomId.equals(r.str("room_id"))).size());
        String owner_ = room.str("uid");
        boolean follows = s.state.table("follows")
                .first(r -> uid.equals(r.str("userId")) && owner_.equals(r.str("followUserId"))) != null;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("room_id", room.get("id"));
        out.put("is_follow", follows ? 1 : 0);
        out.put("car", user.get("car") == null ? "" : user.get("car"));
        out.put("car_name", user.get("car_name") == null ? "" : user.get("car_name"));
        reply(conn, "enterRoom", 0, "进入房间成功", out);
    }

    /** outRoom: leaves the room this connection entered. */
    private void outRoom(WebSocket conn, JsonObject data) throws StubServer.Fail {
        Seat seat = seat(conn);
        if (seat.roomId == null) throw new StubServer.Fail("60005", "您不在房间内");
        String roomId = seat.roomId;
        State.Row room = s.state.table("voice_rooms").byId(roomId);
        if (room != null && seat.uid.equals(room.str("uid"))) room.put("room_status", 0);
        leave(conn);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("room_id", Long.parseLong(roomId));
        reply(conn, "outRoom", 0, "已退出房间", out);
    }

    /** Removes the connection's user from its room (also on close). */
    private void leave(WebSocket conn) {
        Seat seat = seat(conn);
        if (seat.roomId == null) return;
        String roomId = seat.roomId, uid = seat.uid;
        seat.roomId = null;
        boolean stillThere = false;
        for (WebSocket c : getConnections()) {
            if (c != conn && roomId.equals(seat(c).roomId) && uid.equals(seat(c).uid)) stillThere = true;
        }
        if (stillThere) return;
        State.Row onSeat = VoiceRoomApi.seatOf(s, roomId, uid);
        if (onSeat != null) onSeat.put("uid", "");
        s.state.table("serve_queue").remove(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid")));
        State.Table members = s.state.table("room_members");
        members.remove(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid")));
        State.Row room = s.state.table("voice_rooms").byId(roomId);
        if (room != null) room.put("people_count", members.where(r -> roomId.equals(r.str("room_id"))).size());
    }
}
