// Part of the replacement server (stubs/server): the IM relay (/im/...) that stands in for the Easemob IM service. It keeps IM accounts,
// sessions, messages (one copy for each owner, with its unread flag), conversation ext fields, blacklists, chat rooms and chat room
// events in im_* tables, and takes the files of picture and voice messages into the server's files; the app's IM client (the
// com.hyphenate stand-in) sends through it and polls it.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImRelay {

    private final State state;

    public ImRelay(StubServer s) {
        state = s.state;
        on(s, "/im/login", this::login);
        on(s, "/im/logout", c -> {
            String token = c.param("token");
            table("im_sessions").remove(r -> r.str("token").equals(token));
            return null;
        });
        on(s, "/im/sync", this::sync);
        on(s, "/im/poll", this::poll);
        on(s, "/im/send", this::send);
        on(s, "/im/read", this::read);
        // A message's file (multipart part "file", stored by the server as it reads the request): answers its URL.
        on(s, "/im/chatfiles", c -> {
            user(c);
            String url = c.param("file");
            if (url == null || !url.startsWith(s.baseUrl() + "/files/")) throw new StubServer.Fail("400", "没有上传文件");
            return Map.of("url", url);
        });
        on(s, "/im/deleteMessage", c -> {
            String me = user(c);
            String msgId = c.need("msgId");
            table("im_messages").remove(r -> me.equals(r.str("owner")) && msgId.equals(r.str("msgId")));
            return null;
        });
        on(s, "/im/deleteConversation", c -> {
            String me = user(c);
            String cid = c.need("conversationId");
            table("im_messages").remove(r -> me.equals(r.str("owner")) && cid.equals(r.str("conversationId")));
            table("im_conversations").remove(r -> me.equals(r.str("owner")) && cid.equals(r.str("conversationId")));
            return null;
        });
        on(s, "/im/ext", this::ext);
        on(s, "/im/blacklist/add", c -> blacklist(c, true));
        on(s, "/im/blacklist/remove", c -> blacklist(c, false));
        on(s, "/im/room/create", this::createRoom);
        on(s, "/im/room/join", this::join);
        on(s, "/im/room/leave", this::leave);
        on(s, "/im/room/get", c -> {
            user(c);
            return info(room(c.need("roomId")));
        });
        on(s, "/im/room/addAdmin", c -> admin(c, true));
        on(s, "/im/room/removeAdmin", c -> admin(c, false));
        on(s, "/im/room/mute", c -> mute(c, true));
        on(s, "/im/room/unmute", c -> mute(c, false));
    }

    /** Every IM route runs alone, so a send and a poll never see each other half done. */
    private void on(StubServer s, String path, StubServer.Route route) {
        s.route(path, call -> {
            synchronized (this) {
                return route.handle(call);
            }
        });
    }

    private State.Table table(String name) {
        return state.table(name);
    }

    // ---- accounts and sessions ----

    /** user, pwd: the account is made on its first login with that password and checked afterwards. */
    private Object login(StubServer.Call c) throws StubServer.Fail {
        String user = c.need("user");
        String pwd = c.need("pwd");
        State.Row account = table("im_accounts").first(r -> user.equals(r.str("username")));
        // An unknown name gets an account on its first login here, unlike Easemob, where accounts
        // are registered separately and logging in with a name that was never registered fails.
        if (account == null) {
            table("im_accounts").insert(new State.Row().with("username", user).with("password", pwd)
                    .with("created", System.currentTimeMillis()));
        } else if (!pwd.equals(account.str("password"))) {
            throw new StubServer.Fail("202", "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        table("im_sessions").insert(new State.Row().with("token", token).with("username", user));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user", user);
        out.put("token", token);
        return out;
    }

    private String user(StubServer.Call c) throws StubServer.Fail {
        String token = c.param("token");
        State.Row s = token == null ? null : table("im_sessions").first(r -> token.equals(r.str("token")));
        if (s == null) throw new StubServer.Fail("201", "未登录或登录已失效");
        return s.str("username");
    }

    // ---- messages ----

    /** The user's one-to-one history (both directions), conversation ext fields, blacklist and inbox position. */
    private Object sync(StubServer.Call c) throws StubServer.Fail {
        String me = user(c);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("messages", copies(table("im_messages").where(r -> me.equals(r.str("owner")) && "Chat".equals(r.str("chatType")))));
        out.put("conversations", copies(table("im_conversations").where(r -> me.equals(r.str("owner")))));
        List<String> black = new ArrayList<>();
        for (State.Row r : table("im_blacklist").where(r -> me.equals(r.str("owner")))) black.add(r.str("username"));
        out.put("blacklist", black);
        out.put("after", maxId(table("im_messages").all()));
        out.put("eventAfter", maxId(table("im_events").all()));
        return out;
    }

    /** after, eventAfter: the messages received and room events for the user since then, and the new positions. */
    private Object poll(StubServer.Call c) throws StubServer.Fail {
        String me = user(c);
        long after = longParam(c, "after", 0);
        long eventAfter = longParam(c, "eventAfter", 0);
        List<State.Row> messages = table("im_messages").where(r -> me.equals(r.str("owner"))
                && "RECEIVE".equals(r.str("direct")) && r.num("id") > after);
        List<State.Row> events = table("im_events").where(r -> me.equals(r.str("owner")) && r.num("id") > eventAfter);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("messages", copies(messages));
        out.put("events", copies(events));
        out.put("after", Math.max(after, maxId(messages)));
        out.put("eventAfter", Math.max(eventAfter, maxId(events)));
        return out;
    }

    /**
     * msgId, to, chatType (Chat / ChatRoom / GroupChat), type, body, attrs (JSON texts kept as they are), time.
     * A one-to-one message is refused when the receiver blacklisted the sender; a room message when
     * the sender is not in the room or is muted there. Each receiver gets its own unread copy.
     */
    private Object send(StubServer.Call c) throws StubServer.Fail {
        String me = user(c);
        String to = c.need("to");
        String msgId = c.need("msgId");
        String chatType = c.param("chatType") == null ? "Chat" : c.param("chatType");
        long now = System.currentTimeMillis();
        if ("Chat".equals(chatType)) {
            if (table("im_blacklist").first(r -> to.equals(r.str("owner")) && me.equals(r.str("username"))) != null) {
                throw new StubServer.Fail("210", "对方已将你加入黑名单，消息被拒收");
            }
            table("im_messages").insert(message(c, me, to, me, "SEND", false, now));
            if (!to.equals(me)) table("im_messages").insert(message(c, me, me, to, "RECEIVE", true, now));
        } else {
            State.Row room = room(to);
            List<String> members = list(room, "members");
            if (!members.contains(me)) throw new StubServer.Fail("603", "你不在该聊天室中");
            Long until = mutes(room).get(me);
            if (until != null && until > now) throw new StubServer.Fail("215", "你已被禁言");
            for (String m : new ArrayList<>(members)) {
                if (!m.equals(me)) table("im_messages").insert(message(c, me, to, m, "RECEIVE", true, now));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("msgId", msgId);
        out.put("time", now);
        return out;
    }

    private State.Row message(StubServer.Call c, String from, String conversationId, String owner, String direct, boolean unread, long time) {
        return new State.Row().with("owner", owner).with("msgId", c.param("msgId")).with("from", from).with("to", c.param("to"))
                .with("conversationId", conversationId)
                .with("chatType", c.param("chatType") == null ? "Chat" : c.param("chatType"))
                .with("type", c.param("type") == null ? "TXT" : c.param("type"))
                .with("body", c.param("body") == null ? "{}" : c.param("body"))
                .with("attrs", c.param("attrs") == null ? "{}" : c.param("attrs"))
                .with("time", time).with("direct", direct).with("unread", unread);
    }

    /** conversationId and optionally msgId: marks the user's copies read. */
    private Object read(StubServer.Call c) throws StubServer.Fail {
        String me = user(c);
        String cid = c.need("conversationId");
        String msgId = c.param("msgId");
        for (State.Row r : table("im_messages").where(r -> me.equals(r.str("owner")) && cid.equals(r.str("conversationId"))
                && (msgId == null || msgId.equals(r.str("msgId"))))) {
            r.put("unread", false);
        }
        return null;
    }

    private Object ext(StubServer.Call c) throws StubServer.Fail {
        String me = user(c);
        String cid = c.need("conversationId");
        String ext = c.param("ext") == null ? "" : c.param("ext");
        State.Row row = table("im_conversations").first(r -> me.equals(r.str("owner")) && cid.equals(r.str("conversationId")));
        if (row == null) {
            table("im_conversations").insert(new State.Row().with("owner", me).with("conversationId", cid).with("ext", ext));
        } else {
            row.put("ext", ext);
        }
        return null;
    }

    private Object blacklist(StubServer.Call c, boolean add) throws StubServer.Fail {
        String me = user(c);
        String other = c.need("user");
        table("im_blacklist").remove(r -> me.equals(r.str("owner")) && other.equals(r.str("username")));
        if (add) table("im_blacklist").insert(new State.Row().with("owner", me).with("username", other));
        return null;
    }

    // ---- chat rooms ----
    // A room row: roomId, name, owner, description, members (List<String>, the owner too while in the room),
    // admins (List<String>), mutes (Map user -> muted until, ms), created.

    /** name, owner, optional roomId and description: makes a room (for server modules that open rooms). */
    private Object createRoom(StubServer.Call c) throws StubServer.Fail {
        String id = c.param("roomId") == null || c.param("roomId").isEmpty()
                ? String.valueOf(100000000000L + table("im_rooms").all().size() + 1) : c.param("roomId");
        if (table("im_rooms").first(r -> id.equals(r.str("roomId"))) != null) throw new StubServer.Fail("601", "聊天室已存在");
        return info(newRoom(id, c.param("name") == null ? id : c.param("name"), c.param("owner"), c.param("description")));
    }

    private State.Row newRoom(String id, String name, String owner, String description) {
        return table("im_rooms").insert(new State.Row().with("roomId", id).with("name", name).with("owner", owner == null ? "" : owner)
                .with("description", description == null ? "" : description).with("members", new ArrayList<String>())
                .with("admins", new ArrayList<String>()).with("mutes", new LinkedHashMap<String, Long>())
                .with("created", System.currentTimeMillis()));
    }

    /** roomId: joins the room; a room nobody made yet is made with the joiner as owner. */
    private Object join(StubServer.Call c) throws StubServer.Fail {
        String me = user(c);
        String id = c.need("roomId");
        State.Row room = table("im_rooms").first(r -> id.equals(r.str("roomId")));
        // Joining a room id that no one created makes that room here, with the joiner as owner,
        // unlike Easemob, where joining a chat room that does not exist fails.
        if (room == null) room = newRoom(id, id, me, "");
        if (room.str("owner").isEmpty()) room.put("owner", me);
        List<String> members = list(room, "members");
        if (!members.contains(me)) {
            members.add(me);
            event(room, "memberJoined", List.of(me), 0, others(members, me));
        }
        return info(room);
    }

    private Object leave(StubServer.Call c) throws StubServer.Fail {
        String me = user(c);
        String id = c.need("roomId");
        State.Row room = table("im_rooms").first(r -> id.equals(r.str("roomId")));
        if (room != null && list(room, "members").remove(me)) {
            event(room, "memberExited", List.of(me), 0, list(room, "members"));
        }
        return null;
    }

    /** roomId, user: only the owner sets admins. */
    private Object admin(StubServer.Call c, boolean add) throws StubServer.Fail {
        String me = user(c);
        State.Row room = room(c.need("roomId"));
        if (!me.equals(room.str("owner"))) throw new StubServer.Fail("603", "只有聊天室所有者可以设置管理员");
        String target = c.need("user");
        List<String> admins = list(room, "admins");
        boolean changed = add ? !admins.contains(target) && admins.add(target) : admins.remove(target);
        if (changed) event(room, add ? "adminAdded" : "adminRemoved", List.of(target), 0, list(room, "members"));
        return info(room);
    }

    /** roomId, users (comma separated), duration (ms; 0 or less: until unmuted): the owner or an admin mutes or unmutes. */
    private Object mute(StubServer.Call c, boolean mute) throws StubServer.Fail {
        String me = user(c);
        State.Row room = room(c.need("roomId"));
        if (!me.equals(room.str("owner")) && !list(room, "admins").contains(me)) {
            throw new StubServer.Fail("603", "没有禁言权限");
        }
        List<String> users = new ArrayList<>();
        for (String u : (c.param("users") == null ? "" : c.param("users")).split(",")) if (!u.isEmpty()) users.add(u);
        if (users.isEmpty()) return info(room);
        long duration = longParam(c, "duration", -1);
        long until = duration > 0 ? System.currentTimeMillis() + duration : Long.MAX_VALUE;
        Map<String, Long> mutes = mutes(room);
        for (String u : users) {
            if (mute) mutes.put(u, until);
            else mutes.remove(u);
        }
        event(room, mute ? "muteListAdded" : "muteListRemoved", users, mute ? until : 0, list(room, "members"));
        return info(room);
    }

    private State.Row room(String id) throws StubServer.Fail {
        State.Row room = table("im_rooms").first(r -> id.equals(r.str("roomId")));
        if (room == null) throw new StubServer.Fail("600", "聊天室不存在");
        return room;
    }

    private Map<String, Object> info(State.Row room) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("roomId", room.str("roomId"));
        out.put("name", room.str("name"));
        out.put("owner", room.str("owner"));
        out.put("description", room.str("description"));
        out.put("members", new ArrayList<>(list(room, "members")));
        out.put("admins", new ArrayList<>(list(room, "admins")));
        Map<String, Long> mutes = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        mutes(room).forEach((u, until) -> {
            if (until > now) mutes.put(u, until);
        });
        out.put("mutes", mutes);
        return out;
    }

    /** One event row for each recipient, with the room as it is now. */
    private void event(State.Row room, String kind, List<String> users, long expire, List<String> recipients) {
        for (String owner : new ArrayList<>(recipients)) {
            table("im_events").insert(new State.Row().with("owner", owner).with("event", kind).with("roomId", room.str("roomId"))
                    .with("roomName", room.str("name")).with("users", new ArrayList<>(users)).with("expire", expire)
                    .with("room", info(room)));
        }
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static List<String> list(State.Row row, String key) {
        Object v = row.get(key);
        if (v instanceof List) return (List<String>) v;
        List<String> l = new ArrayList<>();
        row.put(key, l);
        return l;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Long> mutes(State.Row row) {
        Object v = row.get("mutes");
        if (v instanceof Map) return (Map<String, Long>) v;
        Map<String, Long> m = new LinkedHashMap<>();
        row.put("mutes", m);
        return m;
    }

    private static List<String> others(List<String> members, String me) {
        List<String> out = new ArrayList<>(members);
        out.remove(me);
        return out;
    }

    private static List<Map<String, Object>> copies(List<State.Row> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row r : rows) out.add(new LinkedHashMap<>(r));
        return out;
    }

    private static long maxId(List<State.Row> rows) {
        long max = 0;
        for (State.Row r : rows) max = Math.max(max, r.num("id"));
        return max;
    }

    private static long longParam(StubServer.Call c, String name, long def) {
        try {
            return Long.parseLong(c.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
