// Part of the replacement server (stubs/server): the message center and one-to-one chat settings: notification lists
// (table "messages"), the chat partner looked up by IM id, do-not-disturb ("disturbs"),
// complaint words ("complain_words": wordName) and complaints ("complains": userId,
// targetUserId, content, complainWordIds, createTime).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageApi {

    private final StubServer s;

    public MessageApi(StubServer s) {
        this.s = s;
        String h = "/bxpw/api/home/", u = "/bxpw/api/user/";
        s.route(h + "userMessageList.json", this::userMessageList);
        s.route(h + "getSystemMessageDetail.json", this::getSystemMessageDetail);
        s.route(h + "changeMessageToRead.json", this::changeMessageToRead);
        s.route(u + "deleteUserMessage.json", this::deleteUserMessage);
        s.route(h + "getUserByHxId.json", this::getUserByHxId);
        s.route(u + "isDisturb.json", this::isDisturb);
        s.route(u + "changeDisturbList.json", this::changeDisturbList);
        s.route(u + "getComplainWordList.json", c -> words());
        s.route(u + "complain.json", this::complain);
        s.afterSeed(() -> {
            for (String w : new String[]{"色情低俗", "广告骚扰", "诈骗", "辱骂攻击", "其他"}) {
                s.state.table("complain_words").insert(new State.Row().with("wordName", w));
            }
        });
    }

    private State.Table t(String name) {
        return s.state.table(name);
    }

    /**
     * targetType, pageNumber, pageSize: the user's notifications of that box, newest first. Listing is reading them,
     * except in the system box (1), whose notices are read when opened.
     */
    private Object userMessageList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        long type = c.intParam("targetType", 1);
        List<State.Row> rows = t("messages").where(r -> me.equals(r.str("userId")) && r.num("targetType") == type);
        rows.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row r : State.page(rows, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "type", "targetId", "readStatus", "title", "viceTitle", "content", "createTime"}) {
                m.put(k, r.get(k));
            }
            out.add(m);
            if (type != 1) r.put("readStatus", 1);
        }
        return out;
    }

    private State.Row mine(StubServer.Call c, String id) throws StubServer.Fail {
        String me = s.user(c).str("id");
        State.Row r = t("messages").byId(id);
        if (r == null || !me.equals(r.str("userId"))) throw new StubServer.Fail("50001601", "消息不存在");
        return r;
    }

    private Object getSystemMessageDetail(StubServer.Call c) throws StubServer.Fail {
        State.Row r = mine(c, c.need("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.get("id"));
        m.put("title", r.get("title"));
        m.put("content", r.get("content"));
        return m;
    }

    /** ids (comma separated): the user's messages become read. */
    private Object changeMessageToRead(StubServer.Call c) throws StubServer.Fail {
        List<State.Row> rows = new ArrayList<>();
        for (String id : c.need("ids").split(",")) rows.add(mine(c, id.trim()));
        for (State.Row r : rows) r.put("readStatus", 1);
        return null;
    }

    private Object deleteUserMessage(StubServer.Call c) throws StubServer.Fail {
        Set<String> ids = new HashSet<>();
        for (String id : c.need("ids").split(",")) ids.add(mine(c, id.trim()).str("id"));
        t("messages").remove(r -> ids.contains(r.str("id")));
        return null;
    }

    private State.Row other(String id) throws StubServer.Fail {
        State.Row o = id == null ? null : t("users").byId(id);
        if (o == null) throw new StubServer.Fail("50001602", "用户不存在");
        return o;
    }

    /** hxId: the user with that IM id, with whether the caller follows them. */
    private Object getUserByHxId(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        String hx = c.need("hxId");
        State.Row o = t("users").first(r -> hx.equals(r.str("hxId")));
        if (o == null) throw new StubServer.Fail("50001602", "用户不存在");
        Map<String, Object> m = AccountApi.userInfo(s, o);
        boolean follow = t("follows").first(r -> me.str("id").equals(r.str("userId"))
                && o.str("id").equals(r.str("followUserId"))) != null;
        m.put("isFollow", follow ? 1 : 2);
        return m;
    }

    private Object isDisturb(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        String other = other(c.param("otherUserId")).str("id");
        boolean on = t("disturbs").first(r -> me.equals(r.str("userId")) && other.equals(r.str("otherUserId"))) != null;
        return Map.of("isDisturb", on ? 1 : 2);
    }

    /** otherUserId, status 1 do not disturb / 2 disturb again. */
    private Object changeDisturbList(StubServer.Call c) throws StubServer.Fail {
        String me = s.user(c).str("id");
        State.Row o = other(c.param("otherUserId"));
        if (me.equals(o.str("id"))) throw new StubServer.Fail("50001603", "不能对自己设置免打扰");
        int status = c.intParam("status", 0);
        if (status != 1 && status != 2) throw new StubServer.Fail("40000001", "参数错误 status");
        t("disturbs").remove(r -> me.equals(r.str("userId")) && o.str("id").equals(r.str("otherUserId")));
        if (status == 1) t("disturbs").insert(new State.Row().with("userId", s.user(c).get("id")).with("otherUserId", o.get("id")));
        return null;
    }

    private Object words() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row r : t("complain_words").all()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.get("id"));
            m.put("wordName", r.get("wordName"));
            out.add(m);
        }
        return out;
    }

    /** targetUserId, content, complainWordIds (comma separated ids of complain_words). */
    private Object complain(StubServer.Call c) throws StubServer.Fail {
        // The voice rooms' report screen signs with its voice-room token and sends complainWordIds[].
        String token = c.param("token");
        State.Row voice = token == null ? null : t("voice_tokens").first(r -> token.equals(r.str("token")));
        State.Row me = voice != null ? t("users").byId(voice.get("uid")) : s.user(c);
        State.Row o = other(c.param("targetUserId"));
        if (me.str("id").equals(o.str("id"))) throw new StubServer.Fail("50001605", "不能投诉自己");
        String content = c.need("content");
        String ids = c.param("complainWordIds[]") != null ? c.param("complainWordIds[]") : c.need("complainWordIds");
        for (String id : ids.split(",")) {
            if (t("complain_words").byId(id.trim()) == null) throw new StubServer.Fail("50001606", "投诉关键词不存在");
        }
        t("complains").insert(new State.Row().with("userId", me.get("id")).with("targetUserId", o.get("id"))
                .with("content", content).with("complainWordIds", ids).with("createTime", System.currentTimeMillis()));
        return null;
    }
}
