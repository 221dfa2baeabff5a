// Part of the replacement server (stubs/server): the voice-room HTTP server (/api/login, /api/users/*,
// /api/chatrooms/*, /api/mall/*), answering {"code":"200","data":…} from the rooms, seats, queues, audiences,
// draws and votes it keeps; the user of a call is the one its "token" query parameter was given to.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Own tables: voice_tokens(token, uid, userSig); live_applies(uid, status 1 under review / 2 passed, vt_id,
 * createTime); room_labels(name); room_seats(room_id, key 0–7 and, in 点唱 / 轻声点单 / 互动 rooms, the boss seat 8, uid, banned 0 / 1); serve_queue(room_id, uid,
 * time); room_bans(room_id, uid) members the host banned from the seats; room_admins(room_id, uid);
 * back_imgs(name, img, type); turntable_prizes(gold, weight); turntable_logs(uid, room_id, gold, createTime);
 * config(name, value). Guards, fan groups and music: VoiceRoomHostApi. voice_rooms gains la_id, placard, order_info, banned.
 */
public class VoiceRoomApi {

    static final int SEATS = 8;
    /** Gold a turn of the lucky-draw wheel costs, taken from users.balance. */
    static final int DRAW_COST = 20;

    private final StubServer s;

    public VoiceRoomApi(StubServer s) {
        this.s = s;
        String c = "/api/chatrooms/", m = "/api/mall/";
        s.route("/api/login", this::login);
        s.route("/api/users/getUserSig", this::getUserSig);
        s.route("/api/users/your_info", this::yourInfo);
        s.route(c + "recommend_list", this::recommendList);
        s.route(c + "room_list", this::roomList);
        s.route(c + "room_or_info_show", this::roomOrInfoShow);
        s.route(c + "edit_room_or_info", this::editRoomOrInfo);
        s.route(c + "audience_list", this::audienceList);
        s.route(c + "Live_br_pers", this::liveBrPers);
        s.route(c + "open_apple_rooms", this::openAppleRooms);
        s.route(c + "labels_list", this::labelsList);
        s.route(c + "image_upload", this::imageUpload);
        s.route(c + "apply_position", this::applyPosition);
        s.route(c + "cancel_serve", this::cancelServe);
        s.route(c + "agree_serve", this::agreeServe);
        s.route(c + "invite_serving", this::inviteServing);
        s.route(c + "down_serve", this::downServe);
        s.route(c + "room_admin_list", this::roomAdminList);
        s.route(c + "set_admins", this::setAdmins);
        s.route(m + "back_img_list", this::backImgList);
        s.route(c + "set_room_background", this::setRoomBackground);
        s.route(m + "turntable_list", this::turntableList);
        s.route(m + "turntable", this::turntable);
        s.route(m + "turntable_log_list", this::turntableLogList);
        s.route(m + "config_show", this::configShow);
        s.afterSeed(this::seed);
    }

    private void seed() {
        long now = System.currentTimeMillis();
        // Every room owner (one room each) passed the anchor application for the type of the room.
        for (State.Row room : s.state.table("voice_rooms").all()) {
            room.put("la_id", 0);
            room.put("placard", room.get("notice"));
            room.put("order_info", "");
            room.put("banned", 0);
            s.state.table("live_applies").insert(new State.Row().with("uid", room.get("uid")).with("status", 2)
                    .with("vt_id", room.get("vt_id")).with("createTime", now));
        }
        for (String name : new String[]{"交友", "唱歌", "游戏", "情感", "故事"}) {
            s.state.table("room_labels").insert(new State.Row().with("name", name));
        }
        int[] golds = {5, 10, 20, 50, 100, 0};
        int[] weights = {30, 25, 20, 10, 5, 10};
        for (int i = 0; i < golds.length; i++) {
            s.state.table("turntable_prizes").insert(new State.Row().with("gold", golds[i]).with("weight", weights[i]));
        }
        String[] colors = {"#3b2667", "#1f4037", "#4b134f"};
        for (int i = 0; i < colors.length; i++) {
            s.state.table("back_imgs").insert(new State.Row().with("name", "背景" + (i + 1)).with("type", 1)
                    .with("img", Multipart.store(s, "room_bg" + (i + 1) + ".png", "image/png", colors[i].getBytes())));
        }
        s.state.table("config").insert(new State.Row().with("name", "turntable_desc")
                .with("value", "每次抽奖消耗" + DRAW_COST + "金币，奖品金币即时到账。"));
    }

    // ---- shared helpers (also used by VoiceRoomSocket) ----

    /** The user the call's token was given to. */
    State.Row user(StubServer.Call call) throws StubServer.Fail {
        String token = call.param("token");
        State.Row t = token == null || token.isEmpty() ? null
                : s.state.table("voice_tokens").first(r -> token.equals(r.str("token")));
        if (t == null) throw new StubServer.Fail("4001", "请先登录");
        return s.state.table("users").byId(t.get("uid"));
    }

    static State.Row room(StubServer s, Object roomId) throws StubServer.Fail {
        State.Row room = s.state.table("voice_rooms").byId(roomId);
        if (room == null) throw new StubServer.Fail("4040", "房间不存在");
        return room;
    }

    /** The room's eight seats, and the boss seat of the room types whose screens show one; made when first asked for. */
    static List<State.Row> seats(StubServer s, String roomId) {
        State.Table t = s.state.table("room_seats");
        synchronized (t) {
            List<State.Row> seats = t.where(r -> roomId.equals(r.str("room_id")));
            if (seats.isEmpty()) {
                State.Row room = s.state.table("voice_rooms").byId(roomId);
                long type = room == null ? 0 : room.num("vt_id");
                int count = type >= 2 && type <= 4 ? SEATS + 1 : SEATS;
                for (int k = 0; k < count; k++) {
                    seats.add(t.insert(new State.Row().with("room_id", Long.parseLong(roomId)).with("key", k)
                            .with("uid", "").with("banned", 0)));
                }
            }
            seats.sort(Comparator.comparingLong(r -> r.num("key")));
            return seats;
        }
    }

    static State.Row seatOf(StubServer s, String roomId, String uid) {
        for (State.Row seat : seats(s, roomId)) if (uid.equals(seat.str("uid"))) return seat;
        return null;
    }

    static List<State.Row> queue(StubServer s, String roomId) {
        List<State.Row> q = s.state.table("serve_queue").where(r -> roomId.equals(r.str("room_id")));
        q.sort(Comparator.comparingLong(r -> r.num("time")));
        return q;
    }

    /** Puts uid on the first free seat (leaving the queue); refuses when all seats are taken. */
    static int seatUser(StubServer s, String roomId, String uid) throws StubServer.Fail {
        if (seatOf(s, roomId, uid) != null) throw new StubServer.Fail("4062", "该用户已在麦上");
        for (State.Row seat : seats(s, roomId)) {
            if (seat.str("uid").isEmpty()) {
                s.state.table("serve_queue").remove(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid")));
                seat.put("uid", uid);
                seat.put("banned", 0);
                return (int) seat.num("key");
            }
        }
        throw new StubServer.Fail("4064", "麦位已满");
    }

    static boolean inRoom(StubServer s, String roomId, String uid) {
        return s.state.table("room_members").first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) != null;
    }

    static Map<String, Object> person(State.Row u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.get("id"));
        m.put("identifier", u.get("hxId"));
        m.put("nickname", u.get("nickname"));
        m.put("avatar", u.get("avatar"));
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- account ----

    /** api/login{session_id}: the signed-in user of the main server gets a voice-room token. */
    private Object login(StubServer.Call call) throws StubServer.Fail {
        String sid = call.need("session_id");
        State.Row session = s.state.table("sessions").first(r -> sid.equals(r.str("sessionId")));
        if (session == null) throw new StubServer.Fail("4001", "登录已失效，请重新登录");
        State.Row u = s.state.table("users").byId(session.get("userId"));
        State.Row t = s.state.table("voice_tokens").insert(new State.Row()
                .with("token", UUID.randomUUID().toString().replace("-", "")).with("uid", u.get("id")).with("userSig", ""));
        return map("token", t.get("token"), "uid", u.str("id"), "identifier", u.get("hxId"));
    }

    /** api/users/getUserSig{token}: the signature the voice rooms' IM and audio sign-in needs. */
    private Object getUserSig(StubServer.Call call) throws StubServer.Fail {
        State.Row u = user(call);
        String token = call.param("token");
        State.Row t = s.state.table("voice_tokens").first(r -> token.equals(r.str("token")));
        t.put("userSig", Integer.toHexString((u.str("hxId") + token).hashCode()) + Long.toHexString(System.nanoTime()));
        return map("userSig", t.get("userSig"));
    }

    /** api/users/your_info{token, your_mark}: another user's card. */
    private Object yourInfo(StubServer.Call call) throws StubServer.Fail {
        user(call);
        State.Row other = s.state.table("users").byId(call.need("your_mark"));
        if (other == null) throw new StubServer.Fail("4041", "用户不存在");
        Map<String, Object> m = person(other);
        m.put("sex", other.get("sex"));
        m.put("city", other.get("city"));
        m.put("intro", other.get("intro"));
        return m;
    }

    // ---- rooms ----

    private List<State.Row> openRooms() {
        List<State.Row> rooms = s.state.table("voice_rooms").where(r -> r.num("room_status") == 1);
        rooms.sort(Comparator.comparingLong((State.Row r) -> -r.num("heat")));
        return rooms;
    }

    private Object recommendList(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (State.Row r : State.page(openRooms(), 1, 10)) {
            State.Row owner = s.state.table("users").byId(r.get("uid"));
            list.add(map("room_id", r.get("id"), "vt_id", r.get("vt_id"), "nickname", owner.get("nickname"),
                    "avatar", owner.get("avatar"), "vt_name", r.get("vt_name"), "is_lock", r.get("is_lock")));
        }
        return map("room_list", list);
    }

    private Object roomList(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (State.Row r : State.page(openRooms(), call.intParam("page", 1), call.intParam("limit", 20))) {
            State.Row owner = s.state.table("users").byId(r.get("uid"));
            list.add(map("id", r.get("id"), "name", r.get("name"), "cover", r.get("cover"), "room_status", r.get("room_status"),
                    "uid", r.get("uid"), "nickname", owner.get("nickname"), "vt_id", r.get("vt_id"), "vt_name", r.get("vt_name"),
                    "l_name", r.get("l_name"), "people_count", r.get("people_count"), "rd", r.get("rd"), "is_lock", r.get("is_lock")));
        }
        return map("rooms_list", list);
    }

    private Object roomOrInfoShow(StubServer.Call call) throws StubServer.Fail {
        user(call);
        return map("order_info", room(s, call.need("room_id")).get("order_info"));
    }

    private Object editRoomOrInfo(StubServer.Call call) throws StubServer.Fail {
        State.Row u = user(call);
        State.Row room = room(s, call.need("room_id"));
        if (!u.str("id").equals(room.str("uid"))) throw new StubServer.Fail("4030", "只有房主可以修改");
        room.put("order_info", call.need("order_info"));
        return null;
    }

    /** audience_list{room_id, type}: type 0 the users on the seats, otherwise everyone in the room but the host. */
    private Object audienceList(StubServer.Call call) throws StubServer.Fail {
        State.Row me = user(call);
        String roomId = call.need("room_id");
        State.Row room = room(s, roomId);
        List<State.Row> people = new ArrayList<>();
        if ("0".equals(call.param("type"))) {
            for (State.Row seat : seats(s, roomId)) {
                if (!seat.str("uid").isEmpty()) people.add(s.state.table("users").byId(seat.get("uid")));
            }
        } else {
            for (State.Row m : s.state.table("room_members").where(r -> roomId.equals(r.str("room_id")))) {
                if (!m.str("uid").equals(room.str("uid"))) people.add(s.state.table("users").byId(m.get("uid")));
            }
        }
        List<Object> list = new ArrayList<>();
        for (State.Row u : State.page(people, call.intParam("page", 1), call.intParam("limit", 20))) {
            String uid = u.str("id");
            Map<String, Object> p = person(u);
            p.put("avatar_frame", "");
            p.put("role", uid.equals(room.str("uid")) ? 1
                    : s.state.table("room_admins").first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) != null ? 2 : 0);
            p.put("is_queue", s.state.table("serve_queue").first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) != null ? 1 : 0);
            p.put("is_my", uid.equals(me.str("id")) ? 1 : 0);
            list.add(p);
        }
        return map("audience_count", people.size(), "audience_data", list);
    }

    // ---- opening a room ----

    /** Live_br_pers: is_sat 0 never applied / 1 under review / 2 may open; is_bq 1 shows the label choice. */
    private Object liveBrPers(StubServer.Call call) throws StubServer.Fail {
        State.Row u = user(call);
        State.Row apply = s.state.table("live_applies").first(r -> u.str("id").equals(r.str("uid")));
        int sat = apply == null ? 0 : (int) apply.num("status");
        return map("is_sat", sat, "is_bq", sat == 2 ? 1 : 0);
    }

    private Object openAppleRooms(StubServer.Call call) throws StubServer.Fail {
        State.Row u = user(call);
        if (s.state.table("live_applies").first(r -> u.str("id").equals(r.str("uid"))) != null) {
            throw new StubServer.Fail("4065", "您已提交过申请");
        }
        s.state.table("live_applies").insert(new State.Row().with("uid", u.get("id")).with("status", 1)
                .with("vt_id", 1).with("createTime", System.currentTimeMillis()));
        return null;
    }

    private Object labelsList(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (State.Row l : s.state.table("room_labels").all()) list.add(map("id", l.get("id"), "name", l.get("name")));
        return map("label_list", list);
    }

    private Object imageUpload(StubServer.Call call) throws StubServer.Fail {
        user(call);
        // the part "image" is stored as a file; the query may also carry the client's path under that name
        for (String v : call.need("image").split(",")) {
            if (v.startsWith(s.baseUrl() + "/files/")) return map("url", v);
        }
        throw new StubServer.Fail("4069", "请选择图片");
    }

    // ---- seats ----

    /** apply_position{room_id}: joins the queue for a seat; 4061 with the caller's place when already queued. */
    private Object applyPosition(StubServer.Call call) throws StubServer.Fail {
        String uid = user(call).str("id");
        String roomId = call.need("room_id");
        room(s, roomId);
        if (!inRoom(s, roomId, uid)) throw new StubServer.Fail("4060", "您不在房间内");
        if (seatOf(s, roomId, uid) != null) throw new StubServer.Fail("4062", "您已在麦上");
        if (s.state.table("room_bans").first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) != null) {
            throw new StubServer.Fail("4063", "您已被主播禁麦");
        }
        if (s.state.table("serve_queue").first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) != null) {
            List<State.Row> q = queue(s, roomId);
            int place = 0;
            while (!uid.equals(q.get(place).str("uid"))) place++;
            throw new StubServer.Fail("4061", "您已在排队中", map("maihao", place + 1));
        }
        s.state.table("serve_queue").insert(new State.Row().with("room_id", Long.parseLong(roomId))
                .with("uid", Long.parseLong(uid)).with("time", System.nanoTime()));
        return map("maihao", queue(s, roomId).size());
    }

    private Object cancelServe(StubServer.Call call) throws StubServer.Fail {
        String uid = user(call).str("id");
        String roomId = call.need("room_id");
        if (!s.state.table("serve_queue").remove(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid")))) {
            throw new StubServer.Fail("4066", "您不在排队中");
        }
        return null;
    }

    private State.Row host(StubServer.Call call, String roomId) throws StubServer.Fail {
        State.Row u = user(call);
        State.Row room = room(s, roomId);
        String uid = u.str("id");
        if (!uid.equals(room.str("uid"))
                && s.state.table("room_admins").first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) == null) {
            throw new StubServer.Fail("4030", "只有房主或管理员可以操作");
        }
        return room;
    }

    /** agree_serve{room_id, key}: the host seats the key-th user of the queue. */
    private Object agreeServe(StubServer.Call call) throws StubServer.Fail {
        String roomId = call.need("room_id");
        host(call, roomId);
        List<State.Row> q = queue(s, roomId);
        int key = call.intParam("key", -1);
        if (key < 0 || key >= q.size()) throw new StubServer.Fail("4066", "该用户已不在排队中");
        return map("maihao", seatUser(s, roomId, q.get(key).str("uid")) + 1);
    }

    /** invite_serving{room_id, identifier}: the host seats a user in the room. */
    private Object inviteServing(StubServer.Call call) throws StubServer.Fail {
        String roomId = call.need("room_id");
        host(call, roomId);
        String identifier = call.need("identifier");
        State.Row u = s.state.table("users").first(r -> identifier.equals(r.str("hxId")));
        if (u == null || !inRoom(s, roomId, u.str("id"))) throw new StubServer.Fail("4060", "该用户不在房间内");
        return map("maihao", seatUser(s, roomId, u.str("id")) + 1);
    }

    private Object downServe(StubServer.Call call) throws StubServer.Fail {
        String uid = user(call).str("id");
        State.Row seat = seatOf(s, call.need("room_id"), uid);
        if (seat == null) throw new StubServer.Fail("4067", "您不在麦上");
        seat.put("uid", "");
        seat.put("banned", 0);
        return null;
    }

    // ---- host tools ----

    private State.Row owner(StubServer.Call call, String roomId) throws StubServer.Fail {
        State.Row u = user(call);
        State.Row room = room(s, roomId);
        if (!u.str("id").equals(room.str("uid"))) throw new StubServer.Fail("4030", "只有房主可以操作");
        return room;
    }

    private Object roomAdminList(StubServer.Call call) throws StubServer.Fail {
        user(call);
        String roomId = call.need("room_id");
        List<Object> list = new ArrayList<>();
        for (State.Row a : s.state.table("room_admins").where(r -> roomId.equals(r.str("room_id")))) {
            State.Row u = s.state.table("users").byId(a.get("uid"));
            list.add(map("uid", u.get("id"), "avatar", u.get("avatar"), "nickname", u.get("nickname")));
        }
        return map("room_role_data", list);
    }

    /** set_admins{room_id, admin_uid}: the owner makes a member of the room an admin, or an admin a member again. */
    private Object setAdmins(StubServer.Call call) throws StubServer.Fail {
        String roomId = call.need("room_id");
        owner(call, roomId);
        String uid = call.need("admin_uid");
        State.Table admins = s.state.table("room_admins");
        if (admins.remove(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid")))) return null;
        if (!inRoom(s, roomId, uid)) throw new StubServer.Fail("4060", "该用户不在房间内");
        admins.insert(new State.Row().with("room_id", Long.parseLong(roomId)).with("uid", Long.parseLong(uid)));
        return null;
    }

    private Object backImgList(StubServer.Call call) throws StubServer.Fail {
        State.Row room = room(s, call.need("room_id"));
        List<Object> list = new ArrayList<>();
        for (State.Row b : s.state.table("back_imgs").all()) {
            list.add(map("id", b.get("id"), "image", b.get("img"), "is_use", b.str("img").equals(room.str("back_img")) ? 1 : 0));
        }
        return list;
    }

    private Object setRoomBackground(StubServer.Call call) throws StubServer.Fail {
        String roomId = call.need("room_id");
        State.Row room = owner(call, roomId);
        State.Row b = s.state.table("back_imgs").byId(call.need("id"));
        if (b == null) throw new StubServer.Fail("4041", "背景不存在");
        room.put("back_img", b.get("img"));
        return null;
    }

    // ---- lucky draw ----

    private Object turntableList(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (State.Row p : s.state.table("turntable_prizes").all()) list.add(map("gold", p.get("gold")));
        return list;
    }

    /** turntable{room_id}: one turn for DRAW_COST gold; id is the prize's place on the wheel. */
    private Object turntable(StubServer.Call call) throws StubServer.Fail {
        State.Row u = user(call);
        synchronized (u) {
            if (u.num("balance") < DRAW_COST) throw new StubServer.Fail("4068", "余额不足，请先充值");
            List<State.Row> prizes = s.state.table("turntable_prizes").all();
            long total = 0;
            for (State.Row p : prizes) total += p.num("weight");
            long pick = (long) (Math.random() * total);
            int index = 0;
            while (pick >= prizes.get(index).num("weight")) pick -= prizes.get(index++).num("weight");
            long gold = prizes.get(index).num("gold");
            u.put("balance", u.num("balance") - DRAW_COST + gold);
            s.state.table("turntable_logs").insert(new State.Row().with("uid", u.get("id"))
                    .with("room_id", call.param("room_id")).with("gold", gold).with("createTime", System.currentTimeMillis()));
            return map("id", index + 1, "gold", gold);
        }
    }

    /** turntable_log_list{room_id}: the draws made in one room, newest first. */
    private Object turntableLogList(StubServer.Call call) throws StubServer.Fail {
        String roomId = call.need("room_id");
        List<State.Row> logs = s.state.table("turntable_logs").where(r -> roomId.equals(r.str("room_id")));
        logs.sort(Comparator.comparingLong((State.Row r) -> -r.num("createTime")));
        List<Object> list = new ArrayList<>();
        for (State.Row l : State.page(logs, call.intParam("page", 1), call.intParam("limit", 20))) {
            State.Row u = s.state.table("users").byId(l.get("uid"));
            list.add(map("avatar", u.get("avatar"), "nickname", u.get("nickname"),
                    "t_info", l.num("gold") > 0 ? "抽中" + l.num("gold") + "金币" : "未中奖",
                    "time_desc", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(l.num("createTime")))));
        }
        return map("tllist", list);
    }

    /** config_show{key[]}: the named settings. */
    private Object configShow(StubServer.Call call) throws StubServer.Fail {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : call.need("key[]").split(",")) {
            State.Row c = s.state.table("config").first(r -> key.equals(r.str("name")));
            if (c != null) out.put(key, c.get("value"));
        }
        return out;
    }
}
