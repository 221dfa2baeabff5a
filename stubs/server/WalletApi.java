// Part of the replacement server (stubs/server): the wallet — balance, transaction log, earnings, received
// gifts, recharge orders, withdrawals and the mentor deposit.
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Own tables: recharge_prices(device, price, sort; price "" is the custom amount, listed last);
 * recharge_orders(orderSn, userId, device, payType 1 Alipay / 2 WeChat, price, custom, status 1 unpaid / 2 paid,
 *   createTime); withdrawals(userId, amount, alipayAccount, realName, status 1 pending, createTime);
 * deposit_orders(userId, masterAuthId, value, payType, status 1 unpaid / 2 paid, createTime);
 * gift_logs(userId sender, receiverUserId, giftName, giftImage, giftPrice, giftCount, createTime);
 * settings(name, value): depositValue.
 * Balances are users.balance; the log and earnings are computed from these tables and "orders".
 */
public class WalletApi {

    private static final long DAY = 24L * 3600 * 1000;
    private final StubServer s;

    public WalletApi(StubServer s) {
        this.s = s;
        String u = "/bxpw/api/user/";
        s.route(u + "getWalletLogList.json", this::getWalletLogList);
        s.route(u + "getEarningsList.json", this::getEarningsList);
        s.route(u + "getGifLogList.json", this::getGifLogList);
        s.route(u + "getRechargePrice.json", this::getRechargePrice);
        s.route("/bxpw/api/order/rechargeOrder.json", this::rechargeOrder);
        s.route(u + "withDraw.json", this::withDraw);
        s.route(u + "getDepositValue.json", this::getDepositValue);
        s.route("/bxpw/api/order/payDepositOrder.json", this::payDepositOrder);
        s.afterSeed(this::seed);
    }

    private void seed() {
        State.Table prices = s.state.table("recharge_prices");
        String[] amounts = {"6", "30", "68", "128", "328", "648", ""};
        for (int i = 0; i < amounts.length; i++) {
            prices.insert(new State.Row().with("device", 2).with("price", amounts[i]).with("sort", i + 1));
        }
        State.Table settings = s.state.table("settings");
        settings.insert(new State.Row().with("name", "depositValue").with("value", "200"));
        State.Table users = s.state.table("users");
        State.Row giver = users.first(r -> "13800000001".equals(r.str("phone")));
        State.Row receiver = users.first(r -> "13800000002".equals(r.str("phone")));
        long now = System.currentTimeMillis();
        if (giver != null && receiver != null) {
            gift(giver, receiver, "玫瑰", 1, 3, now - DAY);
            gift(giver, receiver, "跑车", 52, 1, now - 40 * DAY);
        }
    }

    private void gift(State.Row from, State.Row to, String name, int price, int count, long time) {
        s.state.table("gift_logs").insert(new State.Row().with("userId", from.get("id"))
                .with("receiverUserId", to.get("id")).with("giftName", name).with("giftImage", "")
                .with("giftPrice", price).with("giftCount", count).with("createTime", time));
    }

    static BigDecimal balance(State.Row user) {
        Object b = user.get("balance");
        return b == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(b));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static Map<String, Object> line(Object id, String title, Object money, int type, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("money", new BigDecimal(String.valueOf(money)).toPlainString());
        m.put("type", type);
        m.put("createTime", time(time));
        m.put("millis", time);
        return m;
    }

    private String classifyName(State.Row order) {
        State.Row g = s.state.table("game_classifies").byId(order.get("classifyId"));
        return g == null ? "" : g.str("classifyName");
    }

    private String nickname(Object userId) {
        State.Row u = s.state.table("users").byId(userId);
        return u == null ? "" : u.str("nickname");
    }

    /** The signed-in user's money in (type 1) and out (type 2), newest first. */
    private Object getWalletLogList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        List<Map<String, Object>> all = new ArrayList<>();
        for (State.Row r : s.state.table("recharge_orders").where(r -> me.equals(r.str("userId")) && r.num("status") == 2)) {
            all.add(line(r.get("id"), "余额充值", r.get("price"), 1, r.num("createTime")));
        }
        for (State.Row r : s.state.table("withdrawals").where(r -> me.equals(r.str("userId")))) {
            all.add(line(r.get("id"), "提现至支付宝 " + r.str("alipayAccount"), r.get("amount"), 2, r.num("createTime")));
        }
        for (State.Row r : s.state.table("deposit_orders").where(r -> me.equals(r.str("userId")) && r.num("status") == 2)) {
            all.add(line(r.get("id"), "导师保证金", r.get("value"), 2, r.num("createTime")));
        }
        for (State.Row o : s.state.table("orders").all()) {
            long status = o.num("status");
            if (me.equals(o.str("userId")) && status != 6) {
                all.add(line(o.get("id"), "下单 " + classifyName(o), o.get("price"), 2, o.num("createTime")));
                if (status == 7) all.add(line(o.get("id"), "订单退款 " + classifyName(o), o.get("price"), 1, o.num("createTime")));
            } else if (me.equals(o.str("authUserId")) && status == 4) {
                all.add(line(o.get("id"), "订单收入 " + classifyName(o), o.get("price"), 1, o.num("createTime")));
            }
        }
        for (State.Row g : s.state.table("gift_logs").where(r -> me.equals(r.str("userId")))) {
            all.add(line(g.get("id"), "送出礼物 " + g.str("giftName"), g.num("giftPrice") * g.num("giftCount"), 2, g.num("createTime")));
        }
        return page(all, c);
    }

    /** type 3: companion orders done as provider; type 4: mentor orders done as provider. */
    private Object getEarningsList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        int type = c.intParam("type", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (State.Row o : s.state.table("orders").where(r -> me.equals(r.str("authUserId")) && r.num("status") == 4)) {
            long orderType = o.num("orderType");
            if ((type == 3 && orderType != 1) || (type == 4 && orderType != 2)) continue;
            String title = (orderType == 2 ? "导师收益 " : "陪玩收益 ") + classifyName(o) + " · " + nickname(o.get("userId"));
            all.add(line(o.get("id"), title, o.get("price"), 1, o.num("createTime")));
        }
        return page(all, c);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, StubServer.Call c) {
        all.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("millis")).reversed());
        List<Map<String, Object>> out = State.page(all, c.intParam("pageNumber", 1), c.intParam("pageSize", 20));
        out.forEach(m -> m.remove("millis"));
        return out;
    }

    /** Gifts the signed-in user received, newest first, each with its month. */
    private Object getGifLogList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        List<State.Row> rows = s.state.table("gift_logs").where(r -> me.equals(r.str("receiverUserId")));
        rows.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row g : State.page(rows, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
            State.Row from = s.state.table("users").byId(g.get("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("month", new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(g.num("createTime"))));
            m.put("giftName", g.get("giftName"));
            m.put("giftImage", g.get("giftImage"));
            m.put("giftPrice", g.get("giftPrice"));
            m.put("giftCount", g.get("giftCount"));
            m.put("userId", g.get("userId"));
            m.put("nickname", from == null ? "" : from.get("nickname"));
            m.put("avatar", from == null ? "" : from.get("avatar"));
            m.put("createTime", time(g.num("createTime")));
            out.add(m);
        }
        return out;
    }

    private Object getRechargePrice(StubServer.Call c) {
        String device = c.param("device") == null ? "2" : c.param("device");
        List<State.Row> rows = s.state.table("recharge_prices").where(r -> device.equals(r.str("device")));
        rows.sort(Comparator.comparingLong(r -> r.num("sort")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.get("id"));
            m.put("price", r.get("price"));
            out.add(m);
        }
        return out;
    }

    private static BigDecimal amount(String text, String emptyMessage) throws StubServer.Fail {
        if (text == null || text.trim().isEmpty()) throw new StubServer.Fail("50002201", emptyMessage);
        try {
            BigDecimal a = new BigDecimal(text.trim());
            if (a.signum() <= 0 || a.scale() > 2) throw new StubServer.Fail("50002202", "金额格式不正确");
            return a;
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("50002202", "金额格式不正确");
        }
    }

    /**
     * device, payType (1 Alipay, 2 WeChat), price, owRecharge (1: a custom amount). Stores an unpaid recharge
     * order and answers what the payment SDK takes: an Alipay order string, or WeChat's prepay fields.
     */
    private Object rechargeOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        BigDecimal price = amount(c.param("price"), "请输入充值的金额");
        boolean custom = "1".equals(c.param("owRecharge"));
        String device = c.param("device") == null ? "2" : c.param("device");
        if (!custom && s.state.table("recharge_prices").first(r -> device.equals(r.str("device"))
                && !r.str("price").isEmpty() && new BigDecimal(r.str("price")).compareTo(price) == 0) == null) {
            throw new StubServer.Fail("50002203", "充值金额不在可选范围内");
        }
        int payType = c.intParam("payType", 0);
        if (payType != 1 && payType != 2) throw new StubServer.Fail("50002204", "不支持的支付方式");
        String sn = "RC" + System.currentTimeMillis() + user.str("id");
        s.state.table("recharge_orders").insert(new State.Row().with("orderSn", sn).with("userId", user.get("id"))
                .with("device", device).with("payType", payType).with("price", price.toPlainString())
                .with("custom", custom ? 1 : 0).with("status", 1).with("createTime", System.currentTimeMillis()));
        return payInfo(payType == 2, sn, price, "余额充值");
    }

    /**
     * Both payment answers are made up here: WeChat gets a fixed app id and partner id, and both
     * answers get a signature cut from a SHA-256 of the order number and amount. WeChat Pay and
     * Alipay instead expect the server to sign with the merchant's key, so a real payment SDK
     * would not accept these orders.
     */
    static Object payInfo(boolean wechat, String sn, BigDecimal price, String subject) {
        if (wechat) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appid", "wxstub");
            m.put("partnerid", "1900000109");
            m.put("prepayid", "wx" + sn);
            m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timestamp", System.currentTimeMillis() / 1000);
            m.put("paySign", CommonApi.sha256(sn + price.toPlainString()).substring(0, 32).toUpperCase());
            return m;
        }
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + sn + "&total_amount=" + price.toPlainString()
                + "&subject=" + subject + "&sign=" + CommonApi.sha256(sn + price.toPlainString()).substring(0, 32);
    }

    /** withDrawFee, alipayAccount, realName: takes the amount off the balance and records the request. */
    private Object withDraw(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        BigDecimal fee = amount(c.param("withDrawFee"), "请输入提现金额");
        String account = c.param("alipayAccount") == null ? "" : c.param("alipayAccount").trim();
        String name = c.param("realName") == null ? "" : c.param("realName").trim();
        if (account.isEmpty()) throw new StubServer.Fail("50002205", "请输入支付宝账号");
        if (name.isEmpty()) throw new StubServer.Fail("50002206", "请输入支付宝真实姓名");
        synchronized (user) {
            BigDecimal balance = balance(user);
            if (fee.compareTo(balance) > 0) throw new StubServer.Fail("50002207", "余额不足");
            user.put("balance", balance.subtract(fee));
        }
        s.state.table("withdrawals").insert(new State.Row().with("userId", user.get("id"))
                .with("amount", fee.toPlainString()).with("alipayAccount", account).with("realName", name)
                .with("status", 1).with("createTime", System.currentTimeMillis()));
        return null;
    }

    private String setting(String name) {
        State.Row r = s.state.table("settings").first(x -> name.equals(x.str("name")));
        return r == null ? "" : r.str("value");
    }

    /** The deposit a mentor pays, and the user's unpaid deposit order if there is one. */
    private Object getDepositValue(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        State.Row open = s.state.table("deposit_orders").first(r -> me.equals(r.str("userId")) && r.num("status") == 1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("depositOrderId", open == null ? 0 : open.get("id"));
        out.put("depositValue", setting("depositValue"));
        return out;
    }

    /** A new unpaid deposit order for the user (made when a mentor application is submitted). */
    static State.Row newDepositOrder(StubServer s, State.Row user, Object masterAuthId) {
        State.Row settings = s.state.table("settings").first(x -> "depositValue".equals(x.str("name")));
        return s.state.table("deposit_orders").insert(new State.Row().with("userId", user.get("id"))
                .with("masterAuthId", masterAuthId).with("value", settings == null ? "0" : settings.str("value"))
                .with("payType", 0).with("status", 1).with("createTime", System.currentTimeMillis()));
    }

    /** depositOrderId, payType (1 WeChat, 2 Alipay): answers the payment SDK's order for the deposit. */
    private Object payDepositOrder(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        State.Row order = s.state.table("deposit_orders").byId(c.need("depositOrderId"));
        if (order == null || !user.str("id").equals(order.str("userId"))) {
            throw new StubServer.Fail("50002208", "保证金订单不存在");
        }
        if (order.num("status") == 2) throw new StubServer.Fail("50002209", "保证金已支付");
        int payType = c.intParam("payType", 0);
        if (payType != 1 && payType != 2) throw new StubServer.Fail("50002204", "不支持的支付方式");
        order.put("payType", payType);
        return payInfo(payType == 1, "DP" + order.str("id") + "-" + System.currentTimeMillis(),
                new BigDecimal(order.str("value")), "导师保证金");
    }
}
