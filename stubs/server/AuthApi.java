// Part of the replacement server (stubs/server): provider certification — real-name verification, companion
// (game / entertainment) skill applications and their settings, mentor applications.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Own table: real_name_auths(userId, realName, idCard, idCardImage1, idCardImage2, alipayAccount, alipayName,
 * status 1 under review / 2 passed / 3 refused, createTime). Submitting one sets users.authStatus 3 (under review).
 * play_auths rows made here add skillLevelImage2, voiceImage (entertainment) and take auditStatus 1;
 * master_auths rows made here add achievement, attentions, detailPics, video.
 */
public class AuthApi {

    private final StubServer s;

    public AuthApi(StubServer s) {
        this.s = s;
        String u = "/bxpw/api/user/", h = "/bxpw/api/home/";
        s.route(u + "isRealNameAuth.json", this::isRealNameAuth);
        s.route(u + "saveAuth.json", this::saveAuth);
        s.route(u + "getMyMasterAuthList.json", this::getMyMasterAuthList);
        s.route(u + "cancelMasterAuth.json", this::cancelMasterAuth);
        s.route(u + "auditMaster.json", this::auditMaster);
        s.route(u + "getCurrentStatus.json", this::getCurrentStatus);
        s.route(h + "getGameCertificationList.json", this::getGameCertificationList);
        s.route(h + "getSkillType.json", this::getSkillType);
        s.route(h + "getGamePicture.json", this::getGamePicture);
        s.route(h + "getGameLevel.json", c -> byGame(c, "game_levels", "skillName"));
        s.route(h + "getGameZoneList.json", c -> byGame(c, "game_zones", "name"));
        s.route(h + "getPlayAuthById.json", this::getPlayAuthById);
        s.route(h + "playAuthCertification.json", this::playAuthCertification);
        s.route("/bxpw/api/play/auditEntertainment.json", this::auditEntertainment);
        s.route(h + "updatePlayAuth.json", this::updatePlayAuth);
        s.route(h + "getMasterGameClassifyList.json", this::getMasterGameClassifyList);
        // The home module owns the classify tree; this plain one (each classify its own group) only when it is absent.
        s.route(h + "getLabelListByPlAuth.json", this::getLabelListByPlAuth);
        s.route(h + "addLabelByPlAuth.json", this::addLabelByPlAuth);
        s.route(h + "deleteLabelByPlAuth.json", this::deleteLabelByPlAuth);
        s.afterSeed(this::seedLabels);
    }

    // ---- skill labels: table skill_labels(classifyId, labelName, userId 0 for the system's, auditStatus
    // 0 system / 1 under review / 2 passed / 3 refused); a skill's chosen labels are play_auths.labelList (names).

    private void seedLabels() {
        State.Table articles = s.state.table("articles");
        String[][] texts = {{"9", "注销导师认证", "<p>注销后该技能的导师资料将被删除，已缴纳的保证金可申请退还。</p>"},
                {"13", "技能描述示例", "<p>例：国服前百打野，擅长节奏带动，语音沟通清晰。</p>"},
                {"14", "师父服务条款", "<p>导师须按约定完成教学，违约将扣除保证金。</p>"},
                {"16", "接单协议", "<p>接单须遵守平台规范，按时完成订单。</p>"}};
        for (String[] a : texts) {
            if (articles.first(r -> a[0].equals(r.str("position"))) == null) {
                articles.insert(new State.Row().with("position", Integer.parseInt(a[0])).with("articleName", a[1]).with("content", a[2]));
            }
        }
        String[] common = {"技术好", "声音甜", "幽默", "耐心", "高冷", "话痨"};
        for (State.Row g : s.state.table("game_classifies").all()) {
            for (String name : common) label(g.get("id"), name, 0, 0);
        }
        for (State.Row a : s.state.table("play_auths").all()) {
            for (String name : labelNames(a)) label(a.get("classifyId"), name, 0, 0);
        }
    }

    private State.Row label(Object classifyId, String name, Object userId, int auditStatus) {
        State.Table t = s.state.table("skill_labels");
        State.Row r = t.first(x -> classifyId.equals(x.get("classifyId")) && name.equals(x.str("labelName"))
                && String.valueOf(userId).equals(x.str("userId")));
        if (r == null && !"0".equals(String.valueOf(userId))) {
            r = t.first(x -> classifyId.equals(x.get("classifyId")) && name.equals(x.str("labelName")) && x.num("userId") == 0);
        }
        return r != null ? r : t.insert(new State.Row().with("classifyId", classifyId).with("labelName", name)
                .with("userId", userId).with("auditStatus", auditStatus));
    }

    @SuppressWarnings("unchecked")
    private static List<String> labelNames(State.Row auth) {
        Object l = auth.get("labelList");
        List<String> names = new ArrayList<>();
        if (l instanceof List) for (Object o : (List<Object>) l) names.add(String.valueOf(o));
        return names;
    }

    private static Map<String, Object> labelBean(State.Row l, boolean withStatus) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("labelId", l.get("id"));
        m.put("labelName", l.get("labelName"));
        if (withStatus) m.put("auditStatus", l.get("auditStatus"));
        return m;
    }

    /** plAuthId: the skill's labels, the user's own labels for its classify and the system's labels. */
    private Object getLabelListByPlAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row a = ownPlayAuth(c, "plAuthId");
        Object classifyId = a.get("classifyId");
        List<Object> chosen = new ArrayList<>(), own = new ArrayList<>(), system = new ArrayList<>();
        for (String name : labelNames(a)) chosen.add(labelBean(label(classifyId, name, a.get("userId"), 2), false));
        for (State.Row l : s.state.table("skill_labels").where(r -> classifyId.equals(r.get("classifyId")))) {
            if (l.num("userId") == 0) system.add(labelBean(l, true));
            else if (a.get("userId").equals(l.get("userId"))) own.add(labelBean(l, true));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userSuccessLabels", chosen);
        bean.put("userLabels", own);
        bean.put("systemLabels", system);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("getLabelListByPlAuth", bean);
        return out;
    }

    /** type 1: plAuthId, labelId — puts a usable label on the skill (at most 5); type 2: labelName — proposes a label. */
    private Object addLabelByPlAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row a = ownPlayAuth(c, "plAuthId");
        List<String> names = labelNames(a);
        if (c.intParam("type", 0) == 2) {
            String name = text(c, "labelName");
            if (name.isEmpty()) throw new StubServer.Fail("50002315", "请输入标签名称");
            if (name.length() > 6) throw new StubServer.Fail("50002316", "标签最多6个字");
            if (s.state.table("skill_labels").first(r -> a.get("classifyId").equals(r.get("classifyId"))
                    && name.equals(r.str("labelName")) && (r.num("userId") == 0 || a.get("userId").equals(r.get("userId")))) != null) {
                throw new StubServer.Fail("50002317", "此标签已存在");
            }
            s.state.table("skill_labels").insert(new State.Row().with("classifyId", a.get("classifyId"))
                    .with("labelName", name).with("userId", a.get("userId")).with("auditStatus", 1));
            return null;
        }
        State.Row l = s.state.table("skill_labels").byId(c.need("labelId"));
        if (l == null || !a.get("classifyId").equals(l.get("classifyId"))
                || !(l.num("userId") == 0 || (a.get("userId").equals(l.get("userId")) && l.num("auditStatus") == 2))) {
            throw new StubServer.Fail("50002318", "标签不可用");
        }
        if (names.contains(l.str("labelName"))) throw new StubServer.Fail("50002319", "此标签已添加过了");
        if (names.size() >= 5) throw new StubServer.Fail("50002320", "标签最多只能选择5个");
        names.add(l.str("labelName"));
        a.put("labelList", names);
        return null;
    }

    /** type 2: takes labelId off the skill; type 1: deletes the user's own refused label. */
    private Object deleteLabelByPlAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row a = ownPlayAuth(c, "plAuthId");
        State.Row l = s.state.table("skill_labels").byId(c.need("labelId"));
        if (l == null) throw new StubServer.Fail("50002318", "标签不存在");
        if (c.intParam("type", 0) == 2) {
            List<String> names = labelNames(a);
            if (!names.remove(l.str("labelName"))) throw new StubServer.Fail("50002318", "标签不存在");
            a.put("labelList", names);
        } else {
            if (!a.get("userId").equals(l.get("userId")) || l.num("auditStatus") != 3) {
                throw new StubServer.Fail("50002321", "只能删除未通过审核的标签");
            }
            s.state.table("skill_labels").remove(r -> r == l);
        }
        return null;
    }

    private static String text(StubServer.Call c, String name) {
        String v = c.param(name);
        return v == null ? "" : v.trim();
    }

    private State.Row latestRealName(Object userId) {
        String id = String.valueOf(userId);
        State.Row last = null;
        for (State.Row r : s.state.table("real_name_auths").where(r -> id.equals(r.str("userId")))) last = r;
        return last;
    }

    /** isRealNameAuth 0 none, 1 passed, 2 under review, 3 refused; with the submitted details. */
    private Object isRealNameAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        State.Row r = latestRealName(user.get("id"));
        long authStatus = user.num("authStatus");
        int status = authStatus == 2 ? 1 : authStatus == 3 ? 2 : r != null && r.num("status") == 3 ? 3 : 0;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isRealNameAuth", status);
        for (String k : new String[]{"realName", "idCard", "idCardImage1", "idCardImage2", "alipayAccount", "alipayName"}) {
            out.put(k, r == null ? "" : r.get(k));
        }
        return out;
    }

    /** An uploaded file on this server (its URL), or a refusal. */
    private String uploaded(StubServer.Call c, String name, String message) throws StubServer.Fail {
        String url = text(c, name);
        String prefix = s.baseUrl() + "/files/";
        String file = url.startsWith(prefix) ? url.substring(prefix.length()) : null;
        if (file == null || s.state.table("files").first(r -> file.equals(r.str("name"))) == null) {
            throw new StubServer.Fail("50002302", message);
        }
        return url;
    }

    /** Checks and stores real-name details from the request; the user's status becomes "under review". */
    private void storeRealName(State.Row user, StubServer.Call c) throws StubServer.Fail {
        if (user.num("authStatus") == 2) throw new StubServer.Fail("50002303", "您已认证！");
        if (user.num("authStatus") == 3) throw new StubServer.Fail("50002304", "实名认证审核中,请耐心等待");
        String realName = text(c, "realName"), idCard = text(c, "idCard");
        String account = text(c, "alipayAccount"), alipayName = text(c, "alipayName");
        if (realName.isEmpty() || account.isEmpty() || alipayName.isEmpty()) {
            throw new StubServer.Fail("50002301", "请先完善您的个人资料");
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new StubServer.Fail("50002305", "身份证号码格式不正确");
        String image1 = uploaded(c, "idCardImage1", "请上传身份证正面照片");
        String image2 = uploaded(c, "idCardImage2", "请上传身份证反面照片");
        s.state.table("real_name_auths").insert(new State.Row().with("userId", user.get("id"))
                .with("realName", realName).with("idCard", idCard.toUpperCase())
                .with("idCardImage1", image1).with("idCardImage2", image2)
                .with("alipayAccount", account).with("alipayName", alipayName)
                .with("status", 1).with("createTime", System.currentTimeMillis()));
        user.put("authStatus", 3);
    }

    private Object saveAuth(StubServer.Call c) throws StubServer.Fail {
        storeRealName(s.user(c), c);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("depositOrderId", 0);
        out.put("depositValue", "");
        return out;
    }

    private String classifyName(Object id) {
        State.Row g = s.state.table("game_classifies").byId(id);
        return g == null ? "" : g.str("classifyName");
    }

    private Object getMyMasterAuthList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row m : s.state.table("master_auths").where(r -> me.equals(r.str("userId")))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("authId", m.get("id"));
            row.put("classifyId", m.get("classifyId"));
            row.put("gameClassify", classifyName(m.get("classifyId")));
            row.put("auditStatus", m.get("auditStatus"));
            out.add(row);
        }
        return out;
    }

    private State.Row ownMasterAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        State.Row m = s.state.table("master_auths").byId(c.need("authId"));
        if (m == null || !user.str("id").equals(m.str("userId"))) throw new StubServer.Fail("50002306", "认证不存在");
        return m;
    }

    private Object cancelMasterAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row m = ownMasterAuth(c);
        s.state.table("master_auths").remove(r -> r == m);
        return null;
    }

    /**
     * gameClassifyId, title, serviceType, timesPrice, detailDescription, detailPics, achievement, attentions,
     * topImage, chargeStatus (1 free / 2 paid), video: a mentor application under review, with its deposit order.
     */
    private Object auditMaster(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        if (user.num("authStatus") != 2) throw new StubServer.Fail("50002307", "请先进行身份认证");
        State.Row g = s.state.table("game_classifies").byId(c.need("gameClassifyId"));
        if (g == null) throw new StubServer.Fail("50002308", "请选择游戏类型");
        if (s.state.table("master_auths").first(r -> user.get("id").equals(r.get("userId"))
                && g.get("id").equals(r.get("classifyId"))) != null) {
            throw new StubServer.Fail("50002309", "该类型已申请过导师认证");
        }
        String title = text(c, "title"), detail = text(c, "detailDescription"), top = text(c, "topImage");
        if (title.isEmpty() || detail.isEmpty() || top.isEmpty()) throw new StubServer.Fail("50002301", "请先完善认证资料");
        int charge = c.intParam("chargeStatus", 2);
        BigDecimal price = charge == 1 ? BigDecimal.ZERO : price(text(c, "timesPrice"));
        State.Row m = s.state.table("master_auths").insert(new State.Row().with("userId", user.get("id"))
                .with("classifyId", g.get("id")).with("title", title).with("detailDescription", detail)
                .with("topImage", top.split(";")[0]).with("detailPics", text(c, "detailPics"))
                .with("minPrice", price).with("chargeStatus", charge).with("serviceType", text(c, "serviceType"))
                .with("achievement", text(c, "achievement")).with("attentions", text(c, "attentions"))
                .with("video", text(c, "video")).with("labelList", new ArrayList<String>()).with("isHome", false)
                .with("address", user.get("city")).with("city", user.get("city")).with("remark", "")
                .with("auditStatus", 1).with("createTime", System.currentTimeMillis()));
        State.Row deposit = WalletApi.newDepositOrder(s, user, m.get("id"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("depositOrderId", deposit.get("id"));
        out.put("depositValue", deposit.get("value"));
        return out;
    }

    private static BigDecimal price(String text) throws StubServer.Fail {
        try {
            BigDecimal p = new BigDecimal(text);
            if (p.signum() < 0) throw new NumberFormatException();
            return p.signum() == 0 ? BigDecimal.ZERO : new BigDecimal(p.stripTrailingZeros().toPlainString());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("50002310", "请输入正确的价格");
        }
    }

    private Map<String, Object> certification(State.Row g, State.Row auth) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameId", g.get("id"));
        m.put("classifyName", g.get("classifyName"));
        m.put("classifyImage", g.get("classifyImage"));
        m.put("playAuthId", auth == null ? 0 : auth.get("id"));
        m.put("type", g.get("type"));
        m.put("auditStatus", auth == null ? 0 : auth.get("auditStatus"));
        return m;
    }

    /** The user's own skills ("success…") and the classifies not yet applied for ("last…"), per kind. */
    private Object getGameCertificationList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        List<State.Row> games = s.state.table("game_classifies").all();
        games.sort(Comparator.comparingLong(r -> r.num("sort")));
        Map<String, Object> game = new LinkedHashMap<>(), ent = new LinkedHashMap<>();
        List<Object> mineGame = new ArrayList<>(), lastGame = new ArrayList<>(), mineEnt = new ArrayList<>(), lastEnt = new ArrayList<>();
        for (State.Row g : games) {
            State.Row auth = s.state.table("play_auths").first(r -> me.equals(r.str("userId")) && g.get("id").equals(r.get("classifyId")));
            boolean isGame = g.num("type") == 1;
            (auth == null ? (isGame ? lastGame : lastEnt) : (isGame ? mineGame : mineEnt)).add(certification(g, auth));
        }
        game.put("successCertificationGame", mineGame);
        game.put("lastCertificationGame", lastGame);
        ent.put("successCertificationEntertainment", mineEnt);
        ent.put("lastCertificationEntertainment", lastEnt);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("getGameCertificationList", game);
        out.put("getEntertainmentCertificationList", ent);
        return out;
    }

    private State.Row game(StubServer.Call c) throws StubServer.Fail {
        State.Row g = s.state.table("game_classifies").byId(c.need("gameId"));
        if (g == null) throw new StubServer.Fail("50002308", "游戏不存在");
        return g;
    }

    private Object getSkillType(StubServer.Call c) throws StubServer.Fail {
        Object id = game(c).get("id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row t : s.state.table("skill_types").where(r -> id.equals(r.get("classifyId")))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.get("id"));
            m.put("typeName", t.get("typeName"));
            m.put("remark", t.get("remark"));
            out.add(m);
        }
        return out;
    }

    /** Example pictures: the game's own picture and an approved applicant's screenshot when there is one. */
    private Object getGamePicture(StubServer.Call c) throws StubServer.Fail {
        State.Row g = game(c);
        State.Row sample = s.state.table("play_auths").first(r -> g.get("id").equals(r.get("classifyId")) && r.num("auditStatus") == 2);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("example1", g.get("classifyImage"));
        out.put("example2", sample == null ? g.get("classifyImage") : sample.get("skillLevelImage1"));
        return out;
    }

    private Object byGame(StubServer.Call c, String table, String field) throws StubServer.Fail {
        Object id = game(c).get("id");
        List<State.Row> rows = s.state.table(table).where(r -> id.equals(r.get("classifyId")));
        rows.sort(Comparator.comparingLong(r -> r.num("sort")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.get("id"));
            m.put(field, r.get(field));
            out.add(m);
        }
        return out;
    }

    private State.Row ownPlayAuth(StubServer.Call c, String param) throws StubServer.Fail {
        State.Row user = s.user(c);
        State.Row a = s.state.table("play_auths").byId(c.need(param));
        if (a == null || !user.str("id").equals(a.str("userId"))) throw new StubServer.Fail("50002311", "技能认证不存在");
        return a;
    }

    private Object getPlayAuthById(StubServer.Call c) throws StubServer.Fail {
        State.Row a = ownPlayAuth(c, "authId");
        State.Row zone = s.state.table("game_zones").byId(a.get("gameZoneId"));
        State.Row level = s.state.table("game_levels").byId(a.get("skillLevelId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("playAuthId", a.get("id"));
        out.put("classifyId", a.get("classifyId"));
        out.put("gameZoneId", a.get("gameZoneId"));
        out.put("gameZoneName", zone == null ? "" : zone.get("name"));
        out.put("skillLevelId", a.get("skillLevelId"));
        out.put("skillLevelName", level == null ? "" : level.get("skillName"));
        out.put("skillLevelImage1", a.get("skillLevelImage1"));
        out.put("skillLevelImage2", a.get("skillLevelImage2"));
        out.put("voice", a.get("voice"));
        out.put("voiceImage", a.get("voiceImage"));
        out.put("remark", a.get("remark"));
        out.put("timesPrice", a.get("timesPrice"));
        out.put("halfHourPrice", a.get("halfHourPrice"));
        out.put("status", a.num("isOnline") == 1 ? 2 : 1);
        List<Map<String, Object>> types = new ArrayList<>();
        Object prices = a.get("prices");
        if (prices instanceof List) {
            for (Object o : (List<?>) prices) {
                Map<?, ?> p = (Map<?, ?>) o;
                State.Row t = s.state.table("skill_types").byId(p.get("skillTypeId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("skillTypeId", p.get("skillTypeId"));
                m.put("typeName", t == null ? "" : t.get("typeName"));
                m.put("gamePrice", p.get("gamePrice"));
                m.put("hourPrice", p.get("hourPrice"));
                types.add(m);
            }
        }
        out.put("skillTypeList", types);
        return out;
    }

    /** The level and zone of the request, each belonging to the game. */
    private State.Row ofGame(StubServer.Call c, String table, String param, Object gameId, String message) throws StubServer.Fail {
        State.Row r = s.state.table(table).byId(text(c, param));
        if (r == null || !gameId.equals(r.get("classifyId"))) throw new StubServer.Fail("50002312", message);
        return r;
    }

    /** Refuses a second application for the same classify while one is under review or passed. */
    private void noOpenApplication(State.Row user, Object classifyId, Object except) throws StubServer.Fail {
        if (s.state.table("play_auths").first(r -> user.get("id").equals(r.get("userId")) && classifyId.equals(r.get("classifyId"))
                && !r.get("id").equals(except) && r.num("auditStatus") != 3) != null) {
            throw new StubServer.Fail("50002313", "该技能已认证或正在审核中");
        }
    }

    /** Real-name details ride along with a first application from a user not yet verified. */
    private void realNameAlong(State.Row user, StubServer.Call c) throws StubServer.Fail {
        if (user.num("authStatus") == 1 && !text(c, "realName").isEmpty()) storeRealName(user, c);
        else if (user.num("authStatus") == 1) throw new StubServer.Fail("50002307", "请先进行身份认证");
    }

    /**
     * classifyId, gameZoneId, skillLevelId, voice, remark, skillLevelImage1/2, skillTypeIdN with skillGamePriceN and
     * skillHourPriceN (N = 1, 2), and real-name details on a first application: a game skill under review.
     */
    private Object playAuthCertification(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        State.Row g = s.state.table("game_classifies").byId(c.need("classifyId"));
        if (g == null || g.num("type") != 1) throw new StubServer.Fail("50002308", "游戏不存在");
        State.Row existing = s.state.table("play_auths").first(r -> user.get("id").equals(r.get("userId")) && g.get("id").equals(r.get("classifyId")));
        noOpenApplication(user, g.get("id"), existing != null && existing.num("auditStatus") == 2 ? existing.get("id") : null);
        State.Row zone = ofGame(c, "game_zones", "gameZoneId", g.get("id"), "请选择分区");
        State.Row level = ofGame(c, "game_levels", "skillLevelId", g.get("id"), "请选择段位");
        String voice = uploaded(c, "voice", "请录制语音介绍");
        String image1 = uploaded(c, "skillLevelImage1", "请上传段位截图");
        String image2 = uploaded(c, "skillLevelImage2", "请上传战绩截图");
        String remark = text(c, "remark");
        if (remark.isEmpty()) throw new StubServer.Fail("50002301", "请先完善认证资料");
        List<Map<String, Object>> prices = new ArrayList<>();
        BigDecimal min = null;
        for (int n = 1; n <= 2; n++) {
            String typeId = text(c, "skillTypeId" + n);
            if (typeId.isEmpty()) continue;
            State.Row t = s.state.table("skill_types").byId(typeId);
            if (t == null || !g.get("id").equals(t.get("classifyId"))) throw new StubServer.Fail("50002312", "技能类型不存在");
            BigDecimal game = price(text(c, "skillGamePrice" + n)), hour = price(text(c, "skillHourPrice" + n));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("skillTypeId", t.get("id"));
            p.put("gamePrice", game);
            p.put("hourPrice", hour);
            prices.add(p);
            min = min == null || game.compareTo(min) < 0 ? game : min;
        }
        if (prices.isEmpty()) throw new StubServer.Fail("50002301", "请先完善认证资料");
        realNameAlong(user, c);
        State.Row a = existing == null ? s.state.table("play_auths").insert(new State.Row()) : existing;
        a.with("userId", user.get("id")).with("classifyId", g.get("id")).with("gameZoneId", zone.get("id"))
                .with("skillLevelId", level.get("id")).with("remark", remark).with("voice", voice)
                .with("skillLevelImage1", image1).with("skillLevelImage2", image2)
                .with("chargeStatus", 2).with("minPrice", min).with("timesPrice", min.toPlainString())
                .with("halfHourPrice", String.valueOf(prices.get(0).get("hourPrice"))).with("prices", prices)
                .with("auditStatus", 1).with("createTime", System.currentTimeMillis());
        a.putIfAbsent("labelList", new ArrayList<String>());
        a.putIfAbsent("isOnline", 1);
        return null;
    }

    /**
     * classifyId, skillLevelId, voiceImage, voice, remark, timesPrice, halfHourPrice, authId when applying again,
     * and real-name details on a first application: an entertainment skill under review.
     */
    private Object auditEntertainment(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        State.Row g = s.state.table("game_classifies").byId(c.need("classifyId"));
        if (g == null || g.num("type") != 2) throw new StubServer.Fail("50002308", "技能不存在");
        State.Row existing = text(c, "authId").isEmpty() ? null : ownPlayAuth(c, "authId");
        noOpenApplication(user, g.get("id"), existing == null ? null : existing.get("id"));
        State.Row level = ofGame(c, "game_levels", "skillLevelId", g.get("id"), "请选择等级");
        String image = uploaded(c, "voiceImage", "请上传形象照片");
        String voice = text(c, "voice");
        if (voice.isEmpty()) throw new StubServer.Fail("50002301", "请录制语音介绍");
        String remark = text(c, "remark");
        if (remark.isEmpty()) throw new StubServer.Fail("50002301", "请先完善认证资料");
        BigDecimal times = price(text(c, "timesPrice")), half = price(text(c, "halfHourPrice"));
        realNameAlong(user, c);
        State.Row a = existing == null ? s.state.table("play_auths").insert(new State.Row()) : existing;
        a.with("userId", user.get("id")).with("classifyId", g.get("id")).with("gameZoneId", 0)
                .with("skillLevelId", level.get("id")).with("remark", remark).with("voice", voice)
                .with("voiceImage", image).with("skillLevelImage1", image)
                .with("chargeStatus", times.signum() == 0 ? 1 : 2).with("minPrice", times)
                .with("timesPrice", times.toPlainString()).with("halfHourPrice", half.toPlainString())
                .with("prices", new ArrayList<>()).with("auditStatus", 1).with("createTime", System.currentTimeMillis());
        a.putIfAbsent("labelList", new ArrayList<String>());
        a.putIfAbsent("isOnline", 1);
        return null;
    }

    /** plAuthId and type (2 takes orders, 1 stops): switches whether the passed skill is offered. */
    private Object updatePlayAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row a = ownPlayAuth(c, "plAuthId");
        if (a.num("auditStatus") != 2) throw new StubServer.Fail("50002314", "审核通过后才能设置接单");
        int type = c.intParam("type", 0);
        if (type != 1 && type != 2) throw new StubServer.Fail("40000001", "缺少参数 type");
        a.put("isOnline", type == 2 ? 1 : 0);
        return null;
    }

    /** currentStatus 1 while the skill is under review, else its audit status. */
    private Object getCurrentStatus(StubServer.Call c) throws StubServer.Fail {
        State.Row a = ownPlayAuth(c, "authId");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("currentStatus", a.num("auditStatus"));
        return out;
    }

    /** The classifies a mentor may apply for, by kind, leaving out those the user already has. */
    private Object getMasterGameClassifyList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        List<Object> games = new ArrayList<>(), ents = new ArrayList<>();
        List<State.Row> all = s.state.table("game_classifies").all();
        all.sort(Comparator.comparingLong(r -> r.num("sort")));
        for (State.Row g : all) {
            if (s.state.table("master_auths").first(r -> me.equals(r.str("userId")) && g.get("id").equals(r.get("classifyId"))) != null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.get("id"));
            m.put("classifyName", g.get("classifyName"));
            m.put("classifyImage", g.get("classifyImage"));
            (g.num("type") == 1 ? games : ents).add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("gameClassList", games);
        out.put("entertainmentClassifys", ents);
        return out;
    }
}
