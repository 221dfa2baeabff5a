// Part of the replacement server (stubs/server): accounts — SMS codes, register, login (phone/password and
// third-party), passwords, phone change, pay password, dispatch setting, do-not-disturb list, unread count
// and the personal centre.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountApi {

    /** How long an SMS code and a verification ticket stay valid. */
    static final long CODE_MILLIS = 10 * 60 * 1000, TICKET_MILLIS = 30 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer s;

    public AccountApi(StubServer s) {
        this.s = s;
        String u = "/bxpw/api/user/";
        s.route(u + "login.json", this::login);
        s.route(u + "getNewCode.json", c -> sendCode(c, "register"));
        s.route(u + "getOldCode.json", c -> sendCode(c, "forget"));
        s.route(u + "getThirdNewCode.json", c -> sendCode(c, "third"));
        s.route(u + "getChangePayPwCode.json", c -> sendCode(c, "payPw"));
        s.route(u + "getChangePhoneCode.json", c -> sendCode(c, "changePhone"));
        s.route(u + "getChangeNewPhoneCode.json", this::getChangeNewPhoneCode);
        s.route(u + "registerByPhone.json", this::registerByPhone);
        s.route(u + "completeRegister.json", this::completeRegister);
        s.route(u + "getOldCodeVerification.json", this::getOldCodeVerification);
        s.route(u + "setPassword.json", this::setPassword);
        s.route(u + "thirdLogin.json", this::thirdLogin);
        s.route(u + "thirdCompleteRegister.json", this::thirdCompleteRegister);
        s.route(u + "setThirdPassword.json", this::setThirdPassword);
        s.route(u + "verifyOldPassword.json", this::verifyOldPassword);
        s.route(u + "changePassword.json", this::changePassword);
        s.route(u + "verifyChangePhone.json", this::verifyChangePhone);
        s.route(u + "verifyChangeNewPhone.json", this::verifyChangeNewPhone);
        s.route(u + "verifyChangePayPw.json", this::verifyChangePayPw);
        s.route(u + "changePayPassword.json", this::changePayPassword);
        s.route(u + "getAcceptDispatch.json", this::getAcceptDispatch);
        s.route(u + "changeAcceptDispatch.json", this::changeAcceptDispatch);
        s.route(u + "getDisturbList.json", this::getDisturbList);
        s.route(u + "getUnReadMessageCount.json", this::getUnReadMessageCount);
        s.route(u + "getPersonalCenterInfo.json", this::getPersonalCenterInfo);
    }

    // ---- users, passwords, sessions (also used by Seed and other modules) ----

    /** Stores a new user; password may be null (an account made by a third-party login). */
    public static State.Row newUser(StubServer s, String phone, String password, String nickname, String avatar,
                                    int sex, String city) {
        State.Row u = s.state.table("users").insert(new State.Row()
                .with("phone", phone)
                .with("nickname", nickname)
                .with("avatar", avatar)
                .with("sex", sex)
                .with("city", city == null ? "" : city)
                .with("birthday", 0L)
                .with("intro", "")
                .with("vipLevel", 0)
                .with("authStatus", 1)
                .with("guildId", null)
                .with("videoUrl", "")
                .with("personelVideoUrl", "")
                .with("thumbnail", "")
                .with("imgUrl", "")
                .with("address", "")
                .with("skillInfo", "")
                .with("acceptDispatch", 1)
                .with("balance", 0)
                .with("createTime", System.currentTimeMillis()));
        u.put("hxId", String.valueOf(1000000 + u.num("id")));
        u.put("userNo", String.valueOf(100000 + u.num("id")));
        setPassword(u, "password", password);
        return u;
    }

    /** Keeps "salt$sha256(salt+password)" under column (or null for none). */
    public static void setPassword(State.Row u, String column, String password) {
        if (password == null) {
            u.put(column, null);
            return;
        }
        String salt = Long.toHexString(RANDOM.nextLong());
        u.put(column, salt + "$" + CommonApi.sha256(salt + password));
    }

    public static boolean checkPassword(State.Row u, String column, String password) {
        String stored = u.str(column);
        if (stored == null || password == null) return false;
        int cut = stored.indexOf('$');
        return CommonApi.sha256(stored.substring(0, cut) + password).equals(stored.substring(cut + 1));
    }

    /** Opens a session for the user and answers LoginInfoDto. */
    public static Map<String, Object> loginInfo(StubServer s, State.Row u) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        s.state.table("sessions").insert(new State.Row()
                .with("sessionId", sessionId).with("userId", u.get("id")).with("createTime", System.currentTimeMillis()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sessionId", sessionId);
        out.put("id", u.get("id"));
        out.put("hxId", u.get("hxId"));
        out.put("nickname", u.get("nickname"));
        out.put("avatar", u.get("avatar"));
        out.put("phone", u.get("phone"));
        return out;
    }

    private State.Row userByPhone(String phone) {
        return s.state.table("users").first(r -> phone.equals(r.str("phone")));
    }

    private static String phone(StubServer.Call c, String name) throws StubServer.Fail {
        String phone = c.need(name).trim();
        if (!phone.matches("1\\d{10}")) throw new StubServer.Fail("50000001", "手机号格式不正确");
        return phone;
    }

    private static void checkNewPassword(String password) throws StubServer.Fail {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new StubServer.Fail("50000005", "密码长度为6-20位");
        }
    }

    // ---- SMS codes (table "sms": phone, purpose, code, time, used) ----

    /** Generates a 6-digit code for phone and purpose, after checking the purpose allows it. */
    private Object sendCode(StubServer.Call c, String purpose) throws StubServer.Fail {
        String phone = phone(c, "phone");
        State.Row owner = userByPhone(phone);
        Object userId = null;
        switch (purpose) {
            case "register":
                if (owner != null) throw new StubServer.Fail("50000002", "该手机号已注册");
                break;
            case "forget":
                if (owner == null) throw new StubServer.Fail("50000006", "该手机号未注册");
                break;
            case "third":
                if (c.param("third") == null) throw new StubServer.Fail("40000001", "缺少参数 third");
                break;
            default: // payPw, changePhone: the signed-in user's own phone
                State.Row me = s.user(c);
                if (!phone.equals(me.str("phone"))) throw new StubServer.Fail("50000009", "请输入当前绑定的手机号");
                userId = me.get("id");
        }
        storeCode(phone, purpose, userId);
        return null;
    }

    private void storeCode(String phone, String purpose, Object userId) {
        State.Table sms = s.state.table("sms");
        sms.remove(r -> phone.equals(r.str("phone")) && purpose.equals(r.str("purpose")));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        // The "SMS": kept in the table and shown on the server's console, where a person running it reads it.
        System.out.println("[短信] " + phone + " 验证码 " + code + " (" + purpose + ")");
        sms.insert(new State.Row()
                .with("phone", phone)
                .with("purpose", purpose)
                .with("code", code)
                .with("userId", userId)
                .with("time", System.currentTimeMillis())
                .with("used", false));
    }

    /** Consumes the code sent to phone for purpose; refuses a wrong, used or expired one. */
    private State.Row useCode(String phone, String purpose, String code) throws StubServer.Fail {
        long now = System.currentTimeMillis();
        State.Row row = s.state.table("sms").first(r -> phone.equals(r.str("phone")) && purpose.equals(r.str("purpose"))
                && !Boolean.TRUE.equals(r.get("used")) && now - r.num("time") < CODE_MILLIS);
        if (row == null || !row.str("code").equals(code == null ? "" : code.trim())) {
            throw new StubServer.Fail("50000003", "验证码错误或已过期");
        }
        row.put("used", true);
        return row;
    }

    // ---- tickets: what a verified code hands on to the next step (table "tickets") ----

    private String issueTicket(String purpose, String phone, Object userId, Map<String, String> extra) {
        String token = UUID.randomUUID().toString().replace("-", "");
        State.Row t = new State.Row().with("token", token).with("purpose", purpose).with("phone", phone)
                .with("userId", userId).with("time", System.currentTimeMillis()).with("used", false);
        if (extra != null) t.putAll(extra);
        s.state.table("tickets").insert(t);
        return token;
    }

    private State.Row useTicket(String token, String purpose) throws StubServer.Fail {
        long now = System.currentTimeMillis();
        State.Row t = token == null ? null : s.state.table("tickets").first(r -> token.equals(r.str("token"))
                && purpose.equals(r.str("purpose")) && !Boolean.TRUE.equals(r.get("used"))
                && now - r.num("time") < TICKET_MILLIS);
        if (t == null) throw new StubServer.Fail("50000004", "验证已失效，请重新获取验证码");
        t.put("used", true);
        return t;
    }

    private static Map<String, Object> token(String token) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token);
        return out;
    }

    // ---- register, login, forgotten password ----

    private Object login(StubServer.Call c) throws StubServer.Fail {
        String phone = c.need("phone").trim();
        State.Row u = userByPhone(phone);
        if (u == null) throw new StubServer.Fail("50000006", "该手机号未注册");
        if (!checkPassword(u, "password", c.param("password"))) throw new StubServer.Fail("50000007", "账号或密码错误");
        return loginInfo(s, u);
    }

    /** phone, code → the registerCode (a String) that completeRegister takes. */
    private Object registerByPhone(StubServer.Call c) throws StubServer.Fail {
        String phone = phone(c, "phone");
        if (userByPhone(phone) != null) throw new StubServer.Fail("50000002", "该手机号已注册");
        useCode(phone, "register", c.param("code"));
        return issueTicket("register", phone, null, null);
    }

    /** password, registerCode, city → the new account, signed in. */
    private Object completeRegister(StubServer.Call c) throws StubServer.Fail {
        String password = c.param("password");
        checkNewPassword(password);
        State.Row t = useTicket(c.param("registerCode"), "register");
        String phone = t.str("phone");
        if (userByPhone(phone) != null) throw new StubServer.Fail("50000002", "该手机号已注册");
        State.Row u = newUser(s, phone, password, "用户" + phone.substring(7), "", 0, c.param("city"));
        return loginInfo(s, u);
    }

    private Object getOldCodeVerification(StubServer.Call c) throws StubServer.Fail {
        String phone = phone(c, "phone");
        State.Row u = userByPhone(phone);
        if (u == null) throw new StubServer.Fail("50000006", "该手机号未注册");
        useCode(phone, "forget", c.param("code"));
        return issueTicket("forget", phone, u.get("id"), null);
    }

    /** newPassword, ignoreCode (the ticket from getOldCodeVerification). */
    private Object setPassword(StubServer.Call c) throws StubServer.Fail {
        String password = c.param("newPassword");
        checkNewPassword(password);
        State.Row t = useTicket(c.param("ignoreCode"), "forget");
        State.Row u = s.state.table("users").byId(t.get("userId"));
        setPassword(u, "password", password);
        endSessions(u);
        return loginInfo(s, u);
    }

    // ---- third-party login (table "third_accounts": token, third, userId) ----

    private State.Row thirdAccount(String token, String third) {
        return s.state.table("third_accounts").first(r -> token.equals(r.str("token")) && third.equals(r.str("third")));
    }

    private Object thirdLogin(StubServer.Call c) throws StubServer.Fail {
        State.Row bound = thirdAccount(c.need("token"), c.need("third"));
        if (bound == null) throw new StubServer.Fail("50000013", "该账号未绑定手机号，请先绑定");
        return loginInfo(s, s.state.table("users").byId(bound.get("userId")));
    }

    /**
     * token, third, nickname, avatar, sex, phone, code. A new phone becomes a new account bound to
     * the third-party one; a phone that already has an account answers 50000014 with a ticket, which
     * setThirdPassword takes to bind it there.
     */
    private Object thirdCompleteRegister(StubServer.Call c) throws StubServer.Fail {
        String token = c.need("token"), third = c.need("third");
        String phone = phone(c, "phone");
        useCode(phone, "third", c.param("code"));
        State.Row bound = thirdAccount(token, third);
        if (bound != null) return loginInfo(s, s.state.table("users").byId(bound.get("userId")));
        State.Row owner = userByPhone(phone);
        if (owner != null) {
            Map<String, String> extra = new LinkedHashMap<>();
            extra.put("thirdToken", token);
            extra.put("third", third);
            String ticket = issueTicket("third", phone, owner.get("id"), extra);
            throw new StubServer.Fail("50000014", "该手机号已注册，请设置密码完成绑定", ticket);
        }
        String nickname = c.param("nickname") == null || c.param("nickname").isEmpty()
                ? "用户" + phone.substring(7) : c.param("nickname");
        State.Row u = newUser(s, phone, null, nickname, c.param("avatar") == null ? "" : c.param("avatar"),
                c.intParam("sex", 0), c.param("city"));
        bind(token, third, u);
        return loginInfo(s, u);
    }

    /** password, registerCode (the 50000014 ticket), city: binds and sets the account's password. */
    private Object setThirdPassword(StubServer.Call c) throws StubServer.Fail {
        String password = c.param("password");
        checkNewPassword(password);
        State.Row t = useTicket(c.param("registerCode"), "third");
        State.Row u = s.state.table("users").byId(t.get("userId"));
        setPassword(u, "password", password);
        if (c.param("city") != null && !c.param("city").isEmpty()) u.put("city", c.param("city"));
        bind(t.str("thirdToken"), t.str("third"), u);
        return loginInfo(s, u);
    }

    private void bind(String token, String third, State.Row u) {
        State.Table t = s.state.table("third_accounts");
        t.remove(r -> third.equals(r.str("third")) && u.str("id").equals(r.str("userId")));
        t.insert(new State.Row().with("token", token).with("third", third).with("userId", u.get("id")));
    }

    // ---- signed-in changes: password, phone, pay password ----

    private Object verifyOldPassword(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        if (!checkPassword(u, "password", c.param("oldPw"))) throw new StubServer.Fail("50000008", "原密码错误");
        return token(issueTicket("changePassword", u.str("phone"), u.get("id"), null));
    }

    /** newPw, token: sets the password and ends every session of the user. */
    private Object changePassword(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        String password = c.param("newPw");
        checkNewPassword(password);
        State.Row t = useTicket(c.param("token"), "changePassword");
        if (!u.str("id").equals(t.str("userId"))) throw new StubServer.Fail("50000004", "验证已失效，请重新验证");
        setPassword(u, "password", password);
        endSessions(u);
        return null;
    }

    private void endSessions(State.Row u) {
        s.state.table("sessions").remove(r -> u.str("id").equals(r.str("userId")));
    }

    /** phone (the bound one), code → TokenDto for getChangeNewPhoneCode. */
    private Object verifyChangePhone(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        String phone = phone(c, "phone");
        if (!phone.equals(u.str("phone"))) throw new StubServer.Fail("50000009", "请输入当前绑定的手机号");
        useCode(phone, "changePhone", c.param("code"));
        return token(issueTicket("changePhone", phone, u.get("id"), null));
    }

    /** newPhone, token: sends a code to the new phone. */
    private Object getChangeNewPhoneCode(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        String phone = phone(c, "newPhone");
        if (userByPhone(phone) != null) throw new StubServer.Fail("50000002", "该手机号已注册");
        String token = c.param("token");
        long now = System.currentTimeMillis();
        State.Row t = token == null ? null : s.state.table("tickets").first(r -> token.equals(r.str("token"))
                && "changePhone".equals(r.str("purpose")) && u.str("id").equals(r.str("userId"))
                && now - r.num("time") < TICKET_MILLIS);
        if (t == null) throw new StubServer.Fail("50000004", "验证已失效，请重新验证原手机号");
        storeCode(phone, "newPhone", u.get("id"));
        return null;
    }

    /** newPhone, code: the new phone becomes the account's phone. */
    private Object verifyChangeNewPhone(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        String phone = phone(c, "newPhone");
        if (userByPhone(phone) != null) throw new StubServer.Fail("50000002", "该手机号已注册");
        State.Row sms = useCode(phone, "newPhone", c.param("code"));
        if (!u.str("id").equals(sms.str("userId"))) throw new StubServer.Fail("50000003", "验证码错误或已过期");
        u.put("phone", phone);
        return null;
    }

    private Object verifyChangePayPw(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        String phone = phone(c, "phone");
        if (!phone.equals(u.str("phone"))) throw new StubServer.Fail("50000009", "请输入当前绑定的手机号");
        useCode(phone, "payPw", c.param("code"));
        return token(issueTicket("payPw", phone, u.get("id"), null));
    }

    /** token, newPayPw (6 digits). */
    private Object changePayPassword(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        String pw = c.param("newPayPw");
        if (pw == null || !pw.matches("\\d{6}")) throw new StubServer.Fail("50000010", "支付密码为6位数字");
        State.Row t = useTicket(c.param("token"), "payPw");
        if (!u.str("id").equals(t.str("userId"))) throw new StubServer.Fail("50000004", "验证已失效，请重新验证");
        setPassword(u, "payPassword", pw);
        return null;
    }

    // ---- settings and counts ----

    private Object getAcceptDispatch(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("acceptDispatch", u.num("acceptDispatch"));
        return out;
    }

    /** acceptDispatch: 1 accept, 2 refuse. */
    private Object changeAcceptDispatch(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        int v = c.intParam("acceptDispatch", 0);
        if (v != 1 && v != 2) throw new StubServer.Fail("50000015", "设置值无效");
        u.put("acceptDispatch", v);
        return null;
    }

    /** The users the signed-in user set "do not disturb" for (table "disturbs": userId, otherUserId). */
    private Object getDisturbList(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row d : s.state.table("disturbs").where(r -> u.str("id").equals(r.str("userId")))) {
            State.Row other = s.state.table("users").byId(d.get("otherUserId"));
            if (other == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("otherUserHxId", other.get("hxId"));
            m.put("otherUserId", other.get("id"));
            out.add(m);
        }
        return out;
    }

    /**
     * Unread notices of each box: rows of "messages" (userId, targetType 1 system / 2 order / 3 dynamic /
     * 4 news, type, targetId, readStatus 0 unread / 1 read, title, viceTitle, content, createTime).
     */
    private Object getUnReadMessageCount(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        Map<String, Object> out = new LinkedHashMap<>();
        String[] names = {"unReadSystemCount", "unReadOrderCount", "unReadDynamicCount", "unReadNewsCount"};
        for (int type = 1; type <= names.length; type++) {
            long box = type;
            out.put(names[type - 1], s.state.table("messages").where(r -> u.str("id").equals(r.str("userId"))
                    && r.num("targetType") == box && r.num("readStatus") == 0).size());
        }
        return out;
    }

    /** The signed-in user's own page: profile columns plus counts. */
    private Object getPersonalCenterInfo(StubServer.Call c) throws StubServer.Fail {
        State.Row u = s.user(c);
        return userInfo(s, u);
    }

    /** UserInfoDto of a user: the profile columns plus counts from the other tables. */
    public static Map<String, Object> userInfo(StubServer s, State.Row u) {
        String id = u.str("id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", u.get("id"));
        for (String k : new String[]{"hxId", "userNo", "avatar", "nickname", "sex", "birthday", "intro", "videoUrl",
                "personelVideoUrl", "thumbnail", "imgUrl", "address", "city", "skillInfo", "vipLevel", "guildId",
                "authStatus"}) {
            out.put(k, u.get(k));
        }
        out.put("fansCount", count(s, "follows", r -> id.equals(r.str("followUserId"))));
        out.put("followCount", count(s, "follows", r -> id.equals(r.str("userId"))));
        out.put("collectCount", count(s, "collects", r -> id.equals(r.str("userId"))));
        out.put("unAcceptOrderCount", count(s, "orders", r -> id.equals(r.str("authUserId")) && r.num("status") == 1));
        boolean provider = count(s, "play_auths", r -> id.equals(r.str("userId")) && r.num("auditStatus") == 2) > 0
                || count(s, "master_auths", r -> id.equals(r.str("userId")) && r.num("auditStatus") == 2) > 0;
        out.put("isAudit", provider ? 1 : 0);
        out.put("hasMaster", count(s, "apprenticeships", r -> id.equals(r.str("apprenticeUserId"))) > 0 ? 1 : 0);
        out.put("hasMentorShip", count(s, "apprenticeships", r -> id.equals(r.str("masterUserId"))) > 0 ? 1 : 0);
        out.put("count", count(s, "visits", r -> id.equals(r.str("visitedUserId"))));
        return out;
    }

    private static int count(StubServer s, String table, java.util.function.Predicate<State.Row> p) {
        return s.state.table(table).where(p).size();
    }
}
