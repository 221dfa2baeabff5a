// Part of the replacement server (stubs/server): the voice-room host tools over HTTP besides admins and
// backgrounds (VoiceRoomApi): a room's guards (three paid tiers), its fan group, and the music library.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Own tables: room_guards(room_id, uid, gid 1 gold / 2 silver / 3 bronze, open_time, end_time millis);
 * fan_groups(room_id, uid, createTime); music(name, author, url, file_size in MB without the unit the screen adds,
 * lyrics "[mm:ss.xx]line" lines).
 */
public class VoiceRoomHostApi {

    static final String[] GUARD_NAMES = {"金牌守护", "银牌守护", "铜牌守护"};
    /** Gold each guard tier costs from users.balance, for GUARD_DAYS days. */
    static final int[] GUARD_PRICES = {100, 50, 20};
    static final int GUARD_DAYS = 30;

    private final StubServer s;

    public VoiceRoomHostApi(StubServer s) {
        this.s = s;
        String c = "/api/chatrooms/";
        s.route(c + "guard_list", this::guardList);
        s.route(c + "open_guard", this::openGuard);
        s.route(c + "guard_ban_list", this::guardBanList);
        s.route(c + "open_fan_group", this::openFanGroup);
        s.route(c + "fens_ban_list", this::fensBanList);
        s.route("/api/mall/music_list", this::musicList);
        s.afterSeed(this::seed);
    }

    private void seed() {
        String[][] songs = {
                {"晴天", "周杰伦", "[00:00.00]故事的小黄花\n[00:04.50]从出生那年就飘着"},
                {"小幸运", "田馥甄", "[00:00.00]我听见雨滴落在青青草地\n[00:05.20]我听见远方下课钟声响起"},
                {"平凡之路", "朴树", "[00:00.00]徘徊着的 在路上的\n[00:04.80]你要走吗"}};
        for (int i = 0; i < songs.length; i++) {
            byte[] bytes = ("ID3 " + songs[i][0]).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            s.state.table("music").insert(new State.Row().with("name", songs[i][0]).with("author", songs[i][1])
                    .with("url", Multipart.store(s, "song" + (i + 1) + ".mp3", "audio/mpeg", bytes))
                    .with("file_size", String.format("%.1f", 3.2 + i)).with("lyrics", songs[i][2]));
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The user the call's token was given to (as VoiceRoomApi.user). */
    private State.Row user(StubServer.Call call) throws StubServer.Fail {
        String token = call.param("token");
        State.Row t = token == null || token.isEmpty() ? null
                : s.state.table("voice_tokens").first(r -> token.equals(r.str("token")));
        if (t == null) throw new StubServer.Fail("4001", "请先登录");
        return s.state.table("users").byId(t.get("uid"));
    }

    private List<State.Row> guards(String roomId) {
        long now = System.currentTimeMillis();
        return s.state.table("room_guards").where(r -> roomId.equals(r.str("room_id")) && r.num("end_time") > now);
    }

    /** guard_list{room_id}: the three tiers, each with whether the caller holds it in this room. */
    private Object guardList(StubServer.Call call) throws StubServer.Fail {
        String uid = user(call).str("id");
        String roomId = call.need("room_id");
        VoiceRoomApi.room(s, roomId);
        List<State.Row> mine = new ArrayList<>();
        for (State.Row g : guards(roomId)) if (uid.equals(g.str("uid"))) mine.add(g);
        List<Object> list = new ArrayList<>();
        for (int gid = 1; gid <= GUARD_NAMES.length; gid++) {
            int tier = gid;
            boolean open = mine.stream().anyMatch(g -> g.num("gid") == tier);
            list.add(map("id", gid, "name", GUARD_NAMES[gid - 1], "price", GUARD_PRICES[gid - 1], "is_open", open ? 1 : 0));
        }
        return map("guard_list", list);
    }

    /** open_guard{room_id, gid}: buys a guard tier of the room for GUARD_DAYS days. */
    private Object openGuard(StubServer.Call call) throws StubServer.Fail {
        State.Row u = user(call);
        String roomId = call.need("room_id");
        State.Row room = VoiceRoomApi.room(s, roomId);
        int gid = call.intParam("gid", 0);
        if (gid < 1 || gid > GUARD_NAMES.length) throw new StubServer.Fail("4071", "守护等级不存在");
        if (u.str("id").equals(room.str("uid"))) throw new StubServer.Fail("4072", "不能守护自己的房间");
        synchronized (u) {
            if (guards(roomId).stream().anyMatch(g -> u.str("id").equals(g.str("uid")) && g.num("gid") == gid)) {
                throw new StubServer.Fail("4050", "已经开通，不能重复开通");
            }
            int price = GUARD_PRICES[gid - 1];
            if (u.num("balance") < price) throw new StubServer.Fail("4068", "余额不足，请先充值");
            u.put("balance", u.num("balance") - price);
            long now = System.currentTimeMillis();
            s.state.table("room_guards").insert(new State.Row().with("room_id", Long.parseLong(roomId))
                    .with("uid", u.get("id")).with("gid", gid).with("open_time", now)
                    .with("end_time", now + GUARD_DAYS * 24L * 3600 * 1000));
        }
        return null;
    }

    /** guard_ban_list{room_id}: the room's guards, best tier first. */
    private Object guardBanList(StubServer.Call call) throws StubServer.Fail {
        user(call);
        String roomId = call.need("room_id");
        VoiceRoomApi.room(s, roomId);
        List<State.Row> guards = guards(roomId);
        guards.sort(Comparator.comparingLong((State.Row r) -> r.num("gid")).thenComparingLong(r -> r.num("open_time")));
        List<Object> list = new ArrayList<>();
        for (State.Row g : State.page(guards, call.intParam("page", 1), call.intParam("limit", 20))) {
            State.Row u = s.state.table("users").byId(g.get("uid"));
            list.add(map("nickname", u.get("nickname"), "avatar", u.get("avatar"), "guard_name", GUARD_NAMES[(int) g.num("gid") - 1],
                    "end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(g.num("end_time")))));
        }
        return map("guard_list", list);
    }

    /** open_fan_group{room_id}: a member of the room joins the fan group of its host. */
    private Object openFanGroup(StubServer.Call call) throws StubServer.Fail {
        State.Row u = user(call);
        String uid = u.str("id");
        String roomId = call.need("room_id");
        State.Row room = VoiceRoomApi.room(s, roomId);
        if (uid.equals(room.str("uid"))) throw new StubServer.Fail("4073", "不能加入自己的粉丝团");
        if (!VoiceRoomApi.inRoom(s, roomId, uid)) throw new StubServer.Fail("4060", "您不在房间内");
        State.Table fans = s.state.table("fan_groups");
        synchronized (fans) {
            if (fans.first(r -> roomId.equals(r.str("room_id")) && uid.equals(r.str("uid"))) != null) {
                throw new StubServer.Fail("4050", "已经开通，不能重复开通");
            }
            fans.insert(new State.Row().with("room_id", Long.parseLong(roomId)).with("uid", u.get("id"))
                    .with("createTime", System.currentTimeMillis()));
        }
        return null;
    }

    /** fens_ban_list{room_id}: the fan group of the room, earliest first. */
    private Object fensBanList(StubServer.Call call) throws StubServer.Fail {
        user(call);
        String roomId = call.need("room_id");
        VoiceRoomApi.room(s, roomId);
        List<State.Row> fans = s.state.table("fan_groups").where(r -> roomId.equals(r.str("room_id")));
        fans.sort(Comparator.comparingLong(r -> r.num("createTime")));
        List<Object> list = new ArrayList<>();
        for (State.Row f : State.page(fans, call.intParam("page", 1), call.intParam("limit", 20))) {
            State.Row u = s.state.table("users").byId(f.get("uid"));
            list.add(map("nickname", u.get("nickname"), "avatar", u.get("avatar")));
        }
        return map("guard_list", list);
    }

    /** music_list{page, limit}: the songs a host can play in a room. */
    private Object musicList(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (State.Row m : State.page(s.state.table("music").all(), call.intParam("page", 1), call.intParam("limit", 20))) {
            list.add(map("id", m.get("id"), "name", m.get("name"), "author", m.get("author"), "file_size", m.get("file_size"),
                    "url", m.get("url"), "lyrics", m.get("lyrics")));
        }
        return map("music_list", list);
    }
}
