// Part of the replacement server (stubs/server): the voice-room WebSocket's room actions besides
// enterRoom/outRoom (RoomSocket): opening one's room, the room details, the seat queue, kicks, seat bans
// and the notices members send each other. Replies carry a numeric code (0 = ok) and the action.
package server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VoiceRoomSocket {

    private final StubServer s;
    private final RoomSocket socket;
    private final VoiceRoomGames games;

    public VoiceRoomSocket(StubServer s, RoomSocket socket) {
        this.s = s;
        this.socket = socket;
        socket.action("openRoom", this::openRoom);
        socket.action("roomShow", this::roomShow);
        socket.action("serveList", this::serveList);
        socket.action("customize_notice", this::customizeNotice);
        socket.action("kickSever", this::kickSever);
        socket.action("banWheat", this::banWheat);
        games = new VoiceRoomGames(s, socket, this);
    }

    private static String str(JsonObject data, String k) {
        return RoomSocket.str(data, k);
    }

    /** The room this connection entered, or a refusal. */
    State.Row myRoom(WebSocket conn) throws StubServer.Fail {
        RoomSocket.Seat seat = RoomSocket.seat(conn);
        if (seat.roomId == null) throw new StubServer.Fail("60005", "您不在房间内");
        return VoiceRoomApi.room(s, seat.roomId);
    }

    /** The room, when this connection is its host or one of its admins; else a refusal. */
    State.Row hostRoom(WebSocket conn) throws StubServer.Fail {
        State.Row room = myRoom(conn);
        String uid = RoomSocket.seat(conn).uid;
        if (!uid.equals(room.str("uid")) && s.state.table("room_admins")
                .first(r -> room.str("id").equals(r.str("room_id")) && uid.equals(r.str("uid"))) == null) {
            throw new StubServer.Fail("60030", "只有房主或管理员可以操作");
        }
        return room;
    }

    /** openRoom{uid, name, cover, la_id, password, placard}: an anchor opens (or reopens) the room of its type. */
    private void openRoom(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String uid = str(data, "uid");
        State.Row user = s.state.table("users").byId(uid);
        if (user == null) throw new StubServer.Fail("60003", "用户不存在，请重新登录");
        State.Row apply = s.state.table("live_applies").first(r -> uid.equals(r.str("uid")));
        if (apply == null || apply.num("status") != 2) throw new StubServer.Fail("6002", "您还不是主播");
        State.Table rooms = s.state.table("voice_rooms");
        State.Row room = rooms.first(r -> uid.equals(r.str("uid")));
        if (room != null && (room.num("room_status") == 1 || room.num("banned") == 1)) {
            throw new StubServer.Fail("6003", "房间已开启或被封禁");
        }
        if (room == null) {
            room = rooms.insert(new State.Row().with("uid", user.get("id")).with("vt_id", apply.get("vt_id"))
                    .with("vt_name", "").with("l_name", "新人").with("people_count", 0).with("heat", 0)
                    .with("back_img", "").with("rd", 0).with("order_info", "").with("banned", 0));
        }
        String password = str(data, "password");
        room.put("name", str(data, "name"));
        room.put("cover", str(data, "cover"));
        room.put("la_id", str(data, "la_id"));
        room.put("placard", str(data, "placard"));
        room.put("notice", str(data, "placard"));
        room.put("password", password);
        room.put("is_lock", password.isEmpty() ? 0 : 1);
        room.put("room_status", 1);
        String roomId = room.str("id");
        RoomSocket.Seat seat = RoomSocket.seat(conn);
        seat.uid = uid;
        seat.roomId = roomId;
        State.Table members = s.state.table("room_members");
        if (!VoiceRoomApi.inRoom(s, roomId, uid)) {
            members.insert(new State.Row().with("room_id", room.get("id")).with("uid", user.get("id"))
                    .with("enter_time", System.currentTimeMillis()));
        }
        room.put("people_count", members.where(r -> roomId.equals(r.str("room_id"))).size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("room_id", room.get("id"));
        out.put("vt_id", room.get("vt_id"));
        socket.reply(conn, "openRoom", 0, "开播成功", out);
    }

    /** roomShow{room_id}: the room, its seats and its audience. */
    private void roomShow(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = str(data, "room_id");
        State.Row room = VoiceRoomApi.room(s, roomId);
        State.Table users = s.state.table("users");
        State.Row owner = users.byId(room.get("uid"));
        Map<String, Object> roomData = new LinkedHashMap<>();
        roomData.put("uid", owner.str("id"));
        roomData.put("identifier", owner.get("hxId"));
        roomData.put("name", room.get("name"));
        roomData.put("placard", room.get("placard"));
        roomData.put("back_imgs", room.get("back_img"));
        roomData.put("anchor_avatar", owner.get("avatar"));
        roomData.put("anchor_nickname", owner.get("nickname"));
        roomData.put("people_count", room.get("people_count"));
        roomData.put("heat", room.get("heat"));
        List<Object> seats = new ArrayList<>();
        for (State.Row seat : VoiceRoomApi.seats(s, roomId)) {
            State.Row u = seat.str("uid").isEmpty() ? null : users.byId(seat.get("uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u == null ? "" : u.str("id"));
            m.put("nickname", u == null ? "" : u.get("nickname"));
            m.put("avatar", u == null ? "" : u.get("avatar"));
            seats.add(m);
        }
        List<Object> audience = new ArrayList<>();
        for (State.Row m : s.state.table("room_members").where(r -> roomId.equals(r.str("room_id")))) {
            State.Row u = users.byId(m.get("uid"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("nickname", u.get("nickname"));
            a.put("avatar", u.get("avatar"));
            audience.add(a);
        }
        Map<String, Object> mai = new LinkedHashMap<>();
        mai.put("end_time", "");
        mai.put("seat_list", seats);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("room_data", roomData);
        out.put("mai_wei_data", mai);
        out.put("audience_list", audience);
        socket.reply(conn, "roomShow", 0, "", out);
    }

    /** serveList: the queue for the seats of the connection's room, with the asker's place in it. */
    private void serveList(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = myRoom(conn).str("id");
        String uid = RoomSocket.seat(conn).uid;
        List<State.Row> queue = VoiceRoomApi.queue(s, roomId);
        List<Object> list = new ArrayList<>();
        int rank = 0;
        for (int i = 0; i < queue.size(); i++) {
            Map<String, Object> p = VoiceRoomApi.person(s.state.table("users").byId(queue.get(i).get("uid")));
            boolean mine = uid.equals(queue.get(i).str("uid"));
            if (mine) rank = i + 1;
            p.put("is_my", mine ? 1 : 0);
            list.add(p);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("servre_count", queue.size());
        out.put("ranks", rank);
        out.put("servre_list", list);
        socket.reply(conn, "serveList", 0, "", out);
    }

    /** customize_notice{notice_type, …}: passed on to everyone else in the room. */
    private void customizeNotice(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = myRoom(conn).str("id");
        State.Row from = s.state.table("users").byId(RoomSocket.seat(conn).uid);
        JsonObject body = data.deepCopy();
        if (!body.has("nickname")) body.addProperty("nickname", from.str("nickname"));
        if (!body.has("avatar")) body.addProperty("avatar", from.str("avatar"));
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("code", 0);
        frame.put("action", "customize_notice");
        frame.put("notice_type", str(data, "notice_type"));
        frame.put("msg", str(data, "msg"));
        frame.put("data", body);
        String json = StubServer.GSON.toJson(frame);
        for (WebSocket c : socket.inRoom(roomId)) if (c != conn && c.isOpen()) c.send(json);
    }

    /** kickSever{key}: the host takes the user off seat key; that user is told. */
    private void kickSever(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = hostRoom(conn).str("id");
        int key = data.has("key") ? data.get("key").getAsInt() : -1;
        List<State.Row> seats = VoiceRoomApi.seats(s, roomId);
        if (key < 0 || key >= seats.size()) throw new StubServer.Fail("60031", "麦位不存在");
        State.Row seat = seats.get(key);
        String uid = seat.str("uid");
        if (uid.isEmpty()) throw new StubServer.Fail("60032", "该麦位没有人");
        seat.put("uid", "");
        seat.put("banned", 0);
        for (WebSocket c : socket.inRoom(roomId)) {
            if (uid.equals(RoomSocket.seat(c).uid)) {
                Map<String, Object> frame = new LinkedHashMap<>();
                frame.put("code", 0);
                frame.put("action", "customize_notice");
                frame.put("notice_type", "anchor_kicking_callback");
                frame.put("msg", "被主播T下麦位");
                c.send(StubServer.GSON.toJson(frame));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", key);
        out.put("uid", uid);
        socket.reply(conn, "kickSever", 0, "踢出成功", out);
    }

    /** banWheat{bit_id}: the host mutes seat bit_id; its user may not apply for a seat again in this room. */
    private void banWheat(WebSocket conn, JsonObject data) throws StubServer.Fail {
        String roomId = hostRoom(conn).str("id");
        int key;
        try {
            key = Integer.parseInt(str(data, "bit_id"));
        } catch (NumberFormatException e) {
            key = -1;
        }
        List<State.Row> seats = VoiceRoomApi.seats(s, roomId);
        if (key < 0 || key >= seats.size()) throw new StubServer.Fail("60031", "麦位不存在");
        State.Row seat = seats.get(key);
        String uid = seat.str("uid");
        if (uid.isEmpty()) throw new StubServer.Fail("60032", "该麦位没有人");
        seat.put("banned", 1);
        State.Table bans = s.state.table("room_bans");
        if (bans.first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) == null) {
            bans.insert(new State.Row().with("room_id", Long.parseLong(roomId)).with("uid", Long.parseLong(uid)));
        }
        games.seatMuted(roomId, uid);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bit_id", key);
        out.put("uid", uid);
        socket.reply(conn, "banWheat", 0, "禁麦成功", out);
    }
}
