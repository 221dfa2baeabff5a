// Part of the replacement server (stubs/server): the Easemob chat rooms (聊天室) on the main server. Tables:
// chat_room_classifies(classifyName, type, sort); chat_rooms(userId owner, title, classifyId, coverImage, chatRoomId
// (the IM room, made in the IM relay's im_rooms with the owner), conferenceId, meetingPwd, chatRoomNotice, auditStatus
// 1 under review / 2 passed, popularityCount, locLat, locLng, createTime); room_logs(roomId, userId, enterTime,
// leaveTime); room_voices(roomId, userId, voiceType 1-2 boss/guest seat / 3 common seat, status 1 applying / 2 on the
// mic, silence 0 / 1, createTime); gifts(giftName, giftImage, giftPrice, giftMovie, sort); gift_records(roomId,
// userId sender, targetUserId, giftId, number, price, createTime); room_reports(userId, targetUserId, roomLogId,
// complainWordId, createTime). Mutes are those of the IM room, so a muted member's messages are refused by the relay.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomApi {

    /** Seats on the mic besides the owner's. */
    static final int SEATS = 8;

    private final StubServer s;

    public ChatRoomApi(StubServer s) {
        this.s = s;
        String h = "/bxpw/api/home/", u = "/bxpw/api/user/";
        s.route(h + "chatRoomClassify.json", this::classify);
        s.route(h + "createChatRoom.json", this::create);
        s.route(h + "chatRoomDetail.json", this::detail);
        s.route(h + "getJoinChatRoom.json", this::joined);
        s.route(h + "chatRoomVoiceList.json", this::voiceList);
        s.route(h + "getRoomPersonal.json", this::personal);
        s.route(h + "getUsersByHxIds.json", this::usersByHxIds);
        s.route(h + "updateChatRoomConference.json", this::updateConference);
        s.route(h + "userLeaveRoom.json", this::leave);
        s.route(h + "leaveRoom.json", this::leave);
        s.route(h + "hxSendMsgPeople.json", this::enter);
        s.route(h + "applyChatRoomVoice.json", this::apply);
        s.route(h + "applyChatRoomVoiceList.json", c -> applications(c, false));
        s.route(h + "applyAsVipVoiceList.json", c -> applications(c, true));
        s.route(h + "agreeChatRoomVoice.json", this::agree);
        s.route(h + "cancelChatRoomVoice.json", this::cancel);
        s.route(h + "closeChatRoomVoice.json", this::kick);
        s.route(h + "closeErrorChatRoomVoice.json", this::closeError);
        s.route(h + "silenceChatRoomVoice.json", c -> silence(c, 1));
        s.route(h + "cancelSilenceChatRoomVoice.json", c -> silence(c, 0));
        s.route(u + "getMutes.json", this::getMutes);
        s.route(u + "mute.json", c -> mute(c, true));
        s.route(u + "deleteMute.json", c -> mute(c, false));
        s.route(h + "giftList.json", this::giftList);
        s.route(h + "sendGift.json", this::sendGift);
        s.route(h + "sendGiftToUsers.json", this::sendGiftToUsers);
        s.route(u + "chatRoomReport.json", this::report);
        s.route(u + "setChatRoom.json", this::setChatRoom);
        s.route(h + "getChatRoomGiftStatistic.json", this::giftStatistic);
        s.route(h + "clearGiftStatistic.json", c -> {
            owned(c).put("statisticFrom", System.currentTimeMillis());
            return new ArrayList<>();
        });
        s.route(h + "switchGiftStatistic.json", c -> {
            State.Row room = owned(c);
            int v = c.intParam("closeStatistic", 0);
            if (v != 1 && v != 2) throw new StubServer.Fail("40000001", "参数错误 closeStatistic");
            room.put("closeStatistic", v);
            return new ArrayList<>();
        });
        s.route(h + "switchRealTimeGiftStatistic.json", c -> {
            owned(c).put("realTimeStatistic", c.intParam("realTimeStatistic", 0));
            return null;
        });
        s.route(h + "clearRealTimeGiftStatistic.json", c -> {
            owned(c).put("realTimeFrom", System.currentTimeMillis());
            return null;
        });
        s.route(h + "giftWeekList.json", this::giftWeekList);
        s.route(u + "getChatRoomContributeRank.json", c -> rank(c, true));
        s.route(u + "getChatRoomGlamourRank.json", c -> rank(c, false));
        s.afterSeed(this::seed);
    }

    private void seed() {
        String[] names = {"点单", "点唱", "交友", "娱乐"};
        for (int i = 0; i < names.length; i++) {
            t("chat_room_classifies").insert(new State.Row().with("classifyName", names[i]).with("type", 2).with("sort", i + 1));
        }
        Object[][] gifts = {{"玫瑰", "1"}, {"棒棒糖", "5"}, {"跑车", "100"}, {"城堡", "520"}};
        for (int i = 0; i < gifts.length && t("gifts").all().size() < gifts.length; i++) {
            t("gifts").insert(new State.Row().with("giftName", gifts[i][0]).with("giftImage", s.baseUrl() + "/files/gift" + (i + 1) + ".png")
                    .with("giftPrice", new BigDecimal((String) gifts[i][1])).with("giftMovie", s.baseUrl() + "/files/gift" + (i + 1) + ".svga").with("sort", i + 1));
        }
        for (State.Row g : t("gifts").all()) {
            g.putIfAbsent("giftMovie", s.baseUrl() + "/files/gift" + g.get("id") + ".svga");
        }
    }

    private State.Table t(String name) {
        return s.state.table(name);
    }

    private Object classify(StubServer.Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row r : t("chat_room_classifies").all()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.get("id"));
            m.put("classifyName", r.get("classifyName"));
            out.add(m);
        }
        return out;
    }

    /** title, classifyId, coverImage, locLat, locLng: one room for each user, under review until passed. */
    private Object create(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        if (t("chat_rooms").first(r -> me.str("id").equals(r.str("userId"))) != null) {
            throw new StubServer.Fail("50001701", "您已创建过聊天室");
        }
        String title = c.need("title");
        String cover = c.need("coverImage");
        if (t("chat_room_classifies").byId(c.need("classifyId")) == null) throw new StubServer.Fail("50001702", "聊天室分类不存在");
        String imId = String.valueOf(200000000000L + t("chat_rooms").all().size() + 1);
        List<String> none = new ArrayList<>();
        t("im_rooms").insert(new State.Row().with("roomId", imId).with("name", title).with("owner", me.str("hxId"))
                .with("description", "").with("members", none).with("admins", new ArrayList<String>())
                .with("mutes", new LinkedHashMap<String, Long>()).with("created", System.currentTimeMillis()));
        State.Row room = t("chat_rooms").insert(new State.Row().with("userId", me.get("id")).with("title", title)
                .with("classifyId", Long.parseLong(c.need("classifyId"))).with("coverImage", cover).with("chatRoomId", imId)
                .with("conferenceId", "").with("meetingPwd", "").with("chatRoomNotice", "").with("auditStatus", 1)
                .with("popularityCount", 0).with("locLat", c.param("locLat")).with("locLng", c.param("locLng"))
                .with("createTime", System.currentTimeMillis()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("roomId", room.get("id"));
        out.put("chatRoomId", imId);
        return out;
    }

    private State.Row room(StubServer.Call c) throws StubServer.Fail {
        State.Row room = t("chat_rooms").byId(c.need("roomId"));
        if (room == null) throw new StubServer.Fail("50001703", "聊天室不存在");
        return room;
    }

    private State.Row imRoom(State.Row room) {
        return t("im_rooms").first(r -> room.str("chatRoomId").equals(r.str("roomId")));
    }

    @SuppressWarnings("unchecked")
    private List<String> members(State.Row room) {
        State.Row im = imRoom(room);
        return im == null || !(im.get("members") instanceof List) ? new ArrayList<>() : (List<String>) im.get("members");
    }

    private boolean follows(State.Row me, Object other) {
        return t("follows").first(r -> me.str("id").equals(r.str("userId")) && String.valueOf(other).equals(r.str("followUserId"))) != null;
    }

    private Object detail(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row room = room(c);
        boolean owner = me.str("id").equals(room.str("userId"));
        if (room.num("auditStatus") != 2 && !owner) throw new StubServer.Fail("50001704", "聊天室审核中");
        State.Row o = t("users").byId(room.get("userId"));
        State.Row cls = t("chat_room_classifies").byId(room.get("classifyId"));
        // Asking for the details is entering: the visit (roomLogId) starts here.
        State.Row log = visit(room, me);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", o.get("id"));
        m.put("avatar", o.get("avatar"));
        m.put("nickname", o.get("nickname"));
        m.put("isFollow", follows(me, o.get("id")) ? 1 : 2);
        m.put("classifyId", room.get("classifyId"));
        m.put("classifyName", cls == null ? "" : cls.get("classifyName"));
        m.put("title", room.get("title"));
        m.put("coverImage", room.get("coverImage"));
        m.put("meetingPwd", room.get("meetingPwd"));
        m.put("roomLogId", log == null ? 0 : log.get("id"));
        m.put("conferenceId", room.get("conferenceId"));
        m.put("chatRoomNotice", room.get("chatRoomNotice"));
        m.put("systemNotice", "请文明聊天，禁止发布违规内容");
        m.put("onLineCount", members(room).size());
        m.put("popularityCount", room.get("popularityCount"));
        m.put("shareUrl", s.baseUrl() + "/share/room/" + room.get("id"));
        return m;
    }

    /** userId: whether the user is in a passed room now (an open visit, the latest if several) and which. */
    private Object joined(StubServer.Call c) throws StubServer.Fail {
        String id = c.need("userId");
        State.Row room = null;
        for (State.Row log : t("room_logs").where(r -> id.equals(r.str("userId")) && r.get("leaveTime") == null)) {
            State.Row r = t("chat_rooms").byId(log.get("roomId"));
            if (r != null && r.num("auditStatus") == 2) room = r;
        }
        State.Row cls = room == null ? null : t("chat_room_classifies").byId(room.get("classifyId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isChating", room == null ? 2 : 1);
        m.put("roomId", room == null ? 0 : room.get("id"));
        m.put("chatRoomId", room == null ? "" : room.get("chatRoomId"));
        m.put("chatRoomClassifyName", cls == null ? "" : cls.get("classifyName"));
        m.put("title", room == null ? "" : room.get("title"));
        return m;
    }

    private Map<String, Object> voice(State.Row me, State.Row v) {
        State.Row u = t("users").byId(v.get("userId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.get("id"));
        m.put("userId", u.get("id"));
        m.put("hxId", u.get("hxId"));
        m.put("userNo", u.get("userNo"));
        m.put("nickname", u.get("nickname"));
        m.put("avatar", u.get("avatar"));
        m.put("sex", u.get("sex"));
        m.put("age", 0);
        m.put("level", u.get("vipLevel"));
        m.put("isFollow", follows(me, u.get("id")) ? 1 : 2);
        m.put("voiceType", v.get("voiceType"));
        m.put("status", v.num("silence") == 1 ? 2 : 1);
        return m;
    }

    private List<State.Row> seats(State.Row room, long status) {
        return t("room_voices").where(r -> room.str("id").equals(r.str("roomId")) && r.num("status") == status);
    }

    private Object voiceList(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        List<Map<String, Object>> out = new ArrayList<>();
        int common = 0;
        // The boss/guest seat first, then the common seats each with its place (position) on the screen.
        for (State.Row v : seats(room(c), 2)) {
            if (v.num("voiceType") != 3) out.add(0, voice(me, v));
        }
        for (State.Row v : seats(room(c), 2)) {
            if (v.num("voiceType") == 3) {
                Map<String, Object> m = voice(me, v);
                m.put("position", common++);
                out.add(m);
            }
        }
        return out;
    }

    private Object personal(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row o = t("users").byId(c.need("followUserId"));
        if (o == null) throw new StubServer.Fail("50001602", "用户不存在");
        Map<String, Object> m = AccountApi.userInfo(s, o);
        m.put("isFollow", follows(me, o.get("id")) ? 1 : 2);
        return m;
    }

    private Object usersByHxIds(StubServer.Call c) throws StubServer.Fail {
        s.user(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String hx : c.need("hxIds").split(",")) {
            State.Row u = t("users").first(r -> hx.trim().equals(r.str("hxId")));
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"hxId", "avatar", "nickname", "vipLevel"}) m.put(k, u.get(k));
            m.put("userId", u.get("id"));
            out.add(m);
        }
        return out;
    }

    private State.Row owned(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row room = room(c);
        if (!me.str("id").equals(room.str("userId"))) throw new StubServer.Fail("50001705", "只有房主可以操作");
        return room;
    }

    private Object updateConference(StubServer.Call c) throws StubServer.Fail {
        owned(c).put("conferenceId", c.need("conferenceId"));
        return null;
    }

    /** The user's open visit of the room, started (the room getting more popular) when there is none. */
    private State.Row visit(State.Row room, State.Row me) {
        State.Row log = t("room_logs").first(r -> room.str("id").equals(r.str("roomId")) && me.str("id").equals(r.str("userId"))
                && r.get("leaveTime") == null);
        if (log != null) return log;
        room.put("popularityCount", room.num("popularityCount") + 1);
        return t("room_logs").insert(new State.Row().with("roomId", room.get("id")).with("userId", me.get("id"))
                .with("enterTime", System.currentTimeMillis()).with("leaveTime", null));
    }

    /** hxSendMsgPeople, after each message the app sends (hxRoomId: the app sends the room's id there): the sender is in the room. */
    private Object enter(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        String im = c.need("hxRoomId");
        State.Row room = t("chat_rooms").first(r -> im.equals(r.str("chatRoomId")) || im.equals(r.str("id")));
        if (room == null) throw new StubServer.Fail("50001703", "聊天室不存在");
        visit(room, me);
        return null;
    }

    /** Leaving: the visit ends and the user's seat or application is given up. */
    private Object leave(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row room = room(c);
        for (State.Row r : t("room_logs").where(r -> room.str("id").equals(r.str("roomId")) && me.str("id").equals(r.str("userId"))
                && r.get("leaveTime") == null)) {
            r.put("leaveTime", System.currentTimeMillis());
        }
        t("room_voices").remove(r -> room.str("id").equals(r.str("roomId")) && me.str("id").equals(r.str("userId")));
        return null;
    }

    /** roomId, voiceType: asks the owner for a seat; refused on a seat or asking already, or with every seat taken. */
    private Object apply(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row room = room(c);
        if (me.str("id").equals(room.str("userId"))) throw new StubServer.Fail("50001706", "房主已在主持麦位");
        State.Row mine = t("room_voices").first(r -> room.str("id").equals(r.str("roomId")) && me.str("id").equals(r.str("userId")));
        if (mine != null) {
            throw new StubServer.Fail("50001707", mine.num("status") == 2 ? "你已在麦上" : "已申请上麦，请等待房主同意");
        }
        if (seats(room, 2).size() >= SEATS) throw new StubServer.Fail("50001708", "麦位已满");
        int type = c.intParam("voiceType", 3);
        t("room_voices").insert(new State.Row().with("roomId", room.get("id")).with("userId", me.get("id")).with("voiceType", type)
                .with("status", 1).with("silence", 0).with("createTime", System.currentTimeMillis()));
        return null;
    }

    private Object applications(StubServer.Call c, boolean vip) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row room = owned(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row v : seats(room, 1)) {
            if (vip == (v.num("voiceType") != 3)) out.add(voice(me, v));
        }
        return out;
    }

    /** id of an application: the owner lets the user on the mic while a seat is free. */
    private Object agree(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row v = t("room_voices").byId(c.need("id"));
        if (v == null || v.num("status") != 1) throw new StubServer.Fail("50001709", "该申请已取消");
        State.Row room = t("chat_rooms").byId(v.get("roomId"));
        if (!me.str("id").equals(room.str("userId"))) throw new StubServer.Fail("50001705", "只有房主可以操作");
        if (seats(room, 2).size() >= SEATS) throw new StubServer.Fail("50001708", "麦位已满");
        v.put("status", 2);
        return null;
    }

    private Object cancel(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row room = room(c);
        if (!t("room_voices").remove(r -> room.str("id").equals(r.str("roomId")) && me.str("id").equals(r.str("userId")))) {
            throw new StubServer.Fail("50001710", "你不在麦上");
        }
        return null;
    }

    private State.Row seatOf(State.Row room, String userId) throws StubServer.Fail {
        State.Row v = t("room_voices").first(r -> room.str("id").equals(r.str("roomId")) && userId.equals(r.str("userId")) && r.num("status") == 2);
        if (v == null) throw new StubServer.Fail("50001710", "该用户不在麦上");
        return v;
    }

    /** roomId, userId: the owner takes the user off the mic. */
    private Object kick(StubServer.Call c) throws StubServer.Fail {
        State.Row room = owned(c);
        State.Row v = seatOf(room, c.need("userId"));
        t("room_voices").remove(r -> r == v);
        return null;
    }

    /** roomId, hxId: a member on the mic left the voice conference without leaving the seat. */
    private Object closeError(StubServer.Call c) throws StubServer.Fail {
        s.user(c);
        State.Row room = room(c);
        String hx = c.need("hxId");
        State.Row u = t("users").first(r -> hx.equals(r.str("hxId")));
        if (u != null) t("room_voices").remove(r -> room.str("id").equals(r.str("roomId")) && u.str("id").equals(r.str("userId")));
        return null;
    }

    private Object silence(StubServer.Call c, int on) throws StubServer.Fail {
        State.Row room = owned(c);
        seatOf(room, c.need("userId")).put("silence", on);
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Long> imMutes(State.Row im) {
        if (!(im.get("mutes") instanceof Map)) im.put("mutes", new LinkedHashMap<String, Long>());
        return (Map<String, Long>) im.get("mutes");
    }

    private State.Row imRoomById(StubServer.Call c) throws StubServer.Fail {
        String id = c.need("chatRoomId");
        State.Row im = t("im_rooms").first(r -> id.equals(r.str("roomId")));
        if (im == null) throw new StubServer.Fail("50001703", "聊天室不存在");
        return im;
    }

    private Object getMutes(StubServer.Call c) throws StubServer.Fail {
        s.user(c);
        State.Row im = imRoomById(c);
        List<Map<String, Object>> users = new ArrayList<>();
        long now = System.currentTimeMillis();
        imMutes(im).forEach((hx, until) -> {
            State.Row u = t("users").first(r -> hx.equals(r.str("hxId")));
            if (u == null || until <= now) return;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"avatar", "nickname", "sex", "userNo", "videoUrl"}) m.put(k, u.get(k));
            m.put("userId", u.get("id"));
            m.put("fansCount", t("follows").where(r -> u.str("id").equals(r.str("followUserId"))).size());
            m.put("loginTime", 0);
            users.add(m);
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("mutedUsers", users);
        return out;
    }

    /** chatRoomId, hxIdsStr: the owner mutes or unmutes members of the IM room. */
    private Object mute(StubServer.Call c, boolean on) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row im = imRoomById(c);
        if (!me.str("hxId").equals(im.str("owner"))) throw new StubServer.Fail("50001705", "只有房主可以操作");
        for (String hx : c.need("hxIdsStr").split(",")) {
            if (hx.trim().isEmpty()) continue;
            if (on) imMutes(im).put(hx.trim(), Long.MAX_VALUE);
            else imMutes(im).remove(hx.trim());
        }
        return null;
    }

    /** Also asked by the voice rooms' Retrofit client, which sends the session as the sessionId parameter. */
    private Object giftList(StubServer.Call c) throws StubServer.Fail {
        if (c.header("sessionId") == null && c.param("sessionId") != null) c.headers.put("sessionId", c.param("sessionId"));
        State.Row me = s.user(c);
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (State.Row g : t("gifts").all()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "giftName", "giftImage", "giftPrice", "giftMovie"}) m.put(k, g.get(k));
            gifts.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("balance", balance(me));
        out.put("giftList", gifts);
        return out;
    }

    private static BigDecimal balance(State.Row u) {
        Object b = u.get("balance");
        return b == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(b));
    }

    /** Moves number gifts to each receiver from the sender's balance; refused whole when it is not enough. */
    private Object give(StubServer.Call c, String userIds, int number) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row gift = t("gifts").byId(c.need("giftId"));
        if (gift == null) throw new StubServer.Fail("50001711", "礼物不存在");
        if (number <= 0) throw new StubServer.Fail("40000001", "参数错误 number");
        String roomId = c.param("roomId");
        State.Row room = roomId == null ? null : t("chat_rooms").byId(roomId);
        boolean counted = room != null && room.num("closeStatistic") != 1;
        List<State.Row> to = new ArrayList<>();
        for (String id : userIds.split(",")) {
            State.Row u = id.trim().isEmpty() ? null : t("users").byId(id.trim());
            if (u == null) throw new StubServer.Fail("50001602", "用户不存在");
            if (u == me) throw new StubServer.Fail("50001712", "不能给自己送礼物");
            to.add(u);
        }
        BigDecimal price = new BigDecimal(String.valueOf(gift.get("giftPrice")));
        BigDecimal total = price.multiply(BigDecimal.valueOf((long) number * to.size()));
        synchronized (this) {
            if (balance(me).compareTo(total) < 0) throw new StubServer.Fail("50001713", "余额不足，请先充值");
            me.put("balance", balance(me).subtract(total));
            for (State.Row u : to) {
                t("gift_records").insert(new State.Row().with("roomId", roomId).with("userId", me.get("id"))
                        .with("targetUserId", u.get("id")).with("giftId", gift.get("id")).with("number", number).with("statistic", counted)
                        .with("price", price.multiply(BigDecimal.valueOf(number))).with("createTime", System.currentTimeMillis()));
            }
        }
        return null;
    }

    private Object sendGift(StubServer.Call c) throws StubServer.Fail {
        return give(c, c.need("userId"), c.intParam("number", 1));
    }

    private Object sendGiftToUsers(StubServer.Call c) throws StubServer.Fail {
        return give(c, c.need("userIds"), c.intParam("number", 1));
    }

    /** targetUserId, roomLogId, complainWordId. */
    private Object report(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        if (t("users").byId(c.need("targetUserId")) == null) throw new StubServer.Fail("50001602", "用户不存在");
        if (t("complain_words").byId(c.need("complainWordId")) == null) throw new StubServer.Fail("50001606", "投诉关键词不存在");
        t("room_reports").insert(new State.Row().with("userId", me.get("id")).with("targetUserId", Long.parseLong(c.need("targetUserId")))
                .with("roomLogId", c.param("roomLogId")).with("complainWordId", Long.parseLong(c.need("complainWordId")))
                .with("createTime", System.currentTimeMillis()));
        return null;
    }

    private static final long DAY = 24L * 3600 * 1000;

    /**
     * chatRoomId: the room's gift totals for the day, the week and the month (30 days), by sender (contribute)
     * or by receiver (glamour), highest first.
     */
    private Object rank(StubServer.Call c, boolean senders) throws StubServer.Fail {
        s.user(c);
        // Without chatRoomId (the all-rooms charm list) every room's gifts count.
        String im = c.param("chatRoomId") == null ? "" : c.param("chatRoomId");
        State.Row room = im.isEmpty() ? null : t("chat_rooms").first(r -> im.equals(r.str("chatRoomId")));
        if (room == null && !im.isEmpty()) throw new StubServer.Fail("50001703", "聊天室不存在");
        String prefix = senders ? "contributeRank" : "glamourRank";
        Map<String, Object> out = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        long[] spans = {DAY, 7 * DAY, 30 * DAY};
        String[] names = {"Day", "Week", "Moonth"};
        for (int i = 0; i < spans.length; i++) {
            long from = now - spans[i];
            Map<String, BigDecimal> sums = new LinkedHashMap<>();
            for (State.Row g : t("gift_records").where(r -> (room == null || room.str("id").equals(r.str("roomId"))) && r.num("createTime") >= from)) {
                sums.merge(g.str(senders ? "userId" : "targetUserId"), new BigDecimal(g.str("price")), BigDecimal::add);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            sums.entrySet().stream().sorted((a, b) -> b.getValue().compareTo(a.getValue())).forEach(e -> {
                State.Row u = t("users").byId(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("chatRoomId", im.isEmpty() ? 0 : Long.parseLong(im));
                m.put("roomLogId", 0);
                m.put("userId", u.get("id"));
                m.put("userName", u.get("nickname"));
                m.put("userAvatar", u.get("avatar"));
                m.put("userLevel", u.get("vipLevel"));
                m.put("contribute", senders ? e.getValue().intValue() : 0);
                m.put("glamour", senders ? 0 : e.getValue().intValue());
                list.add(m);
            });
            out.put(prefix + names[i], list);
        }
        return out;
    }

    /** roomId, title, classifyId, pwd, notice, coverImage: the owner's room settings; a new category goes back to review. */
    private Object setChatRoom(StubServer.Call c) throws StubServer.Fail {
        State.Row room = owned(c);
        String title = c.need("title");
        if (t("chat_room_classifies").byId(c.need("classifyId")) == null) throw new StubServer.Fail("50001702", "聊天室分类不存在");
        room.put("title", title);
        if (room.num("classifyId") != Long.parseLong(c.need("classifyId"))) room.put("auditStatus", 1);
        room.put("classifyId", Long.parseLong(c.need("classifyId")));
        room.put("meetingPwd", c.param("pwd") == null ? "" : c.param("pwd"));
        room.put("chatRoomNotice", c.param("notice") == null ? "" : c.param("notice"));
        if (c.param("coverImage") != null && !c.param("coverImage").isEmpty()) room.put("coverImage", c.param("coverImage"));
        return null;
    }

    /** The owner's gift statistic: gifts received in the room while counting was on, since the last clear. */
    private Object giftStatistic(StubServer.Call c) throws StubServer.Fail {
        State.Row room = owned(c);
        long from = room.num("statisticFrom");
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (State.Row g : t("gift_records").where(r -> room.str("id").equals(r.str("roomId")) && r.num("createTime") >= from
                && !Boolean.FALSE.equals(r.get("statistic")))) {
            sums.merge(g.str("targetUserId"), new BigDecimal(g.str("price")), BigDecimal::add);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        sums.entrySet().stream().sorted((a, b) -> b.getValue().compareTo(a.getValue())).forEach(e -> {
            State.Row u = t("users").byId(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chatRoomId", Long.parseLong(room.str("chatRoomId")));
            m.put("roomLogId", 0);
            m.put("userId", u.get("id"));
            m.put("userName", u.get("nickname"));
            m.put("userAvatar", u.get("avatar"));
            m.put("userLevel", u.get("vipLevel"));
            m.put("contribute", 0);
            m.put("glamour", e.getValue().intValue());
            list.add(m);
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("closeStatistic", room.num("closeStatistic") == 1 ? 1 : 2);
        out.put("giftStatistic", list);
        return out;
    }

    /** roomLogId (a visit of the room): the room's senders of the last 7 days by the value of their gifts, highest first. */
    private Object giftWeekList(StubServer.Call c) throws StubServer.Fail {
        s.user(c);
        State.Row log = t("room_logs").byId(c.need("roomLogId"));
        if (log == null) throw new StubServer.Fail("50001714", "进房记录不存在");
        long from = System.currentTimeMillis() - 7 * DAY;
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (State.Row g : t("gift_records").where(r -> log.str("roomId").equals(r.str("roomId")) && r.num("createTime") >= from)) {
            sums.merge(g.str("userId"), new BigDecimal(g.str("price")), BigDecimal::add);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        sums.entrySet().stream().sorted((a, b) -> b.getValue().compareTo(a.getValue())).forEach(e -> {
            State.Row u = t("users").byId(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"avatar", "nickname", "sex"}) m.put(k, u.get(k));
            m.put("userId", u.get("id"));
            m.put("giftPrice", e.getValue());
            list.add(m);
        });
        return list;
    }
}
