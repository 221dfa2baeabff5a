// Part of the replacement server (stubs/server): orders — placing (companion / mentor), paying (balance with the
// pay password, or the payment SDKs' order), the buyer's and the provider's lists and details, cancel / accept /
// deny / confirm / delete, refunds and arbitration, rating, order-taking status and dispatch in a chat room.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Columns this module adds to "orders" (Seed's header lists the rest): payStatus 0 unpaid / 1 paid, payType
 * 1 balance / 2 WeChat / 3 Alipay, serverType 1 per hour / 2 per game, skillTypeName, serviceMode 1 online /
 * 2 offline (mentor), isPlayComplete, refundReason, refundImage ";"-joined upload keys, refuseReason,
 * preRefundStatus, userDeleted, providerDeleted. Price is the order's total; status 2 of a companion order
 * becomes 3 (serving) once its playTime has come. A refund refused by the provider is status 9, arbitration 10.
 * users gain playStatus (1 taking orders / 2 busy / 3 resting) and masterStatus (1 taking apprentices / 2 not).
 * Ratings go into HomeApi's comment_labels and comments tables. Own tables: payments(orderId, payType, tradeNo, price, status 0 unpaid, createTime);
 * dispatches(userId, roomId, gameClassifyId, skillLevelId, gameZoneId, sex, notified, createTime); play_services(authId,
 * skillTypeId), one service of a skill, whose id the order screen sends as playAuthId.
 */
public class OrderApi {

    static final Set<Integer> FINISHED = Set.of(4, 5, 6, 7, 8, 11, 12, 13);
    private static final String NO_ORDER = "订单记录不存在";

    private final StubServer s;

    public OrderApi(StubServer s) {
        this.s = s;
        String o = "/bxpw/api/order/", u = "/bxpw/api/user/";
        s.route(o + "getPlayClassGame.json", this::getPlayClassGame);
        s.route(o + "createOrderByPlayAuth.json", this::createOrderByPlayAuth);
        s.route(o + "getMasterAuth.json", this::getMasterAuth);
        s.route(o + "createOrderByMasterAuth.json", this::createOrderByMasterAuth);
        s.route(u + "getTradeIntruduction.json", this::getTradeIntruduction);
        s.route(o + "getBalance.json", this::getBalance);
        s.route(o + "getPayPassword.json", this::getPayPassword);
        s.route(o + "payOrder.json", this::payOrder);
        s.route(u + "getMyOrderList.json", this::getMyOrderList);
        s.route(u + "getMyOrderDetail.json", this::getMyOrderDetail);
        s.route(u + "getUnAcceptOrderCount.json", this::getUnAcceptOrderCount);
        s.route(u + "getAcceptOrderList.json", this::getAcceptOrderList);
        s.route(u + "cancelOrder.json", this::cancelOrder);
        s.route(u + "acceptOrder.json", this::acceptOrder);
        s.route(u + "denyOrder.json", this::denyOrder);
        s.route(u + "confirmOrder.json", this::confirmOrder);
        s.route(u + "deleteOrder.json", this::deleteOrder);
        s.route(o + "applyRefund.json", this::applyRefund);
        s.route(o + "cancelRefund.json", this::cancelRefund);
        s.route(o + "acceptRefund.json", this::acceptRefund);
        s.route(o + "refuseRefund.json", this::refuseRefund);
        s.route(o + "refundArbitration.json", this::refundArbitration);
        s.route(u + "getCommentStaticInfo.json", this::getCommentStaticInfo);
        s.route(u + "commentOrder.json", this::commentOrder);
        s.route(u + "getOrderStatus.json", this::getOrderStatus);
        s.route(u + "changeUserOrderStatus.json", this::changeUserOrderStatus);
        s.route(u + "dispatch.json", this::dispatch);
        s.afterSeed(this::seed);
    }

    private void seed() {
        for (State.Row o : s.state.table("orders").all()) {
            o.putIfAbsent("payStatus", 1);
            o.putIfAbsent("payType", 1);
            o.putIfAbsent("serverType", o.num("priceType") == 2 ? 2 : 1);
            o.putIfAbsent("isPlayComplete", o.num("status") == 4 ? 1 : 0);
        }
        s.state.table("articles").insert(new State.Row().with("position", 7).with("articleName", "交易须知")
                .with("content", "<p>下单金额由平台托管，服务完成并由双方确认后才结算给导师；服务中可申请退款。</p>"));
    }

    // ---- helpers ----

    static BigDecimal money(Object v) {
        if (v == null || String.valueOf(v).isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(String.valueOf(v));
    }

    private State.Row users(Object id) {
        return s.state.table("users").byId(id);
    }

    private void addBalance(Object userId, BigDecimal amount) {
        State.Row u = users(userId);
        synchronized (u) {
            u.put("balance", money(u.get("balance")).add(amount));
        }
    }

    private State.Row order(StubServer.Call c) throws StubServer.Fail {
        State.Row o = s.state.table("orders").byId(c.need("orderId"));
        if (o == null) throw new StubServer.Fail("60000001", NO_ORDER);
        refresh(o);
        return o;
    }

    /** A companion order accepted for a time that has come is being served. */
    private static void refresh(State.Row o) {
        if (o.num("orderType") == 1 && o.num("status") == 2 && o.num("playTime") > 0
                && o.num("playTime") <= System.currentTimeMillis()) {
            o.put("status", 3);
        }
    }

    private static boolean buyer(State.Row o, State.Row me) {
        return me.str("id").equals(o.str("userId"));
    }

    private static boolean provider(State.Row o, State.Row me) {
        return me.str("id").equals(o.str("authUserId"));
    }

    private State.Row asBuyer(StubServer.Call c, State.Row me) throws StubServer.Fail {
        State.Row o = order(c);
        if (!buyer(o, me) || o.num("userDeleted") == 1) throw new StubServer.Fail("60000001", NO_ORDER);
        return o;
    }

    private State.Row asProvider(StubServer.Call c, State.Row me) throws StubServer.Fail {
        State.Row o = order(c);
        if (!provider(o, me) || o.num("payStatus") != 1 || o.num("providerDeleted") == 1) {
            throw new StubServer.Fail("60000001", NO_ORDER);
        }
        return o;
    }

    private static StubServer.Fail refused(String what) {
        return new StubServer.Fail("60000003", "订单当前状态不能" + what);
    }

    private static boolean serving(State.Row o) {
        long st = o.num("status");
        return o.num("orderType") == 2 ? st == 2 : st == 3;
    }

    private String classifyName(Object classifyId) {
        State.Row g = s.state.table("game_classifies").byId(classifyId);
        return g == null ? "" : g.str("classifyName");
    }

    private static BigDecimal unitPrice(State.Row o) {
        long n = Math.max(1, o.num("number"));
        return new BigDecimal(money(o.get("price")).divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
    }

    private int commentScore(Object providerId) {
        List<State.Row> list = s.state.table("comments").where(r -> String.valueOf(providerId).equals(r.str("authUserId")));
        if (list.isEmpty()) return 0;
        return (int) Math.round(list.stream().mapToLong(r -> r.num("star")).average().orElse(0));
    }

    private static int intOf(State.Row r, String k, int def) {
        return r.get(k) == null ? def : (int) r.num(k);
    }

    // ---- placing orders ----

    /** userId: the companion's audited skills, one entry per game with its services and prices. */
    private Object getPlayClassGame(StubServer.Call c) throws StubServer.Fail {
        String userId = c.need("userId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row a : s.state.table("play_auths").where(r -> userId.equals(r.str("userId")) && r.num("auditStatus") == 2)) {
            State.Row g = s.state.table("game_classifies").byId(a.get("classifyId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("classifyId", a.get("classifyId"));
            m.put("classifyName", g == null ? "" : g.str("classifyName"));
            m.put("type", g != null && g.num("type") == 2 ? 3 : 1);
            List<Map<String, Object>> servers = new ArrayList<>();
            for (Map<String, Object> p : prices(a)) {
                State.Row t = s.state.table("skill_types").byId(p.get("skillTypeId"));
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("playAuthId", service(a, p.get("skillTypeId")).get("id"));
                b.put("typeName", t == null ? "" : t.str("typeName"));
                boolean free = a.num("chargeStatus") == 1;
                b.put("gamePrice", free ? BigDecimal.ZERO : money(p.get("gamePrice")));
                b.put("hourPrice", free ? BigDecimal.ZERO : money(p.get("hourPrice")));
                servers.add(b);
            }
            m.put("serverList", servers);
            out.add(m);
        }
        return out;
    }

    /** The service of the skill with this skill type (its prices are in the skill's prices). */
    private State.Row service(State.Row auth, Object skillTypeId) {
        State.Table t = s.state.table("play_services");
        State.Row r = t.first(x -> auth.str("id").equals(x.str("authId")) && String.valueOf(skillTypeId).equals(x.str("skillTypeId")));
        return r != null ? r : t.insert(new State.Row().with("authId", auth.get("id")).with("skillTypeId", skillTypeId));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> prices(State.Row auth) {
        Object p = auth.get("prices");
        return p instanceof List ? (List<Map<String, Object>>) p : new ArrayList<>();
    }

    /** playTime "yyyy-MM-dd HH:mm:ss", playAuthId (a service of a skill), serverType 1 per hour / 2 per game, number. */
    private Object createOrderByPlayAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row service = s.state.table("play_services").byId(c.need("playAuthId"));
        State.Row auth = service == null ? null : s.state.table("play_auths").byId(service.get("authId"));
        Map<String, Object> p = auth == null ? null : prices(auth).stream()
                .filter(x -> service.str("skillTypeId").equals(String.valueOf(x.get("skillTypeId")))).findFirst().orElse(null);
        if (p == null || auth.num("auditStatus") != 2) throw new StubServer.Fail("60000002", "该技能暂不可下单");
        if (me.str("id").equals(auth.str("userId"))) throw new StubServer.Fail("60000004", "不能给自己下单");
        State.Row provider = users(auth.get("userId"));
        if (intOf(provider, "playStatus", 1) == 3) throw new StubServer.Fail("60000005", "大神休息中，暂不接单");
        int serverType = c.intParam("serverType", 0);
        if (serverType != 1 && serverType != 2) throw new StubServer.Fail("60000006", "请选择计价方式");
        int number = c.intParam("number", 0);
        if (number < 1) throw new StubServer.Fail("60000006", "数量不能少于1");
        long playTime;
        try {
            playTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.need("playTime")).getTime();
        } catch (ParseException e) {
            throw new StubServer.Fail("60000006", "陪玩时间格式不正确");
        }
        if (playTime < System.currentTimeMillis() - 60_000) throw new StubServer.Fail("60000006", "陪玩时间不能早于当前时间");
        State.Row type = s.state.table("skill_types").byId(p.get("skillTypeId"));
        BigDecimal unit = auth.num("chargeStatus") == 1 ? BigDecimal.ZERO
                : money(p.get(serverType == 2 ? "gamePrice" : "hourPrice"));
        long now = System.currentTimeMillis();
        State.Row o = s.state.table("orders").insert(new State.Row().with("orderSn", "BX" + now + me.get("id"))
                .with("orderType", 1).with("status", 1).with("userId", me.get("id")).with("authUserId", auth.get("userId"))
                .with("authId", auth.get("id")).with("classifyId", auth.get("classifyId"))
                .with("price", unit.multiply(BigDecimal.valueOf(number))).with("priceType", serverType)
                .with("number", number).with("chargeStatus", auth.get("chargeStatus"))
                .with("playTime", String.valueOf(playTime)).with("createTime", now)
                .with("isUserComplete", 0).with("isCommented", 0).with("payStatus", 0).with("payType", 0)
                .with("serverType", serverType).with("skillTypeName", type == null ? "" : type.str("typeName"))
                .with("isPlayComplete", 0));
        return created(o);
    }

    private static Map<String, Object> created(State.Row o) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderId", o.get("id"));
        out.put("orderPrice", money(o.get("price")).toPlainString());
        return out;
    }

    /** userId: the mentor's audited services. */
    private Object getMasterAuth(StubServer.Call c) throws StubServer.Fail {
        String userId = c.need("userId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Row a : s.state.table("master_auths").where(r -> userId.equals(r.str("userId")) && r.num("auditStatus") == 2)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("masterAuthId", a.get("id"));
            m.put("classifyId", a.get("classifyId"));
            m.put("classifyName", classifyName(a.get("classifyId")));
            m.put("title", a.get("title"));
            m.put("topImage", a.get("topImage"));
            m.put("chargeStatus", a.get("chargeStatus"));
            m.put("timesPrice", money(a.get("minPrice")).toPlainString());
            m.put("serviceType", serviceModes(a));
            int days = days(a);
            m.put("masterPrice7", days == 7 ? a.num("minPrice") : 0);
            m.put("masterPrice15", days == 15 ? a.num("minPrice") : 0);
            m.put("masterPrice30", days == 30 ? a.num("minPrice") : 0);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("masterAuthDtoList", list);
        return out;
    }

    /** "1" online only, "2" offline only, "3" both: teaching at home ("isHome") adds offline lessons. */
    private static String serviceModes(State.Row a) {
        String t = a.str("serviceType");
        if ("1".equals(t) || "2".equals(t) || "3".equals(t)) return t;
        return Boolean.TRUE.equals(a.get("isHome")) ? "3" : "1";
    }

    private static int days(State.Row a) {
        String t = String.valueOf(a.get("serviceType"));
        return t.startsWith("30") ? 30 : t.startsWith("15") ? 15 : 7;
    }

    /** masterAuthId, serviceType 1 online / 2 offline. */
    private Object createOrderByMasterAuth(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row auth = s.state.table("master_auths").byId(c.need("masterAuthId"));
        if (auth == null || auth.num("auditStatus") != 2) throw new StubServer.Fail("60000002", "该导师服务暂不可下单");
        if (me.str("id").equals(auth.str("userId"))) throw new StubServer.Fail("60000004", "不能给自己下单");
        if (intOf(users(auth.get("userId")), "masterStatus", 1) == 2) throw new StubServer.Fail("60000005", "该导师暂不收徒");
        String mode = c.need("serviceType");
        String modes = serviceModes(auth);
        if (!mode.equals("1") && !mode.equals("2") || !modes.equals("3") && !modes.equals(mode)) {
            throw new StubServer.Fail("60000006", "该导师不提供此服务方式");
        }
        int days = days(auth);
        long now = System.currentTimeMillis();
        State.Row o = s.state.table("orders").insert(new State.Row().with("orderSn", "BX" + now + me.get("id"))
                .with("orderType", 2).with("status", 1).with("userId", me.get("id")).with("authUserId", auth.get("userId"))
                .with("authId", auth.get("id")).with("classifyId", auth.get("classifyId"))
                .with("price", auth.num("chargeStatus") == 1 ? BigDecimal.ZERO : money(auth.get("minPrice")))
                .with("priceType", days == 30 ? 5 : days == 15 ? 4 : 3).with("number", 1)
                .with("chargeStatus", auth.get("chargeStatus")).with("playTime", "").with("createTime", now)
                .with("isUserComplete", 0).with("isCommented", 0).with("payStatus", 0).with("payType", 0)
                .with("serviceMode", Integer.parseInt(mode)).with("isPlayComplete", 0));
        return created(o);
    }

    private Object getTradeIntruduction(StubServer.Call c) {
        State.Row a = s.state.table("articles").first(r -> r.num("position") == 7);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tValue", a == null ? "" : a.get("content"));
        return out;
    }

    // ---- paying ----

    private Object getBalance(StubServer.Call c) throws StubServer.Fail {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("balance", money(s.user(c).get("balance")));
        return out;
    }

    private Object getPayPassword(StubServer.Call c) throws StubServer.Fail {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("payPassword", s.user(c).get("payPassword") == null ? 0 : 1);
        return out;
    }

    /** orderId, payType 1 balance (with payPassword) / 2 WeChat / 3 Alipay. */
    private Object payOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row o = asBuyer(c, me);
        int payType = c.intParam("payType", 0);
        synchronized (o) {
            if (o.num("payStatus") == 1) throw new StubServer.Fail("60000007", "订单已支付");
            if (o.num("status") != 1) throw refused("支付");
            BigDecimal price = money(o.get("price"));
            if (payType == 1) {
                if (me.get("payPassword") == null) throw new StubServer.Fail("60000008", "请先设置支付密码");
                if (!AccountApi.checkPassword(me, "payPassword", c.param("payPassword"))) {
                    throw new StubServer.Fail("60000009", "支付密码错误");
                }
                synchronized (me) {
                    if (money(me.get("balance")).compareTo(price) < 0) throw new StubServer.Fail("60000010", "余额不足");
                    me.put("balance", money(me.get("balance")).subtract(price));
                }
                o.put("payStatus", 1);
                o.put("payType", 1);
                return null;
            }
            if (payType != 2 && payType != 3) throw new StubServer.Fail("60000011", "不支持的支付方式");
            String tradeNo = o.str("orderSn") + "-" + System.nanoTime();
            s.state.table("payments").insert(new State.Row().with("orderId", o.get("id")).with("payType", payType)
                    .with("tradeNo", tradeNo).with("price", price).with("status", 0)
                    .with("createTime", System.currentTimeMillis()));
            // The WeChat branch builds its pay request entirely here: the prepay id is made up
            // from tradeNo rather than taken from a WeChat Pay unified-order reply, no "package"
            // field is sent, and paySign comes from CommonApi.sha256 over the map's toString text
            // with no merchant key. WeChat Pay's app payment takes its prepay id from WeChat's
            // server and signs the sorted parameters with the merchant's key.
            if (payType == 2) {
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("appid", "wx-order-app");
                wx.put("partnerid", "1900000109");
                wx.put("prepayid", "wx" + tradeNo);
                wx.put("noncestr", Long.toHexString(System.nanoTime()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("paySign", CommonApi.sha256(wx.toString()).toUpperCase());
                return wx;
            }
            // The Alipay order string joins plain, unencoded parameters, and its sign is
            // CommonApi.sha256 over that string, with no sign_type and no merchant key. The Alipay
            // SDK expects URL-encoded parameters signed with the merchant's RSA private key.
            String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + price.toPlainString()
                    + "\",\"subject\":\"" + classifyName(o.get("classifyId")) + "订单\"}";
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz;
            return info + "&sign=" + CommonApi.sha256(info);
        }
    }

    // ---- the buyer's orders ----

    /** pageNumber, pageSize, status 1 all / 2 unfinished / 3 finished. */
    private Object getMyOrderList(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        int filter = c.intParam("status", 1);
        List<State.Row> mine = s.state.table("orders").where(r -> buyer(r, me) && r.num("userDeleted") != 1);
        mine.forEach(OrderApi::refresh);
        mine.removeIf(r -> filter == 2 && FINISHED.contains((int) r.num("status"))
                || filter == 3 && !FINISHED.contains((int) r.num("status")));
        mine.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).thenComparingLong(r -> r.num("id")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row o : State.page(mine, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
            Map<String, Object> m = base(o);
            m.put("authUser", person(users(o.get("authUserId")), false));
            m.put("createTime", o.num("createTime"));
            m.put("playTime", o.num("playTime") > 0 ? o.str("playTime") : "");
            m.put("price", unitPrice(o));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> base(State.Row o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "orderSn", "orderType", "status"}) m.put(k, o.get(k));
        m.put("gameClassifyName", classifyName(o.get("classifyId")));
        for (String k : new String[]{"chargeStatus", "priceType", "number", "isUserComplete", "isCommented"}) {
            m.put(k, o.get(k));
        }
        return m;
    }

    private Map<String, Object> person(State.Row u, boolean score) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.get("id"));
        m.put("avatar", u.get("avatar"));
        m.put("nickname", u.get("nickname"));
        m.put("sex", u.get("sex"));
        if (score) m.put("commentScore", commentScore(u.get("id")));
        return m;
    }

    /** orderId: the order as its buyer sees it; the provider sees it too, with the buyer as the other side. */
    private Object getMyOrderDetail(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row o = order(c);
        boolean mine = buyer(o, me) && o.num("userDeleted") != 1;
        boolean received = provider(o, me) && o.num("payStatus") == 1 && o.num("providerDeleted") != 1;
        if (!mine && !received) throw new StubServer.Fail("60000001", NO_ORDER);
        Map<String, Object> m = base(o);
        m.put("authUser", person(users(mine ? o.get("authUserId") : o.get("userId")), true));
        m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(o.num("createTime")));
        m.put("playTime", o.num("playTime"));
        m.put("totalPrice", unitPrice(o));
        m.put("refuseReason", o.get("refuseReason"));
        return m;
    }

    private Object cancelOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row o = asBuyer(c, s.user(c));
        synchronized (o) {
            long st = o.num("status");
            if (!(st == 1 || st == 2 && o.num("orderType") == 1)) throw refused("取消");
            o.put("status", 6);
            repay(o);
        }
        return null;
    }

    /** Gives a paid order's money back to its buyer. */
    private void repay(State.Row o) {
        if (o.num("payStatus") == 1) addBalance(o.get("userId"), money(o.get("price")));
    }

    // ---- the provider's side ----

    private Object getUnAcceptOrderCount(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("unAcceptCount", s.state.table("orders").where(r -> provider(r, me) && r.num("payStatus") == 1
                && r.num("status") == 1 && r.num("providerDeleted") != 1).size());
        return out;
    }

    /** pageNumber, pageSize, orderType 1 companion / 2 mentor: paid orders placed with me. */
    private Object getAcceptOrderList(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        int type = c.intParam("orderType", 1);
        List<State.Row> list = s.state.table("orders").where(r -> provider(r, me) && r.num("orderType") == type
                && r.num("payStatus") == 1 && r.num("providerDeleted") != 1);
        list.forEach(OrderApi::refresh);
        list.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).thenComparingLong(r -> r.num("id")).reversed());
        boolean first = s.state.table("orders").first(r -> provider(r, me) && r.num("status") != 1
                && r.num("status") != 6 && r.num("payStatus") == 1) == null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row o : State.page(list, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
            State.Row buyer = users(o.get("userId"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("userId", buyer.get("id"));
            for (String k : new String[]{"hxId", "avatar", "nickname", "sex"}) b.put(k, buyer.get(k));
            String bid = buyer.str("id");
            b.put("isFollow", s.state.table("follows").first(f -> me.str("id").equals(f.str("userId"))
                    && bid.equals(f.str("followUserId"))) == null ? 0 : 1);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "orderSn", "status"}) m.put(k, o.get(k));
            m.put("userInfo", b);
            m.put("gameClassify", classifyName(o.get("classifyId")));
            m.put("skillTypeName", o.get("skillTypeName"));
            m.put("createTime", o.num("createTime"));
            m.put("playTime", o.num("playTime"));
            m.put("chargeStatus", o.get("chargeStatus"));
            m.put("price", type == 2 ? money(o.get("price")) : unitPrice(o));
            m.put("serverType", o.get("serverType"));
            m.put("number", o.get("number"));
            m.put("isPlayComplete", o.get("isPlayComplete"));
            out.add(m);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("isFirstOrder", first ? 1 : 0);
        res.put("orderList", out);
        return res;
    }

    private Object acceptOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row o = asProvider(c, s.user(c));
        synchronized (o) {
            if (o.num("status") != 1) throw refused("接单");
            o.put("status", 2);
            refresh(o);
        }
        return null;
    }

    private Object denyOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row o = asProvider(c, s.user(c));
        synchronized (o) {
            if (o.num("status") != 1) throw refused("拒绝");
            o.put("status", 5);
            repay(o);
        }
        return null;
    }

    /** Either side confirms the service done; once both have, the order is finished and the provider paid. */
    private Object confirmOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row o = order(c);
        boolean asBuyer = buyer(o, me) && o.num("userDeleted") != 1;
        if (!asBuyer && !(provider(o, me) && o.num("payStatus") == 1)) throw new StubServer.Fail("60000001", NO_ORDER);
        synchronized (o) {
            if (!serving(o)) throw refused("确认完成");
            String mark = asBuyer ? "isUserComplete" : "isPlayComplete";
            if (o.num(mark) == 1) throw new StubServer.Fail("60000012", "您已确认过，请等待对方确认");
            o.put(mark, 1);
            if (o.num("isUserComplete") == 1 && o.num("isPlayComplete") == 1) {
                o.put("status", 4);
                addBalance(o.get("authUserId"), money(o.get("price")));
            }
        }
        return null;
    }

    /** Hides a finished order from the asking side's lists. */
    private Object deleteOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row o = order(c);
        String mark = buyer(o, me) ? "userDeleted" : provider(o, me) && o.num("payStatus") == 1 ? "providerDeleted" : null;
        if (mark == null || o.num(mark) == 1) throw new StubServer.Fail("60000001", NO_ORDER);
        if (!FINISHED.contains((int) o.num("status"))) throw new StubServer.Fail("60000013", "订单未结束，不能删除");
        o.put(mark, 1);
        return null;
    }

    // ---- refunds ----

    /** orderId, refundReason, refundImage (";"-joined upload keys, optional). */
    private Object applyRefund(StubServer.Call c) throws StubServer.Fail {
        State.Row o = asBuyer(c, s.user(c));
        String reason = c.need("refundReason");
        String images = c.param("refundImage") == null ? "" : c.param("refundImage");
        for (String url : images.split(";")) {
            String key = url.substring(url.lastIndexOf("/files/") < 0 ? 0 : url.lastIndexOf("/files/") + 7);
            if (!key.isEmpty() && s.state.table("files").first(f -> key.equals(f.str("name"))) == null) {
                throw new StubServer.Fail("60000014", "退款凭证图片不存在，请重新上传");
            }
        }
        synchronized (o) {
            long st = o.num("status");
            boolean running = o.num("orderType") == 2 ? st == 2 : st == 2 || st == 3;
            if (!running || o.num("payStatus") != 1 || money(o.get("price")).signum() == 0) throw refused("申请退款");
            o.put("preRefundStatus", st);
            o.put("status", -1);
            o.put("refundReason", reason);
            o.put("refundImage", images);
            o.put("refuseReason", null);
        }
        return null;
    }

    private Object cancelRefund(StubServer.Call c) throws StubServer.Fail {
        State.Row o = asBuyer(c, s.user(c));
        synchronized (o) {
            if (o.num("status") != -1) throw refused("取消退款");
            o.put("status", o.num("preRefundStatus"));
            refresh(o);
        }
        return null;
    }

    private Object acceptRefund(StubServer.Call c) throws StubServer.Fail {
        State.Row o = asProvider(c, s.user(c));
        synchronized (o) {
            if (o.num("status") != -1) throw refused("同意退款");
            o.put("status", 7);
            repay(o);
        }
        return null;
    }

    private Object refuseRefund(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row o = asProvider(c, me);
        synchronized (o) {
            if (o.num("status") != -1) throw refused("拒绝退款");
            o.put("status", 9);
            o.put("refuseReason", me.get("nickname") + "拒绝了退款申请");
        }
        return null;
    }

    private Object refundArbitration(StubServer.Call c) throws StubServer.Fail {
        State.Row o = asBuyer(c, s.user(c));
        synchronized (o) {
            if (o.num("status") != 9) throw refused("申请仲裁");
            o.put("status", 10);
        }
        return null;
    }

    // ---- rating ----

    private State.Row toRate(StubServer.Call c, State.Row me) throws StubServer.Fail {
        State.Row o = asBuyer(c, me);
        if (o.num("status") != 4) throw refused("评价");
        if (o.num("isCommented") == 1) throw new StubServer.Fail("60000015", "该订单已评价");
        return o;
    }

    private Object getCommentStaticInfo(StubServer.Call c) throws StubServer.Fail {
        State.Row o = toRate(c, s.user(c));
        State.Row p = users(o.get("authUserId"));
        boolean mentor = o.num("orderType") == 2;
        State.Row auth = s.state.table(mentor ? "master_auths" : "play_auths").byId(o.get("authId"));
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> ui = new LinkedHashMap<>();
        ui.put("userId", p.get("id"));
        for (String k : new String[]{"avatar", "nickname", "sex"}) ui.put(k, p.get(k));
        info.put("userInfo", ui);
        info.put("commentScore", commentScore(p.get("id")));
        info.put("topImage", auth == null || auth.get("topImage") == null ? "" : auth.get("topImage"));
        info.put("title", auth == null ? "" : auth.get("title"));
        info.put("labelList", auth == null || auth.get("labelList") == null ? List.of() : auth.get("labelList"));
        info.put("chargeStatus", o.get("chargeStatus"));
        info.put("minPrice", auth == null ? 0 : money(auth.get("minPrice")));
        info.put("gameClassify", classifyName(o.get("classifyId")));
        State.Row level = auth == null ? null : s.state.table("game_levels").byId(auth.get("skillLevelId"));
        State.Row zone = auth == null ? null : s.state.table("game_zones").byId(auth.get("gameZoneId"));
        info.put("gameLevel", level == null ? "" : level.get("skillName"));
        info.put("gameZoneName", zone == null ? "" : zone.get("name"));
        String pid = p.str("id");
        info.put("commentCount", s.state.table("comments").where(r -> pid.equals(r.str("authUserId"))).size());
        info.put("orderCount", s.state.table("orders").where(r -> pid.equals(r.str("authUserId")) && r.num("status") == 4).size());
        List<Map<String, Object>> labels = new ArrayList<>();
        for (State.Row l : s.state.table("comment_labels").where(r -> r.num("type") == (mentor ? 2 : 1))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.get("id"));
            m.put("name", l.get("labelName"));
            labels.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", mentor ? 2 : 1);
        out.put("commentLabelList", labels);
        out.put("playerInfo", info);
        return out;
    }

    /** orderId, labelId, star 1-5, content, type. */
    private Object commentOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row o = toRate(c, me);
        State.Row label = s.state.table("comment_labels").byId(c.need("labelId"));
        if (label == null) throw new StubServer.Fail("60000016", "请选择评价标签");
        int star = c.intParam("star", 0);
        if (star < 1 || star > 5) throw new StubServer.Fail("60000016", "请给出1-5星的评价");
        synchronized (o) {
            if (o.num("isCommented") == 1) throw new StubServer.Fail("60000015", "该订单已评价");
            o.put("isCommented", 1);
        }
        s.state.table("comments").insert(new State.Row().with("orderId", o.get("id")).with("orderType", o.get("orderType"))
                .with("userId", me.get("id")).with("authUserId", o.get("authUserId")).with("authId", o.get("authId"))
                .with("type", o.get("orderType")).with("labelIds", new ArrayList<>(List.of(label.get("id")))).with("star", star)
                .with("content", c.param("content") == null ? "" : c.param("content"))
                .with("createTime", System.currentTimeMillis()));
        return null;
    }

    // ---- order-taking status and dispatch ----

    private Object getOrderStatus(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("playStatus", intOf(me, "playStatus", 1));
        out.put("masterStatus", intOf(me, "masterStatus", 1));
        return out;
    }

    private Object changeUserOrderStatus(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        int play = c.intParam("playStatus", 0), master = c.intParam("masterStatus", 0);
        if (play < 1 || play > 3 || master < 1 || master > 2) throw new StubServer.Fail("60000017", "接单状态无效");
        me.put("playStatus", play);
        me.put("masterStatus", master);
        return null;
    }

    /**
     * gameClassifyId, skillLevelId, gameZoneId, sex, roomId: records the request and sends a system notice of type 6
     * (a chat-room dispatch, its content the room as the notice screen opens it) to every companion of that game,
     * zone and sex with an audited skill at that level or above who takes dispatches and is not resting.
     */
    private Object dispatch(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row room = s.state.table("chat_rooms").byId(c.need("roomId"));
        if (room == null) throw new StubServer.Fail("50001703", "聊天室不存在");
        State.Row cls = s.state.table("chat_room_classifies").byId(room.get("classifyId"));
        State.Row game = s.state.table("game_classifies").byId(c.need("gameClassifyId"));
        State.Row level = s.state.table("game_levels").byId(c.need("skillLevelId"));
        State.Row zone = s.state.table("game_zones").byId(c.need("gameZoneId"));
        int sex = c.intParam("sex", 0);
        if (game == null || level == null || zone == null || !game.str("id").equals(level.str("classifyId"))
                || !game.str("id").equals(zone.str("classifyId")) || sex < 1 || sex > 2) {
            throw new StubServer.Fail("60000018", "派单内容无效");
        }
        long now = System.currentTimeMillis();
        List<State.Row> to = new ArrayList<>();
        for (State.Row a : s.state.table("play_auths").where(r -> game.str("id").equals(r.str("classifyId"))
                && zone.str("id").equals(r.str("gameZoneId")) && r.num("auditStatus") == 2)) {
            State.Row al = s.state.table("game_levels").byId(a.get("skillLevelId"));
            State.Row p = users(a.get("userId"));
            if (al == null || al.num("sort") < level.num("sort") || p.num("sex") != sex || p.num("acceptDispatch") != 1
                    || intOf(p, "playStatus", 1) == 3 || p == me || to.contains(p)) continue;
            to.add(p);
        }
        s.state.table("dispatches").insert(new State.Row().with("userId", me.get("id")).with("roomId", c.need("roomId"))
                .with("gameClassifyId", game.get("id")).with("skillLevelId", level.get("id")).with("gameZoneId", zone.get("id"))
                .with("sex", sex).with("notified", to.size()).with("createTime", now));
        Map<String, Object> at = new LinkedHashMap<>();
        at.put("roomId", room.get("id"));
        at.put("chatRoomId", room.get("chatRoomId"));
        at.put("title", room.get("title"));
        at.put("classifyName", cls == null ? "" : cls.get("classifyName"));
        for (State.Row p : to) {
            String text = me.get("nickname") + "在聊天室派单：" + game.get("classifyName") + " " + zone.get("name") + " "
                    + level.get("skillName") + "及以上";
            s.state.table("messages").insert(new State.Row().with("userId", p.get("id")).with("targetType", 1).with("type", 6)
                    .with("targetId", room.get("id")).with("readStatus", 0).with("title", "派单通知").with("viceTitle", text)
                    .with("content", StubServer.GSON.toJson(at)).with("createTime", now));
        }
        return null;
    }
}
