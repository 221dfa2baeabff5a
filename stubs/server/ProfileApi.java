// Part of the replacement server (stubs/server): profiles and social relations — a user's home page, editing
// one's profile, follows, blacklists, visitors, mentors and apprentices, levels, invite codes, gifts sent to a
// user, guilds and their invitations, and dress-up items (voice-room server).
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of its own (besides Seed's users, follows, visits, apprenticeships, play_auths, master_auths, orders,
 * dynamics, topics): blacklists(userId, blackUserId, createTime); gifts(giftName, giftImage, giftPrice,
 * giftMovie, sort); gift_records(userId sender, targetUserId, giftId, number, price total, roomId, createTime)
 * — the same rows the chat rooms write;
 * levels(level, experience, levelUpExperience, consume); invitations(userId invitee, inviterId, code,
 * createTime) with users.invitationCode; guilds(guildName, topImage, notice, ownerId);
 * guild_members(guildId, userId, role 1 member / 2 manager / 3 president, giftProportion, orderProportion);
 * guild_invitations(guildId, userId, status 0 waiting / 1 joined / 2 refused, createTime);
 * decks(userId, name, image, gold, expireTime).
 */
public class ProfileApi {

    private static final long DAY = 24L * 3600 * 1000;
    private final StubServer s;

    public ProfileApi(StubServer s) {
        this.s = s;
        String h = "/bxpw/api/home/", u = "/bxpw/api/user/";
        s.route(u + "getPersonalPageInfo.json", this::getPersonalPageInfo);
        s.route(h + "getUserAuthList.json", this::getUserAuthList);
        s.route(h + "getPersonalDynamicList.json", this::getPersonalDynamicList);
        s.route(h + "insertVisitRecord.json", this::insertVisitRecord);
        s.route(h + "getVisitorCount.json", this::getVisitorCount);
        s.route(h + "getUnReadVisitRecordCounts.json", this::getUnReadVisitRecordCounts);
        s.route(h + "getVisitorList.json", this::getVisitorList);
        s.route(h + "getMyMasterList.json", c -> mentorList(c, true));
        s.route(h + "getMyApprenticeList.json", c -> mentorList(c, false));
        s.route(h + "releaseMentorShip.json", this::releaseMentorShip);
        s.route(u + "getMyMasterList.json", this::getMyMasterList);
        s.route(h + "getPerson.json", c -> AccountApi.userInfo(s, s.user(c)));
        s.route(h + "editPerson.json", this::editPerson);
        s.route(h + "getUserFollowList.json", c -> followList(c, s.user(c).str("id"), true));
        s.route(h + "getUserFollowListByUserId.json", c -> followList(c, c.need("userId"), true));
        s.route(h + "getUserFansList.json", c -> followList(c, s.user(c).str("id"), false));
        s.route(h + "getUserFansListByUserId.json", c -> followList(c, c.need("userId"), false));
        s.route(h + "getBlackList.json", this::getBlackList);
        s.route(h + "changeBlacklist.json", this::changeBlacklist);
        s.route(u + "isBlackUser.json", this::isBlackUser);
        s.route(u + "getUserLevelInfo.json", this::getUserLevelInfo);
        s.route(u + "getLevelSystemInfo.json", c -> s.state.table("levels").all());
        s.route(u + "getInvitationCodeInfo.json", this::getInvitationCodeInfo);
        s.route(u + "setBeInvitedCode.json", this::setBeInvitedCode);
        s.route(u + "getInvitiedUsers.json", this::getInvitiedUsers);
        s.route(u + "getGuildInfosNormal.json", this::getGuildInfosNormal);
        s.route(u + "getGuildProfit.json", this::getGuildProfit);
        s.route(u + "guildMemberPermit.json", this::guildMemberPermit);
        s.route("/api/mall/decks_list", this::decksList);
        s.afterSeed(this::seed);
    }

    // ---- data of its own ----

    private void seed() {
        long now = System.currentTimeMillis();
        State.Table gifts = s.state.table("gifts");
        if (gifts.all().isEmpty()) {
            String[][] g = {{"玫瑰", "1"}, {"棒棒糖", "5"}, {"跑车", "100"}, {"城堡", "520"}};
            int[][] rgb = {{0xe5, 0x39, 0x35}, {0xff, 0x98, 0x00}, {0x1e, 0x88, 0xe5}, {0x8e, 0x24, 0xaa}};
            for (int i = 0; i < g.length; i++) {
                gifts.insert(new State.Row().with("giftName", g[i][0])
                        .with("giftImage", Seed.picture(s, "gift" + (i + 1) + ".png", rgb[i]))
                        .with("giftPrice", new BigDecimal(g[i][1])).with("giftMovie", "").with("sort", i + 1));
            }
        }
        State.Table levels = s.state.table("levels");
        int[] exp = {0, 100, 500, 1000, 3000, 8000, 20000};
        for (int i = 0; i < exp.length; i++) {
            int next = i + 1 < exp.length ? exp[i + 1] : exp[i];
            levels.insert(new State.Row().with("level", i).with("experience", exp[i])
                    .with("levelUpExperience", next - exp[i]).with("consume", "累计消费" + exp[i] + "元"));
        }
        State.Table users = s.state.table("users");
        State.Row u1 = users.byId(1), u2 = users.byId(2), u3 = users.byId(3), u4 = users.byId(4);
        // A guild run by the second user, with the third as a member; the fourth is invited.
        State.Row guild = s.state.table("guilds").insert(new State.Row().with("guildName", "星河公会")
                .with("topImage", Seed.picture(s, "guild1.png", new int[]{0x00, 0x96, 0x88}))
                .with("notice", "每周五晚八点公会例会").with("ownerId", u2.get("id")));
        member(guild, u2, 3);
        member(guild, u3, 1);
        State.Row inv = s.state.table("guild_invitations").insert(new State.Row().with("guildId", guild.get("id"))
                .with("userId", u4.get("id")).with("status", 0).with("createTime", now - 3600_000));
        s.state.table("messages").insert(new State.Row().with("userId", u4.get("id")).with("targetType", 1)
                .with("type", 5).with("targetId", inv.get("id")).with("readStatus", 0).with("title", "公会邀请")
                .with("viceTitle", "星河公会邀请您加入").with("content", "星河公会邀请您加入，是否同意？")
                .with("createTime", now - 3600_000));
        // Gifts the third user received this week (the guild's profit).
        State.Row rose = gifts.first(r -> true);
        s.state.table("gift_records").insert(giftRecord(u1, u3, rose, 10, now - 2 * 3600_000));
        s.state.table("decks").insert(new State.Row().with("userId", u1.get("id")).with("name", "星光头像框")
                .with("image", Seed.picture(s, "deck1.png", new int[]{0xff, 0xd5, 0x4f})).with("gold", 300)
                .with("expireTime", now + 7 * DAY));
        s.state.table("decks").insert(new State.Row().with("userId", u1.get("id")).with("name", "炫彩座驾")
                .with("image", Seed.picture(s, "deck2.png", new int[]{0x4d, 0xd0, 0xe1})).with("gold", 800)
                .with("expireTime", now - DAY));
    }

    private void member(State.Row guild, State.Row user, int role) {
        s.state.table("guild_members").insert(new State.Row().with("guildId", guild.get("id"))
                .with("userId", user.get("id")).with("role", role).with("giftProportion", "60%")
                .with("orderProportion", "80%"));
        user.put("guildId", guild.num("id"));
    }

    private static State.Row giftRecord(State.Row from, State.Row to, State.Row gift, int number, long time) {
        return new State.Row().with("roomId", null).with("userId", from.get("id")).with("targetUserId", to.get("id"))
                .with("giftId", gift.get("id")).with("number", number)
                .with("price", new BigDecimal(String.valueOf(gift.get("giftPrice"))).multiply(BigDecimal.valueOf(number)))
                .with("createTime", time);
    }

    private static long price(State.Row record) {
        return new BigDecimal(String.valueOf(record.get("price"))).longValue();
    }

    // ---- helpers ----

    private State.Row userById(String id) throws StubServer.Fail {
        State.Row u = id == null ? null : s.state.table("users").byId(id);
        if (u == null) throw new StubServer.Fail("500000068", "该用户不存在");
        return u;
    }

    private boolean has(String table, Predicate<State.Row> p) {
        return s.state.table(table).first(p) != null;
    }

    private int count(String table, Predicate<State.Row> p) {
        return s.state.table(table).where(p).size();
    }

    private static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private boolean follows(Object userId, Object otherId) {
        return has("follows", r -> eq(r.get("userId"), userId) && eq(r.get("followUserId"), otherId));
    }

    private boolean blocked(Object userId, Object otherId) {
        return has("blacklists", r -> eq(r.get("userId"), userId) && eq(r.get("blackUserId"), otherId));
    }

    private static int age(State.Row u) {
        long b = u.num("birthday");
        if (b <= 0) return 0;
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        born.setTimeInMillis(b);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(age, 0);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static <T> List<T> page(StubServer.Call c, List<T> all) {
        return State.page(all, c.intParam("pageNumber", 1), c.intParam("pageSize", 20));
    }

    // ---- home page ----

    private Object getPersonalPageInfo(StubServer.Call c) throws StubServer.Fail {
        State.Row u = userById(c.need("userId"));
        State.Row me = s.userOrNull(c);
        Object id = u.get("id");
        if (me != null && blocked(id, me.get("id"))) throw new StubServer.Fail("500000068", "对方已将你拉黑，无法查看主页");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        for (String k : new String[]{"hxId", "userNo", "avatar", "nickname", "sex", "vipLevel", "intro", "videoUrl",
                "personelVideoUrl", "thumbnail", "imgUrl"}) {
            info.put(k, u.get(k));
        }
        info.put("followCount", count("follows", r -> eq(r.get("userId"), id)));
        info.put("fansCount", count("follows", r -> eq(r.get("followUserId"), id)));
        info.put("orderCount", count("orders", r -> eq(r.get("authUserId"), id) && r.num("status") == 4));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userInfo", info);
        out.put("isOnline", has("sessions", r -> eq(r.get("userId"), id)) ? 1 : 0);
        List<State.Row> rated = s.state.table("orders").where(r -> eq(r.get("authUserId"), id) && r.num("commentScore") > 0);
        out.put("avgStar", rated.isEmpty() ? 0 : rated.stream().mapToLong(r -> r.num("commentScore")).sum() / (float) rated.size());
        out.put("commentCount", new ArrayList<>());
        out.put("isFollow", me != null && follows(me.get("id"), id) ? 1 : 2);
        out.put("isBlackList", me != null && blocked(me.get("id"), id) ? 1 : 2);
        return out;
    }

    private Object getUserAuthList(StubServer.Call c) throws StubServer.Fail {
        Object id = userById(c.need("userId")).get("id");
        State.Table classifies = s.state.table("game_classifies");
        List<Map<String, Object>> play = new ArrayList<>();
        for (State.Row a : s.state.table("play_auths").where(r -> eq(r.get("userId"), id) && r.num("auditStatus") == 2)) {
            State.Row cl = classifies.byId(a.get("classifyId"));
            State.Row level = s.state.table("game_levels").byId(a.get("skillLevelId"));
            State.Row zone = s.state.table("game_zones").byId(a.get("gameZoneId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("authId", a.get("id"));
            m.put("classifyName", cl == null ? "" : cl.get("classifyName"));
            m.put("skillLevelImage1", a.get("skillLevelImage1"));
            m.put("chargeStatus", a.get("chargeStatus"));
            m.put("minPrice", a.get("minPrice"));
            m.put("skillLevel", level == null ? "" : level.get("skillName"));
            m.put("gameZone", zone == null ? "" : zone.get("name"));
            List<Object> types = new ArrayList<>();
            for (State.Row t : s.state.table("skill_types").where(r -> eq(r.get("classifyId"), a.get("classifyId")))) {
                types.add(t.get("typeName"));
            }
            m.put("skillTypeList", types);
            play.add(m);
        }
        List<Map<String, Object>> master = new ArrayList<>();
        for (State.Row a : s.state.table("master_auths").where(r -> eq(r.get("userId"), id) && r.num("auditStatus") == 2)) {
            State.Row cl = classifies.byId(a.get("classifyId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.get("id"));
            m.put("classifyName", cl == null ? "" : cl.get("classifyName"));
            m.put("topImage", a.get("topImage"));
            m.put("chargeStatus", a.get("chargeStatus"));
            m.put("minPrice", a.get("minPrice"));
            m.put("title", a.get("title"));
            master.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("playAuthList", play);
        out.put("masterAuthList", master);
        return out;
    }

    /** A user's posts, newest first (the same rows the feed shows). */
    private Object getPersonalDynamicList(StubServer.Call c) throws StubServer.Fail {
        State.Row u = userById(c.need("userId"));
        State.Row me = s.userOrNull(c);
        List<State.Row> rows = s.state.table("dynamics").where(r -> eq(r.get("userId"), u.get("id")));
        rows.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row d : page(c, rows)) {
            State.Row topic = s.state.table("topics").byId(d.get("topicId"));
            Object did = d.get("id");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dynamicId", did);
            m.put("userId", u.get("id"));
            m.put("avatar", u.get("avatar"));
            m.put("nickname", u.get("nickname"));
            m.put("topicId", topic == null ? 0 : topic.get("id"));
            m.put("topicName", topic == null ? "" : topic.get("topicName"));
            for (String k : new String[]{"content", "dynamicType", "url", "thumbnail", "createTime", "address"}) {
                m.put(k, d.get(k));
            }
            m.put("praiseCount", count("praises", r -> r.num("targetType") == 1 && eq(r.get("targetId"), did)));
            m.put("commentCount", count("dynamic_comments", r -> r.num("targetType") == 1 && eq(r.get("targetId"), did)));
            m.put("isPraise", me != null && has("praises", r -> r.num("targetType") == 1 && eq(r.get("targetId"), did)
                    && eq(r.get("userId"), me.get("id"))) ? 1 : 2);
            out.add(m);
        }
        return out;
    }

    // ---- visitors ----

    private Object insertVisitRecord(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row visited = userById(c.need("visitUserId"));
        if (!eq(me.get("id"), visited.get("id"))) {
            s.state.table("visits").insert(new State.Row().with("userId", me.get("id"))
                    .with("visitedUserId", visited.get("id")).with("readStatus", 0)
                    .with("createTime", System.currentTimeMillis()));
        }
        return null;
    }

    private Object getVisitorCount(StubServer.Call c) throws StubServer.Fail {
        Object id = s.user(c).get("id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", count("visits", r -> eq(r.get("visitedUserId"), id)));
        return out;
    }

    private Object getUnReadVisitRecordCounts(StubServer.Call c) throws StubServer.Fail {
        Object id = s.user(c).get("id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", count("visits", r -> eq(r.get("visitedUserId"), id) && r.num("readStatus") == 0));
        out.put("hasMentorShip", has("apprenticeships", r -> eq(r.get("masterUserId"), id)) ? 1 : 0);
        return out;
    }

    /** One row per visitor, latest visit first, with how often they came; reading marks them read. */
    private Object getVisitorList(StubServer.Call c) throws StubServer.Fail {
        Object id = s.user(c).get("id");
        List<State.Row> visits = s.state.table("visits").where(r -> eq(r.get("visitedUserId"), id));
        visits.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        Map<String, Map<String, Object>> byVisitor = new LinkedHashMap<>();
        for (State.Row v : visits) {
            v.put("readStatus", 1);
            Map<String, Object> m = byVisitor.get(v.str("userId"));
            if (m != null) {
                m.put("count", (Integer) m.get("count") + 1);
                continue;
            }
            State.Row u = s.state.table("users").byId(v.get("userId"));
            if (u == null) continue;
            m = new LinkedHashMap<>();
            m.put("sex", u.str("sex"));
            m.put("visitorId", u.get("id"));
            m.put("visitorImg", u.get("avatar"));
            m.put("visitorName", u.get("nickname"));
            m.put("count", 1);
            m.put("createTime", time(v.num("createTime")));
            m.put("intro", u.get("intro"));
            m.put("level", u.get("vipLevel"));
            byVisitor.put(v.str("userId"), m);
        }
        return page(c, new ArrayList<>(byVisitor.values()));
    }

    // ---- mentors and apprentices ----

    private Object mentorList(StubServer.Call c, boolean masters) throws StubServer.Fail {
        Object id = s.user(c).get("id");
        List<State.Row> rows = s.state.table("apprenticeships")
                .where(r -> eq(r.get(masters ? "apprenticeUserId" : "masterUserId"), id));
        rows.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row a : page(c, rows)) {
            State.Row other = s.state.table("users").byId(a.get(masters ? "masterUserId" : "apprenticeUserId"));
            if (other == null) continue;
            String p = masters ? "master" : "apprentice";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sex", other.str("sex"));
            m.put("createTime", time(a.num("createTime")));
            m.put(p + "UserId", other.get("id"));
            m.put(p + "UserAvatar", other.get("avatar"));
            m.put(p + "UserName", other.get("nickname"));
            m.put(p + "Intro", other.get("intro"));
            m.put(p + "UserLevel", other.get("vipLevel"));
            out.add(m);
        }
        return out;
    }

    private Object releaseMentorShip(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        String master = c.need("masterUserId"), apprentice = c.need("apprenticeUserId");
        if (!me.equals(master) && !me.equals(apprentice)) throw new StubServer.Fail("50000301", "无权解除他人的师徒关系");
        boolean removed = s.state.table("apprenticeships")
                .remove(r -> master.equals(r.str("masterUserId")) && apprentice.equals(r.str("apprenticeUserId")));
        if (!removed) throw new StubServer.Fail("50000302", "师徒关系不存在");
        return null;
    }

    /** The mentor services of the user's masters (MasterListDto). */
    private Object getMyMasterList(StubServer.Call c) throws StubServer.Fail {
        Object id = s.user(c).get("id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row a : s.state.table("apprenticeships").where(r -> eq(r.get("apprenticeUserId"), id))) {
            State.Row auth = s.state.table("master_auths").byId(a.get("masterAuthId"));
            State.Row master = s.state.table("users").byId(a.get("masterUserId"));
            if (auth == null || master == null) continue;
            State.Row cl = s.state.table("game_classifies").byId(auth.get("classifyId"));
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", master.get("id"));
            user.put("avatar", master.get("avatar"));
            user.put("nickname", master.get("nickname"));
            user.put("sex", master.get("sex"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("authId", auth.get("id"));
            m.put("userInfo", user);
            List<State.Row> rated = s.state.table("orders").where(r -> eq(r.get("authId"), auth.get("id"))
                    && r.num("orderType") == 2 && r.num("commentScore") > 0);
            m.put("commentScore", rated.isEmpty() ? 0 : rated.stream().mapToLong(r -> r.num("commentScore")).sum() / rated.size());
            m.put("gameClassify", cl == null ? "" : cl.get("classifyName"));
            m.put("labelList", auth.get("labelList"));
            m.put("orderCount", count("orders", r -> eq(r.get("authId"), auth.get("id")) && r.num("orderType") == 2));
            out.add(m);
        }
        return page(c, out);
    }

    // ---- editing one's profile ----

    private Object editPerson(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        Map<String, Object> changes = new LinkedHashMap<>();
        for (String k : new String[]{"avatar", "nickname", "birthday", "intro", "sex", "videoUrl", "address", "imgUrl",
                "personelVideoUrl", "thumbnail"}) {
            String v = c.param(k);
            if (v == null) continue;
            switch (k) {
                case "nickname":
                    v = v.trim();
                    if (v.isEmpty()) throw new StubServer.Fail("50000303", "昵称不能为空");
                    if (v.length() > 16) throw new StubServer.Fail("50000304", "昵称最多16个字");
                    changes.put(k, v);
                    break;
                case "sex":
                    if (!v.equals("1") && !v.equals("2")) throw new StubServer.Fail("50000305", "性别无效");
                    changes.put(k, Integer.parseInt(v));
                    break;
                case "birthday":
                    try {
                        long b = Long.parseLong(v);
                        if (b > System.currentTimeMillis()) throw new StubServer.Fail("50000306", "生日不能晚于今天");
                        changes.put(k, b);
                    } catch (NumberFormatException e) {
                        throw new StubServer.Fail("50000306", "生日无效");
                    }
                    break;
                case "intro":
                    if (v.length() > 200) throw new StubServer.Fail("50000307", "简介最多200字");
                    changes.put(k, v);
                    break;
                case "imgUrl":
                    if (v.split(";").length > 5) throw new StubServer.Fail("50000308", "相册最多5张");
                    changes.put(k, v);
                    break;
                default:
                    changes.put(k, v);
            }
        }
        if (changes.isEmpty()) throw new StubServer.Fail("40000001", "没有要修改的资料");
        u.putAll(changes);
        return AccountApi.userInfo(s, u);
    }

    // ---- follows and blacklists ----

    /** Who userId follows (following) or who follows userId (fans); "follow" says if the signed-in user follows them. */
    private Object followList(StubServer.Call c, String userId, boolean following) throws StubServer.Fail {
        userById(userId);
        State.Row me = s.userOrNull(c);
        List<State.Row> rows = s.state.table("follows").where(r -> userId.equals(r.str(following ? "userId" : "followUserId")));
        rows.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row f : page(c, rows)) {
            State.Row o = s.state.table("users").byId(f.get(following ? "followUserId" : "userId"));
            if (o == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", o.get("id"));
            m.put("avatar", o.get("avatar"));
            m.put("nickname", o.get("nickname"));
            m.put("sex", o.get("sex"));
            m.put("age", age(o));
            m.put("introduction", o.get("intro"));
            m.put("follow", me != null && follows(me.get("id"), o.get("id")) ? 1 : 2);
            out.add(m);
        }
        return out;
    }

    private Object getBlackList(StubServer.Call c) throws StubServer.Fail {
        Object id = s.user(c).get("id");
        List<State.Row> rows = s.state.table("blacklists").where(r -> eq(r.get("userId"), id));
        rows.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row b : page(c, rows)) {
            State.Row o = s.state.table("users").byId(b.get("blackUserId"));
            if (o == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", o.get("id"));
            m.put("hxId", o.get("hxId"));
            m.put("avatar", o.get("avatar"));
            m.put("nickname", o.get("nickname"));
            m.put("sex", o.get("sex"));
            m.put("age", age(o));
            out.add(m);
        }
        return out;
    }

    /** status 1 blocks blackId (and ends the follows between the two), 2 lifts the block. */
    private Object changeBlacklist(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row other = userById(c.need("blackId"));
        Object a = me.get("id"), b = other.get("id");
        String status = c.need("status");
        if (eq(a, b)) throw new StubServer.Fail("50000309", "无法拉黑自己");
        if ("1".equals(status)) {
            if (blocked(a, b)) throw new StubServer.Fail("50000310", "已在黑名单中");
            s.state.table("blacklists").insert(new State.Row().with("userId", a).with("blackUserId", b)
                    .with("createTime", System.currentTimeMillis()));
            s.state.table("follows").remove(r -> eq(r.get("userId"), a) && eq(r.get("followUserId"), b)
                    || eq(r.get("userId"), b) && eq(r.get("followUserId"), a));
        } else if ("2".equals(status) || "0".equals(status)) {
            if (!s.state.table("blacklists").remove(r -> eq(r.get("userId"), a) && eq(r.get("blackUserId"), b))) {
                throw new StubServer.Fail("50000311", "该用户不在黑名单中");
            }
        } else {
            throw new StubServer.Fail("50000312", "操作类型无效");
        }
        return null;
    }

    private Object isBlackUser(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        Object other = userById(c.need("userId")).get("id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isBlack", blocked(me.get("id"), other) ? 1 : 0);
        return out;
    }

    // ---- level ----

    /** Experience is what the user spent: gifts sent and finished orders paid. */
    private long experience(Object userId) {
        long exp = 0;
        for (State.Row g : s.state.table("gift_records").where(r -> eq(r.get("userId"), userId))) {
            exp += price(g);
        }
        for (State.Row o : s.state.table("orders").where(r -> eq(r.get("userId"), userId) && r.num("status") == 4)) {
            exp += o.num("price");
        }
        return exp;
    }

    private Object getUserLevelInfo(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        long exp = experience(u.get("id"));
        long level = u.num("vipLevel");
        long next = 0;
        for (State.Row l : s.state.table("levels").all()) {
            if (l.num("experience") <= exp) level = Math.max(level, l.num("level"));
        }
        for (State.Row l : s.state.table("levels").all()) {
            if (l.num("level") == level + 1) next = l.num("experience");
        }
        u.put("vipLevel", (int) level);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("avatar", u.get("avatar"));
        out.put("nickname", u.get("nickname"));
        out.put("currentExperience", exp);
        out.put("nextLevelExperience", next == 0 ? exp : next);
        out.put("vipLevel", level);
        return out;
    }

    // ---- invitations ----

    private String codeOf(State.Row u) {
        if (u.str("invitationCode") == null) u.put("invitationCode", "YQ" + (800000 + u.num("id") * 37 % 100000));
        return u.str("invitationCode");
    }

    private Object getInvitationCodeInfo(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        State.Row inv = s.state.table("invitations").first(r -> eq(r.get("userId"), u.get("id")));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("invitationCode", codeOf(u));
        code.put("beInvitiedCode", inv == null ? "" : inv.get("code"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("invitationCode", code);
        out.put("promotionNodes", "好友填写你的邀请码后即成为你的邀请用户，目前已邀请"
                + count("invitations", r -> eq(r.get("inviterId"), u.get("id"))) + "人");
        return out;
    }

    private Object setBeInvitedCode(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        String code = c.param("beInvitedCode") == null ? "" : c.param("beInvitedCode").trim();
        if (code.isEmpty()) throw new StubServer.Fail("50000313", "请输入邀请码");
        if (has("invitations", r -> eq(r.get("userId"), u.get("id")))) throw new StubServer.Fail("50000314", "您已填写过邀请码");
        for (State.Row o : s.state.table("users").all()) codeOf(o);
        State.Row inviter = s.state.table("users").first(r -> code.equalsIgnoreCase(r.str("invitationCode")));
        if (inviter == null) throw new StubServer.Fail("50000315", "邀请码不存在");
        if (eq(inviter.get("id"), u.get("id"))) throw new StubServer.Fail("50000316", "不能填写自己的邀请码");
        s.state.table("invitations").insert(new State.Row().with("userId", u.get("id")).with("inviterId", inviter.get("id"))
                .with("code", inviter.str("invitationCode")).with("createTime", System.currentTimeMillis()));
        return null;
    }

    private Object getInvitiedUsers(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row inv : s.state.table("invitations").where(r -> eq(r.get("inviterId"), u.get("id")))) {
            State.Row o = s.state.table("users").byId(inv.get("userId"));
            if (o == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", o.get("id"));
            m.put("userName", o.get("nickname"));
            out.add(m);
        }
        return out;
    }

    // ---- guilds ----

    private State.Row myGuild(State.Row u) throws StubServer.Fail {
        State.Row m = s.state.table("guild_members").first(r -> eq(r.get("userId"), u.get("id")));
        State.Row g = m == null ? null : s.state.table("guilds").byId(m.get("guildId"));
        if (g == null) throw new StubServer.Fail("50000321", "您还没有加入公会");
        return g;
    }

    private Object getGuildInfosNormal(StubServer.Call c) throws StubServer.Fail {
        State.Row g = myGuild(s.user(c));
        List<Map<String, Object>> members = new ArrayList<>();
        for (State.Row m : s.state.table("guild_members").where(r -> eq(r.get("guildId"), g.get("id")))) {
            State.Row u = s.state.table("users").byId(m.get("userId"));
            if (u == null) continue;
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("userId", u.get("id"));
            x.put("userNo", u.get("userNo"));
            x.put("userName", u.get("nickname"));
            x.put("avatar", u.get("avatar"));
            x.put("guildMemberSex", u.str("sex"));
            x.put("guildMemberLevel", u.num("vipLevel"));
            x.put("guildMemberRole", m.str("role"));
            x.put("giftProportion", m.get("giftProportion"));
            x.put("orderProportion", m.get("orderProportion"));
            members.add(x);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("guildId", g.get("id"));
        out.put("guildName", g.get("guildName"));
        out.put("topImage", g.get("topImage"));
        out.put("notice", g.get("notice"));
        out.put("guildMembers", members);
        return out;
    }

    /** Gifts received by each member over the last day, week and month, highest first. */
    private Object getGuildProfit(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row g = myGuild(me);
        State.Row mine = s.state.table("guild_members").first(r -> eq(r.get("userId"), me.get("id")));
        if (mine.num("role") < 2) throw new StubServer.Fail("50000322", "只有公会管理可以查看统计");
        long now = System.currentTimeMillis();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("dayProfit", profit(g, now - DAY));
        out.put("weekPorfit", profit(g, now - 7 * DAY));
        out.put("monthPorfit", profit(g, now - 30 * DAY));
        return out;
    }

    private List<Map<String, Object>> profit(State.Row g, long since) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row m : s.state.table("guild_members").where(r -> eq(r.get("guildId"), g.get("id")))) {
            State.Row u = s.state.table("users").byId(m.get("userId"));
            if (u == null) continue;
            long profit = 0;
            for (State.Row l : s.state.table("gift_records").where(r -> eq(r.get("targetUserId"), u.get("id")) && r.num("createTime") >= since)) {
                profit += price(l);
            }
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("guildId", g.get("id"));
            x.put("guildName", g.get("guildName"));
            x.put("profit", profit);
            x.put("guildMemberName", u.get("nickname"));
            x.put("guildMemberNo", u.get("userNo"));
            x.put("guildMemberAvatar", u.get("avatar"));
            x.put("guildMemberLevel", u.num("vipLevel"));
            out.add(x);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> x) -> (Long) x.get("profit")).reversed());
        return out;
    }

    /**
     * permitResult 1 joins the inviting guild, 2 refuses; invitationId is the invitation. Its notice (messages
     * row of type 5 whose targetId is the invitation) is then marked handled (readStatus 1).
     */
    private Object guildMemberPermit(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row inv = s.state.table("guild_invitations").byId(c.need("invitationId"));
        if (inv == null || !eq(inv.get("userId"), me.get("id"))) throw new StubServer.Fail("50000323", "邀请不存在");
        if (inv.num("status") != 0) throw new StubServer.Fail("50000324", "该邀请已处理");
        int result = c.intParam("permitResult", 0);
        if (result == 1) {
            if (has("guild_members", r -> eq(r.get("userId"), me.get("id")))) {
                throw new StubServer.Fail("50000325", "您已加入其他公会");
            }
            State.Row g = s.state.table("guilds").byId(inv.get("guildId"));
            if (g == null) throw new StubServer.Fail("50000326", "公会已解散");
            member(g, me, 1);
        } else if (result != 2) {
            throw new StubServer.Fail("50000312", "操作类型无效");
        }
        inv.put("status", result);
        s.state.table("messages").where(r -> r.num("type") == 5 && eq(r.get("targetId"), inv.get("id"))
                && eq(r.get("userId"), me.get("id"))).forEach(r -> r.put("readStatus", 1));
        return null;
    }

    // ---- dress-up (voice-room server) ----

    /** token (a session of the main server), type: the user's decorations not yet expired, with days left. */
    private Object decksList(StubServer.Call c) throws StubServer.Fail {
        String token = c.param("token");
        State.Row voice = token == null ? null : s.state.table("voice_tokens").first(r -> token.equals(r.str("token")));
        State.Row session = voice != null ? new State.Row().with("userId", voice.get("uid"))
                : token == null ? null : s.state.table("sessions").first(r -> token.equals(r.str("sessionId")));
        if (session == null) throw new StubServer.Fail("401", "请先登录");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row d : s.state.table("decks").where(r -> eq(r.get("userId"), session.get("userId"))
                && r.num("expireTime") > now)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d.get("id"));
            m.put("name", d.get("name"));
            m.put("image", d.get("image"));
            m.put("gold", d.get("gold"));
            m.put("heaven", (d.num("expireTime") - now + DAY - 1) / DAY);
            out.add(m);
        }
        return out;
    }
}
