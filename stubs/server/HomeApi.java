// Part of the replacement server (stubs/server): the home tab — ads, categories, the mentor and companion
// lists with their filters, search, the scrolling news, a provider's detail page, reviews and follows.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of its own (added after the seed):
 * comment_labels(labelName, type 1 companion / 2 mentor);
 * comments(orderId, userId reviewer, authUserId provider, authId, type 1 companion / 2 mentor, star 1-5,
 *   labelIds [label ids], content, createTime);
 * system_values(tKey, tValue) — "deposit_intro"; ads get an optional "page" column: the HTML served at
 * /pages/ad/<id> when the ad's content is that page's address.
 * Reads users.playStatus, which OrderApi keeps (1 taking orders / 2 busy / 3 resting; absent means 1) and game_classifies.parentId
 * (absent: a top-level class).
 */
public class HomeApi {

    private static final long DAY = 24L * 3600 * 1000;
    private final StubServer s;

    public HomeApi(StubServer s) {
        this.s = s;
        String h = "/bxpw/api/home/";
        s.route(h + "getAd.json", this::getAd);
        s.route(h + "getGameClassifyLevelList.json", this::getGameClassifyLevelList);
        s.route(h + "getCarousels.json", this::getCarousels);
        s.route(h + "getMasterList.json", c -> list(c, false));
        s.route(h + "getPlayerList.json", c -> list(c, true));
        s.route(h + "search.json", this::search);
        s.route(h + "getPlayerDetail.json", this::getPlayerDetail);
        s.route(h + "getMasterDetail.json", this::getMasterDetail);
        s.route(h + "getComment.json", this::getComment);
        s.route(h + "getCommentInfo.json", this::getCommentInfo);
        s.route("/bxpw/api/info/followUser.json", this::followUser);
        s.route("/bxpw/api/user/getDepositIntruduction.json", this::getDepositIntruduction);
        s.routePrefix("/pages/ad/", this::adPage);
        s.afterSeed(this::seed);
    }

    // ---- data of this module ----

    private void seed() {
        long now = System.currentTimeMillis();
        State.Table labels = s.state.table("comment_labels");
        for (String l : new String[]{"技术好", "声音好听", "很耐心", "准时"}) labels.insert(new State.Row().with("labelName", l).with("type", 1));
        for (String l : new String[]{"讲解清楚", "进步明显", "负责"}) labels.insert(new State.Row().with("labelName", l).with("type", 2));
        s.state.table("system_values").insert(new State.Row().with("tKey", "deposit_intro")
                .with("tValue", "导师需缴纳保证金后方可接单；服务出现纠纷时，平台从保证金中先行赔付；解除认证后保证金原路退回。"));

        State.Row ad = s.state.table("ads").insert(new State.Row().with("position", 2).with("adName", "周末陪玩节")
                .with("adImage", Seed.picture(s, "ad4.png", new int[]{0x29, 0x79, 0xff})).with("adType", 2).with("url", "")
                .with("page", "<html><body><h1>周末陪玩节</h1><p>周六周日下单导师课程享九折。</p></body></html>").with("sort", 3));
        ad.put("content", s.baseUrl() + "/pages/ad/" + ad.get("id"));

        // Reviews of the seeded finished orders, and a few more finished orders with their reviews.
        for (State.Row o : s.state.table("orders").where(r -> r.num("status") == 4)) {
            comment(o, 5, "很专业，下次还找你", now - DAY, o.num("orderType") == 1 ? "技术好" : "讲解清楚");
        }
        State.Row p1 = s.state.table("play_auths").first(r -> true);
        State.Row m1 = s.state.table("master_auths").first(r -> true);
        String[] buyers = {"13800000004", "13800000005", "13800000006"};
        int[] stars = {4, 5, 3};
        for (int i = 0; i < buyers.length; i++) {
            String phone = buyers[i];
            State.Row b = s.state.table("users").first(r -> phone.equals(r.str("phone")));
            State.Row auth = i < 2 ? p1 : m1;
            int type = i < 2 ? 1 : 2;
            State.Row o = s.state.table("orders").insert(new State.Row().with("orderSn", "BX" + (now - i))
                    .with("orderType", type).with("status", 4).with("userId", b.get("id")).with("authUserId", auth.get("userId"))
                    .with("authId", auth.get("id")).with("classifyId", auth.get("classifyId")).with("price", auth.get("minPrice"))
                    .with("priceType", 1).with("number", 1).with("chargeStatus", auth.get("chargeStatus"))
                    .with("playTime", String.valueOf(now - (i + 2) * DAY)).with("createTime", now - (i + 3) * DAY)
                    .with("isUserComplete", 1).with("isCommented", 1));
            comment(o, stars[i], new String[]{"声音好听，很有耐心", "带飞全场", "讲得细致"}[i], now - (i + 2) * DAY,
                    type == 1 ? new String[]{"声音好听", "很耐心"} : new String[]{"负责"});
        }
    }

    private void comment(State.Row order, int star, String content, long time, String... labelNames) {
        List<Object> ids = new ArrayList<>();
        for (String n : labelNames) {
            State.Row l = s.state.table("comment_labels").first(r -> n.equals(r.str("labelName")));
            if (l != null) ids.add(l.get("id"));
        }
        s.state.table("comments").insert(new State.Row().with("orderId", order.get("id")).with("userId", order.get("userId"))
                .with("authUserId", order.get("authUserId")).with("authId", order.get("authId"))
                .with("type", order.num("orderType")).with("star", star).with("labelIds", ids)
                .with("content", content).with("createTime", time));
        order.put("isCommented", 1);
    }

    // ---- ads, categories, news ----

    /** position: 2 home / 3 voice rooms. */
    private Object getAd(StubServer.Call c) throws StubServer.Fail {
        long position = Long.parseLong(c.need("position"));
        List<State.Row> ads = s.state.table("ads").where(r -> r.num("position") == position);
        ads.sort(Comparator.comparingLong(r -> r.num("sort")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row a : ads) {
            out.add(pick(a, "id", "adName", "adImage", "adType", "url", "content"));
        }
        return map("adList", out);
    }

    /** GET /pages/ad/<id>: the page of an ad whose content is this address. */
    private Object adPage(StubServer.Call c) {
        State.Row ad = s.state.table("ads").byId(c.path.substring("/pages/ad/".length()));
        if (ad == null || ad.get("page") == null) return new StubServer.Raw(404, "text/plain", new byte[0]);
        return new StubServer.Raw(200, "text/html;charset=utf-8", ad.str("page").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * type 1 (companions): games in gameClassList, entertainment in entertainmentClassifys; type 2 (mentors):
     * games only. Each top-level class lists its sub-classes (itself when it has none), with the mentor
     * certification of userId (or the signed-in user) for each.
     */
    private Object getGameClassifyLevelList(StubServer.Call c) throws StubServer.Fail {
        int type = c.intParam("type", 1);
        if (type != 1 && type != 2) throw new StubServer.Fail("50000301", "分类类型无效");
        State.Row me = s.userOrNull(c);
        String userId = c.param("userId") != null && !"0".equals(c.param("userId")) ? c.param("userId") : me == null ? null : me.str("id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("gameClassList", classes(1, userId));
        out.put("entertainmentClassifys", type == 1 ? classes(2, userId) : null);
        return out;
    }

    private List<Map<String, Object>> classes(int kind, String userId) {
        List<State.Row> top = s.state.table("game_classifies").where(r -> r.num("type") == kind && r.num("parentId") == 0);
        top.sort(Comparator.comparingLong(r -> r.num("sort")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row g : top) {
            Map<String, Object> m = pick(g, "id", "classifyName", "classifyImage");
            List<State.Row> subs = s.state.table("game_classifies").where(r -> r.num("parentId") == g.num("id"));
            if (subs.isEmpty()) subs.add(g);
            List<Map<String, Object>> dtos = new ArrayList<>();
            for (State.Row sub : subs) {
                Map<String, Object> d = pick(sub, "id", "classifyName", "classifyImage");
                State.Row auth = userId == null ? null : s.state.table("master_auths")
                        .first(r -> userId.equals(r.str("userId")) && r.num("classifyId") == sub.num("id"));
                d.put("authId", auth == null ? 0 : auth.get("id"));
                d.put("auditStatus", auth == null ? 0 : auth.num("auditStatus"));
                dtos.add(d);
            }
            m.put("getGameClassDtos", dtos);
            out.add(m);
        }
        return out;
    }

    /** The news ticker, newest first: mentor orders (type 1) and new apprenticeships (type 2). */
    private Object getCarousels(StubServer.Call c) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (State.Row o : s.state.table("orders").where(r -> r.num("orderType") == 2 && r.num("status") != 6)) {
            State.Row auth = s.state.table("master_auths").byId(o.get("authId"));
            State.Row master = s.state.table("users").byId(o.get("authUserId"));
            if (auth == null || master == null) continue;
            all.add(news(1, master.str("nickname") + "新接一笔导师订单《" + auth.str("title") + "》", master, null, auth, o.num("createTime")));
        }
        for (State.Row a : s.state.table("apprenticeships").all()) {
            State.Row auth = s.state.table("master_auths").byId(a.get("masterAuthId"));
            State.Row master = s.state.table("users").byId(a.get("masterUserId"));
            State.Row apprentice = s.state.table("users").byId(a.get("apprenticeUserId"));
            if (auth == null || master == null || apprentice == null) continue;
            all.add(news(2, master.str("nickname") + "收" + apprentice.str("nickname") + "为徒", master, apprentice, auth, a.num("createTime")));
        }
        all.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("time")).reversed());
        all.forEach(m -> m.remove("time"));
        return State.page(all, c.intParam("pageNumber", 1), c.intParam("pageSize", 20));
    }

    private Map<String, Object> news(int type, String content, State.Row master, State.Row apprentice, State.Row auth, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("content", content);
        m.put("masterUserNickname", master.get("nickname"));
        m.put("apprenticeUserNickname", apprentice == null ? "" : apprentice.get("nickname"));
        m.put("masterAuthId", auth.get("id"));
        m.put("masterUserId", master.get("id"));
        m.put("time", time);
        return m;
    }

    // ---- provider lists ----

    /**
     * Approved skills (players) or mentor services, filtered by classifyId (a class or its sub-classes),
     * address (the provider's city; 全国 = all), chargeStatus 1 free / 2 paid, sex, serviceType 1 online /
     * 2 at home (mentors); sortType 1 most orders, 2 cheapest, 3 dearest, 4 best rated; else online first.
     */
    private Object list(StubServer.Call c, boolean players) {
        long classifyId = c.intParam("classifyId", 0);
        String address = c.param("address");
        int charge = c.intParam("chargeStatus", 0), sex = c.intParam("sex", 0), service = c.intParam("serviceType", 0);
        Predicate<State.Row> p = r -> r.num("auditStatus") == 2;
        if (classifyId != 0) p = p.and(r -> r.num("classifyId") == classifyId || parentOf(r.num("classifyId")) == classifyId);
        if (charge != 0) p = p.and(r -> r.num("chargeStatus") == charge);
        if (!players && service != 0) p = p.and(r -> Boolean.TRUE.equals(r.get("isHome")) == (service == 2));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Row a : s.state.table(players ? "play_auths" : "master_auths").where(p)) {
            State.Row u = s.state.table("users").byId(a.get("userId"));
            if (u == null || (sex != 0 && u.num("sex") != sex)) continue;
            if (address != null && !address.isEmpty() && !"全国".equals(address)
                    && !address.equals(u.str("city")) && !address.equals(a.str("city"))) continue;
            rows.add(players ? playerItem(a, u) : masterItem(a, u));
        }
        Comparator<Map<String, Object>> order;
        switch (c.intParam("sortType", 0)) {
            case 1: order = Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("orderCount")).longValue()).reversed(); break;
            case 2: order = Comparator.comparingDouble(m -> ((Number) m.get("minPrice")).doubleValue()); break;
            case 3: order = Comparator.comparingDouble((Map<String, Object> m) -> ((Number) m.get("minPrice")).doubleValue()).reversed(); break;
            case 4: order = Comparator.comparingDouble((Map<String, Object> m) -> ((Number) m.get("commentScore")).doubleValue()).reversed(); break;
            default: order = Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("isOnline")).longValue()).reversed()
                    .thenComparing(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("authId")).longValue()).reversed());
        }
        rows.sort(order);
        return State.page(rows, c.intParam("pageNumber", 1), c.intParam("pageSize", 20));
    }

    private long parentOf(long classifyId) {
        State.Row g = s.state.table("game_classifies").byId(classifyId);
        return g == null ? 0 : g.num("parentId");
    }

    private Map<String, Object> common(State.Row a, State.Row u, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authId", a.get("id"));
        m.put("classifyId", a.get("classifyId"));
        List<State.Row> cs = comments(a.str("id"), type);
        m.put("commentCount", cs.size());
        m.put("commentScore", Math.round(avgStar(cs)));
        State.Row g = s.state.table("game_classifies").byId(a.get("classifyId"));
        m.put("gameClassify", g == null ? "" : g.get("classifyName"));
        m.put("minPrice", a.num("minPrice"));
        m.put("orderCount", orderCount(a.str("id"), type));
        Map<String, Object> user = pick(u, "avatar", "nickname", "sex");
        user.put("userId", u.get("id"));
        user.put("videoUrl", type == 1 ? a.get("voice") : u.get("videoUrl"));
        m.put("userInfo", user);
        m.put("labelList", a.get("labelList"));
        m.put("remark", a.get("remark"));
        m.put("chargeStatus", a.num("chargeStatus"));
        m.put("type", type);
        return m;
    }

    private Map<String, Object> playerItem(State.Row a, State.Row u) {
        Map<String, Object> m = common(a, u, 1);
        State.Row level = s.state.table("game_levels").byId(a.get("skillLevelId"));
        State.Row zone = s.state.table("game_zones").byId(a.get("gameZoneId"));
        m.put("gameLevel", level == null ? "" : level.get("skillName"));
        m.put("gameZoneName", zone == null ? "" : zone.get("name"));
        m.put("isOnline", a.num("isOnline"));
        m.put("timesPrice", a.get("timesPrice"));
        m.put("address", u.get("address"));
        m.put("city", u.get("city"));
        return m;
    }

    private Map<String, Object> masterItem(State.Row a, State.Row u) {
        Map<String, Object> m = common(a, u, 2);
        m.put("isOnline", online(u));
        m.put("title", a.get("title"));
        m.put("detailDescription", a.get("detailDescription"));
        m.put("serviceType", a.get("serviceType"));
        m.put("timesPrice", String.valueOf(a.num("minPrice")));
        m.put("isHome", Boolean.TRUE.equals(a.get("isHome")));
        m.put("address", a.get("address"));
        m.put("city", a.get("city"));
        return m;
    }

    /** Online: signed in now, or one of the user's skills is set online. */
    private int online(State.Row u) {
        String id = u.str("id");
        boolean on = s.state.table("sessions").first(r -> id.equals(r.str("userId"))) != null
                || s.state.table("play_auths").first(r -> id.equals(r.str("userId")) && r.num("isOnline") == 1) != null;
        return on ? 1 : 0;
    }

    private List<State.Row> comments(String authId, int type) {
        return s.state.table("comments").where(r -> authId.equals(r.str("authId")) && r.num("type") == type);
    }

    private static double avgStar(List<State.Row> cs) {
        return cs.stream().mapToLong(r -> r.num("star")).average().orElse(0);
    }

    private int orderCount(String authId, int type) {
        return s.state.table("orders").where(r -> authId.equals(r.str("authId")) && r.num("orderType") == type && r.num("status") == 4).size();
    }

    // ---- search ----

    /** content: part of a nickname or the user number; the matching classes come with page 1 only. */
    private Object search(StubServer.Call c) throws StubServer.Fail {
        String q = c.need("content").trim();
        int type = c.intParam("type", 1);
        List<Map<String, Object>> users = new ArrayList<>();
        for (State.Row u : s.state.table("users").all()) {
            if (!String.valueOf(u.get("nickname")).contains(q) && !q.equals(u.str("userNo"))) continue;
            Map<String, Object> m = pick(u, "avatar", "nickname", "sex", "userNo");
            m.put("userId", u.get("id"));
            m.put("age", age(u));
            users.add(m);
        }
        int page = c.intParam("pageNumber", 1);
        List<Map<String, Object>> classes = new ArrayList<>();
        if (page == 1) {
            for (State.Row g : s.state.table("game_classifies").where(r -> String.valueOf(r.get("classifyName")).contains(q)
                    && (type == 1 || r.num("type") == 1))) {
                classes.add(pick(g, "id", "classifyName", "classifyImage"));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("users", State.page(users, page, c.intParam("pageSize", 20)));
        out.put("classifies", classes);
        return out;
    }

    // ---- detail pages ----

    private Object getPlayerDetail(StubServer.Call c) throws StubServer.Fail {
        State.Row a = s.state.table("play_auths").byId(c.need("authId"));
        State.Row me = s.userOrNull(c);
        if (a == null || (a.num("auditStatus") != 2 && (me == null || !me.str("id").equals(a.str("userId")))))
            throw new StubServer.Fail("50000302", "该技能不存在或未通过审核");
        State.Row u = s.state.table("users").byId(a.get("userId"));
        State.Row g = s.state.table("game_classifies").byId(a.get("classifyId"));
        Map<String, Object> m = person(u, me);
        m.put("isOnline", a.num("isOnline"));
        m.put("orderStatus", u.get("playStatus") == null ? 1 : u.num("playStatus"));
        m.put("type", g == null ? 1 : g.num("type"));
        m.put("classifyName", g == null ? "" : g.get("classifyName"));
        m.put("minPrice", a.num("chargeStatus") == 1 ? null : a.num("minPrice"));
        State.Row level = s.state.table("game_levels").byId(a.get("skillLevelId"));
        State.Row zone = s.state.table("game_zones").byId(a.get("gameZoneId"));
        m.put("skillLevel", level == null ? "" : level.get("skillName"));
        m.put("gameZone", zone == null ? "" : zone.get("name"));
        m.put("skillLevelImage1", a.get("skillLevelImage1"));
        m.put("skillLevelImage2", a.get("skillLevelImage2"));
        m.put("voiceImage", a.get("voiceImage") != null ? a.get("voiceImage") : a.get("skillLevelImage1"));
        m.put("voice", a.get("voice"));
        m.put("remark", a.get("remark"));
        List<Object> types = new ArrayList<>();
        Object prices = a.get("prices");
        if (prices instanceof List) {
            for (Object p : (List<?>) prices) {
                State.Row t = s.state.table("skill_types").byId(((Map<?, ?>) p).get("skillTypeId"));
                if (t != null) types.add(t.get("typeName"));
            }
        }
        m.put("skillTypeList", types);
        m.put("labelList", a.get("labelList"));
        reviews(m, a.str("id"), 1);
        return m;
    }

    private Object getMasterDetail(StubServer.Call c) throws StubServer.Fail {
        State.Row a = s.state.table("master_auths").byId(c.need("authId"));
        State.Row me = s.userOrNull(c);
        if (a == null || (a.num("auditStatus") != 2 && (me == null || !me.str("id").equals(a.str("userId")))))
            throw new StubServer.Fail("50000303", "该导师服务不存在或未通过审核");
        State.Row u = s.state.table("users").byId(a.get("userId"));
        State.Row g = s.state.table("game_classifies").byId(a.get("classifyId"));
        Map<String, Object> m = person(u, me);
        m.put("isOnline", online(u));
        m.put("acceptStatus", u.get("playStatus") == null || u.num("playStatus") == 1 ? 1 : 0);
        m.put("classifyId", a.get("classifyId"));
        m.put("gameClassify", g == null ? "" : g.get("classifyName"));
        for (String k : new String[]{"title", "detailDescription", "attentions", "achievement", "remark", "serviceType",
                "topImage", "detailPics", "video", "voice", "skillLevelImage1", "skillLevelImage2", "labelList"}) {
            m.put(k, a.get(k));
        }
        m.put("chargeStatus", a.num("chargeStatus"));
        m.put("timesPrice", String.valueOf(a.num("minPrice")));
        m.put("minPrice", a.num("minPrice"));
        reviews(m, a.str("id"), 2);
        return m;
    }

    /** The profile part of both detail pages, with follow counts and whether the viewer follows. */
    private Map<String, Object> person(State.Row u, State.Row viewer) {
        String id = u.str("id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.get("id"));
        for (String k : new String[]{"hxId", "userNo", "avatar", "nickname", "sex", "address", "intro", "videoUrl"}) m.put(k, u.get(k));
        m.put("age", age(u));
        m.put("followCount", s.state.table("follows").where(r -> id.equals(r.str("userId"))).size());
        m.put("fansCount", s.state.table("follows").where(r -> id.equals(r.str("followUserId"))).size());
        m.put("isFollow", viewer != null && follow(viewer.str("id"), id) != null ? 1 : 2);
        return m;
    }

    private void reviews(Map<String, Object> m, String authId, int type) {
        List<State.Row> cs = comments(authId, type);
        m.put("orderCount", orderCount(authId, type));
        m.put("avgStar", (float) avgStar(cs));
        List<Map<String, Object>> counts = new ArrayList<>();
        for (State.Row l : s.state.table("comment_labels").where(r -> r.num("type") == type)) {
            long n = cs.stream().filter(r -> hasLabel(r, l)).count();
            if (n == 0) continue;
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("labelName", l.get("labelName"));
            x.put("commentCount", n);
            counts.add(x);
        }
        m.put("commentCountList", counts);
    }

    private static boolean hasLabel(State.Row comment, State.Row label) {
        Object ids = comment.get("labelIds");
        if (!(ids instanceof List)) return false;
        for (Object id : (List<?>) ids) if (String.valueOf(id).equals(label.str("id"))) return true;
        return false;
    }

    static int age(State.Row u) {
        long b = u.num("birthday");
        if (b <= 0) return 0;
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        born.setTimeInMillis(b);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(age, 0);
    }

    // ---- reviews ----

    /** playUserId's reviews of type 1 (companion) or 2 (mentor), newest first, optionally of one label. */
    private Object getComment(StubServer.Call c) throws StubServer.Fail {
        String provider = c.need("playUserId");
        int type = c.intParam("type", 1);
        String label = c.param("labelId");
        List<State.Row> cs = s.state.table("comments").where(r -> provider.equals(r.str("authUserId")) && r.num("type") == type);
        if (label != null && !label.isEmpty() && !"-1".equals(label)) {
            State.Row l = s.state.table("comment_labels").byId(label);
            if (l == null) throw new StubServer.Fail("50000305", "评价标签不存在");
            cs.removeIf(r -> !hasLabel(r, l));
        }
        cs.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (State.Row r : State.page(cs, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
            State.Row u = s.state.table("users").byId(r.get("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", r.get("userId"));
            m.put("avatar", u == null ? "" : u.get("avatar"));
            m.put("nickname", u == null ? "" : u.get("nickname"));
            m.put("commentScore", r.num("star"));
            m.put("content", r.get("content"));
            List<Object> names = new ArrayList<>();
            for (Object id : (List<?>) r.get("labelIds")) {
                State.Row l = s.state.table("comment_labels").byId(id);
                if (l != null) names.add(l.get("labelName"));
            }
            m.put("labelList", names);
            m.put("createTime", f.format(new java.util.Date(r.num("createTime"))));
            out.add(m);
        }
        return out;
    }

    /** Summary of userId's reviews of one type: finished orders, rounded average, label counts. */
    private Object getCommentInfo(StubServer.Call c) throws StubServer.Fail {
        String userId = c.need("userId");
        int type = c.intParam("type", 1);
        List<State.Row> cs = s.state.table("comments").where(r -> userId.equals(r.str("authUserId")) && r.num("type") == type);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderCount", s.state.table("orders").where(r -> userId.equals(r.str("authUserId")) && r.num("orderType") == type
                && r.num("status") == 4).size());
        out.put("commentScore", Math.round(avgStar(cs)));
        List<Map<String, Object>> info = new ArrayList<>();
        for (State.Row l : s.state.table("comment_labels").where(r -> r.num("type") == type)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("labelId", l.get("id"));
            m.put("labelName", l.get("labelName"));
            m.put("commentCount", cs.stream().filter(r -> hasLabel(r, l)).count());
            info.add(m);
        }
        out.put("commentInfo", info);
        return out;
    }

    // ---- follows, deposit ----

    /** followUserId; type 1 follow / 2 unfollow. */
    private Object followUser(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        String other = c.need("followUserId");
        int type = c.intParam("type", 0);
        if (type != 1 && type != 2) throw new StubServer.Fail("50000306", "操作类型无效");
        if (s.state.table("users").byId(other) == null) throw new StubServer.Fail("50000304", "用户不存在");
        if (me.str("id").equals(other)) throw new StubServer.Fail("50000307", "无法关注自己");
        State.Row f = follow(me.str("id"), other);
        if (type == 1) {
            if (f != null) throw new StubServer.Fail("50000308", "已关注该用户");
            s.state.table("follows").insert(new State.Row().with("userId", me.get("id")).with("followUserId", Long.parseLong(other))
                    .with("createTime", System.currentTimeMillis()));
        } else {
            if (f == null) throw new StubServer.Fail("50000309", "尚未关注该用户");
            s.state.table("follows").remove(r -> r == f);
        }
        return null;
    }

    private State.Row follow(String userId, String followUserId) {
        return s.state.table("follows").first(r -> userId.equals(r.str("userId")) && followUserId.equals(r.str("followUserId")));
    }

    private Object getDepositIntruduction(StubServer.Call c) throws StubServer.Fail {
        State.Row v = s.state.table("system_values").first(r -> "deposit_intro".equals(r.str("tKey")));
        if (v == null) throw new StubServer.Fail("50000310", "暂无押金说明");
        return map("depositIntruduction", pick(v, "tValue"));
    }

    // ---- helpers ----

    private static Map<String, Object> pick(State.Row r, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, r.get(k));
        return m;
    }

    private static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }
}
