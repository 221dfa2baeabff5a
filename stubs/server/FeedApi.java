// Part of the replacement server (stubs/server): the feed (posts, topics) and news articles, with their
// comments, likes and collections.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of its own (besides dynamics, topics, topic_types, info_articles, info_classifies, collects, follows):
 * dynamic_comments(targetType 1 post / 2 article, targetId, userId, content, parentId 0 for a first-level comment,
 *   replyId the user replied to, createTime);
 * praises(targetType 1 / 2, targetId, userId, createTime).
 * collects rows also keep the article's title, so a collection outlives a deleted article (isExist 2).
 * info_articles gain gameClassifyId, locLat, locLng, isSameCity.
 */
public class FeedApi {

    private static final int POST = 1, ARTICLE = 2;
    private final StubServer s;

    public FeedApi(StubServer s) {
        this.s = s;
        String i = "/bxpw/api/info/";
        s.route(i + "getHotDynamicList.json", this::hotDynamics);
        s.route(i + "getFollowDynamicList.json", this::followDynamics);
        s.route(i + "getNearbyDynamicList.json", this::nearbyDynamics);
        s.route(i + "getTopicDynamicList.json", this::topicDynamics);
        s.route(i + "getDynamicDetails.json", this::dynamicDetails);
        s.route(i + "addDynamic.json", this::addDynamic);
        s.route(i + "setPraise.json", this::setPraise);
        s.route(i + "getPraiseInfo.json", this::praiseList);
        s.route(i + "getOneDynamicCommon.json", this::comments);
        s.route(i + "getSecondDynamicCommon.json", this::replies);
        s.route(i + "addCommentInfo.json", this::addComment);
        s.route(i + "deleteOneComment.json", c -> deleteComment(c, false));
        s.route(i + "deleteSecondComment.json", c -> deleteComment(c, true));
        s.route(i + "deleteInformation.json", this::deleteInformation);
        s.route(i + "getTopicDetail.json", this::topicDetail);
        s.route(i + "getHotTopicInfoList.json", this::hotTopics);
        s.route(i + "getTopicTypeList.json", c -> topicTypes());
        s.route(i + "getTopicInfoList.json", this::topicList);
        s.route("/bxpw/api/user/createTopic.json", this::createTopic);
        s.route(i + "getArticleInfoList.json", this::articleList);
        s.route(i + "getInformationLike.json", this::searchArticles);
        s.route(i + "getArticleInfoDetails.json", this::articleDetails);
        s.route(i + "collectArticle.json", this::collectArticle);
        s.route(i + "getArticleInfoClassify.json", c -> articleClassifies());
        s.route(i + "addArticleInfo.json", this::addArticle);
        s.route(i + "getMyArticleInfoList.json", this::myArticles);
        s.route("/bxpw/api/user/getMyCollectInfoList.json", this::myCollects);
        s.afterSeed(this::seed);
    }

    /** Comments, replies, likes and a collection on the seeded posts and articles. */
    private void seed() {
        long now = System.currentTimeMillis();
        List<State.Row> users = s.state.table("users").all();
        List<State.Row> posts = s.state.table("dynamics").all();
        List<State.Row> articles = s.state.table("info_articles").all();
        long u1 = users.get(0).num("id"), u3 = users.get(2).num("id"), u4 = users.get(3).num("id");
        State.Row c = comment(POST, posts.get(0).num("id"), u3, "露娜玩得真好，求带！", 0, 0, now - 2 * 3600_000);
        comment(POST, posts.get(0).num("id"), users.get(1).num("id"), "好呀，晚上一起", c.num("id"), u3, now - 3600_000);
        comment(POST, posts.get(1).num("id"), u1, "好听，已收藏", 0, 0, now - 4 * 3600_000);
        comment(ARTICLE, articles.get(0).num("id"), u4, "打野终于加强了", 0, 0, now - DAY);
        praise(POST, posts.get(0).num("id"), u3, now - 2 * 3600_000);
        praise(POST, posts.get(0).num("id"), u4, now - 3600_000);
        praise(ARTICLE, articles.get(1).num("id"), u1, now - DAY);
        for (State.Row a : articles) {
            a.put("gameClassifyId", s.state.table("game_classifies").all().get(0).get("id"));
            a.put("isSameCity", 1);
        }
        State.Row a = articles.get(1);
        s.state.table("collects").insert(new State.Row().with("userId", u1).with("articleId", a.get("id"))
                .with("title", a.get("title")).with("createTime", now - DAY));
    }

    private static final long DAY = 24L * 3600 * 1000;

    private State.Row comment(int targetType, long targetId, long userId, String content, long parentId, long replyId,
                              long time) {
        return s.state.table("dynamic_comments").insert(new State.Row().with("targetType", targetType).with("targetId", targetId)
                .with("userId", userId).with("content", content).with("parentId", parentId).with("replyId", replyId)
                .with("createTime", time));
    }

    private void praise(int targetType, long targetId, long userId, long time) {
        s.state.table("praises").insert(new State.Row().with("targetType", targetType).with("targetId", targetId)
                .with("userId", userId).with("createTime", time));
    }

    // ---- helpers ----

    private static int page(StubServer.Call c) {
        return Math.max(1, c.intParam("pageNumber", 1));
    }

    private static int size(StubServer.Call c) {
        return c.intParam("pageSize", 20);
    }

    private State.Row userRow(Object id) {
        State.Row u = s.state.table("users").byId(id);
        return u == null ? new State.Row() : u;
    }

    private boolean follows(State.Row me, Object other) {
        if (me == null) return false;
        String o = String.valueOf(other);
        return s.state.table("follows").first(r -> me.str("id").equals(r.str("userId")) && o.equals(r.str("followUserId"))) != null;
    }

    private Predicate<State.Row> on(int targetType, Object targetId) {
        String t = String.valueOf(targetId);
        return r -> r.num("targetType") == targetType && t.equals(r.str("targetId"));
    }

    private int praiseCount(int type, Object id) {
        return s.state.table("praises").where(on(type, id)).size();
    }

    private boolean praised(State.Row me, int type, Object id) {
        return me != null && s.state.table("praises").first(on(type, id).and(r -> me.str("id").equals(r.str("userId")))) != null;
    }

    private int commentCount(int type, Object id) {
        return s.state.table("dynamic_comments").where(on(type, id)).size();
    }

    private State.Row target(int type, Object id) throws StubServer.Fail {
        State.Row row = s.state.table(type == ARTICLE ? "info_articles" : "dynamics").byId(id);
        if (row == null) throw new StubServer.Fail("50000301", type == ARTICLE ? "资讯不存在或已删除" : "动态不存在或已删除");
        return row;
    }

    private static int targetType(StubServer.Call c, String name) throws StubServer.Fail {
        int t = c.intParam(name, 0);
        if (t != POST && t != ARTICLE) throw new StubServer.Fail("40000001", "缺少参数 " + name);
        return t;
    }

    // ---- posts ----

    private Map<String, Object> post(State.Row d, State.Row me) {
        State.Row u = userRow(d.get("userId"));
        State.Row topic = d.num("topicId") == 0 ? null : s.state.table("topics").byId(d.get("topicId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dynamicId", d.get("id"));
        m.put("userId", d.get("userId"));
        m.put("avatar", u.get("avatar"));
        m.put("nickname", u.get("nickname"));
        m.put("topicId", topic == null ? 0 : topic.get("id"));
        m.put("topicName", topic == null ? "" : topic.get("topicName"));
        m.put("content", d.get("content"));
        m.put("dynamicType", d.get("dynamicType"));
        m.put("url", d.get("url"));
        m.put("thumbnail", d.get("thumbnail"));
        m.put("createTime", d.get("createTime"));
        m.put("address", d.get("address"));
        m.put("distance", 0);
        m.put("praiseCount", praiseCount(POST, d.get("id")));
        m.put("commentCount", commentCount(POST, d.get("id")));
        m.put("isFollow", follows(me, d.get("userId")) ? 1 : 2);
        m.put("isPraise", praised(me, POST, d.get("id")) ? 1 : 2);
        return m;
    }

    private List<Map<String, Object>> posts(StubServer.Call c, List<State.Row> rows, State.Row me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row d : State.page(rows, page(c), size(c))) out.add(post(d, me));
        return out;
    }

    private static List<State.Row> newestFirst(List<State.Row> rows) {
        rows.sort(Comparator.comparingLong((State.Row r) -> r.num("createTime")).reversed());
        return rows;
    }

    /** Most liked and commented first, then newest. */
    private Object hotDynamics(StubServer.Call c) {
        State.Row me = s.userOrNull(c);
        List<State.Row> rows = newestFirst(s.state.table("dynamics").all());
        rows.sort(Comparator.comparingInt((State.Row r) -> -(praiseCount(POST, r.get("id")) + commentCount(POST, r.get("id")))));
        return posts(c, rows, me);
    }

    /** Posts of the users the signed-in user follows, newest first. */
    private Object followDynamics(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        List<State.Row> rows = newestFirst(s.state.table("dynamics").where(r -> follows(me, r.get("userId"))));
        return posts(c, rows, me);
    }

    /** Posts that carry a position, nearest to locLat/locLng first, with their distance in metres. */
    private Object nearbyDynamics(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.userOrNull(c);
        double lat, lng;
        try {
            lat = Double.parseDouble(c.need("locLat"));
            lng = Double.parseDouble(c.need("locLng"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("40000001", "位置无效");
        }
        List<State.Row> rows = s.state.table("dynamics").where(r -> !(dbl(r, "locLat") == 0 && dbl(r, "locLng") == 0));
        rows.sort(Comparator.comparingDouble(r -> metres(lat, lng, dbl(r, "locLat"), dbl(r, "locLng"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row d : State.page(rows, page(c), size(c))) {
            Map<String, Object> m = post(d, me);
            m.put("distance", (int) Math.round(metres(lat, lng, dbl(d, "locLat"), dbl(d, "locLng"))));
            out.add(m);
        }
        return out;
    }

    private static double dbl(State.Row r, String k) {
        try {
            return Double.parseDouble(r.str(k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object topicDynamics(StubServer.Call c) throws StubServer.Fail {
        String topicId = c.need("topicId");
        List<State.Row> rows = newestFirst(s.state.table("dynamics").where(r -> topicId.equals(r.str("topicId"))));
        return posts(c, rows, s.userOrNull(c));
    }

    private Object dynamicDetails(StubServer.Call c) throws StubServer.Fail {
        State.Row d = target(POST, c.need("dynamicId"));
        Map<String, Object> m = post(d, s.userOrNull(c));
        m.put("shareUrl", s.baseUrl() + "/share/dynamic/" + d.get("id"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("getDynamicDetailsDto", m);
        return out;
    }

    /**
     * content, dynamictype (1 text / 2 pictures / 3 video), url (pictures ";"-joined, or the video),
     * thumbnail, locLat, locLng, address, topicInfoId (0 for none).
     */
    private Object addDynamic(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        String content = c.param("content") == null ? "" : c.param("content").trim();
        String url = c.param("url") == null ? "" : c.param("url").trim();
        int type = c.intParam("dynamictype", url.isEmpty() ? 1 : 2);
        if (type < 1 || type > 3) throw new StubServer.Fail("50000302", "动态类型无效");
        if (content.isEmpty() && url.isEmpty()) throw new StubServer.Fail("50000303", "请输入动态内容或添加图片、视频");
        if (type == 2 && url.isEmpty()) throw new StubServer.Fail("50000304", "未选择图片");
        if (type == 3 && url.isEmpty()) throw new StubServer.Fail("50000305", "未选择视频");
        if (content.length() > 500) throw new StubServer.Fail("50000306", "动态内容不能超过500字");
        long topicId = c.intParam("topicInfoId", 0);
        if (topicId != 0 && s.state.table("topics").byId(topicId) == null) throw new StubServer.Fail("50000307", "话题不存在");
        s.state.table("dynamics").insert(new State.Row().with("userId", me.get("id")).with("topicId", topicId)
                .with("content", content).with("dynamicType", type).with("url", url)
                .with("thumbnail", c.param("thumbnail") == null ? "" : c.param("thumbnail"))
                .with("address", c.param("address") == null ? "" : c.param("address"))
                .with("locLat", c.param("locLat") == null ? 0.0 : Double.parseDouble(c.param("locLat")))
                .with("locLng", c.param("locLng") == null ? 0.0 : Double.parseDouble(c.param("locLng")))
                .with("createTime", System.currentTimeMillis()));
        return null;
    }

    // ---- likes ----

    /** targetType 1 post / 2 article, targetTypeId, type 1 like / 2 take back. */
    private Object setPraise(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        int targetType = targetType(c, "targetType");
        State.Row t = target(targetType, c.need("targetTypeId"));
        int type = c.intParam("type", 0);
        boolean has = praised(me, targetType, t.get("id"));
        if (type == 1) {
            if (has) throw new StubServer.Fail("50000308", "已经赞过了");
            praise(targetType, t.num("id"), me.num("id"), System.currentTimeMillis());
        } else if (type == 2) {
            if (!has) throw new StubServer.Fail("50000309", "还没有点赞");
            s.state.table("praises").remove(on(targetType, t.get("id")).and(r -> me.str("id").equals(r.str("userId"))));
        } else {
            throw new StubServer.Fail("40000001", "缺少参数 type");
        }
        return null;
    }

    /** targetId, type 1 post / 2 article: who liked it, newest first. */
    private Object praiseList(StubServer.Call c) throws StubServer.Fail {
        int type = targetType(c, "type");
        State.Row t = target(type, c.need("targetId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row p : State.page(newestFirst(s.state.table("praises").where(on(type, t.get("id")))), page(c), size(c))) {
            State.Row u = userRow(p.get("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", p.get("userId"));
            m.put("avatar", u.get("avatar"));
            m.put("nickname", u.get("nickname"));
            m.put("sex", u.num("sex"));
            long birthday = u.num("birthday");
            m.put("age", birthday == 0 ? 0 : (int) ((System.currentTimeMillis() - birthday) / (365L * DAY)));
            m.put("createTime", p.get("createTime"));
            out.add(m);
        }
        return out;
    }

    // ---- comments ----

    private Map<String, Object> reply(State.Row r) {
        State.Row u = userRow(r.get("userId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.get("id"));
        m.put("userId", r.get("userId"));
        m.put("avatar", u.get("avatar"));
        m.put("nickname", u.get("nickname"));
        m.put("replyNickname", r.num("replyId") == 0 ? "" : userRow(r.get("replyId")).get("nickname"));
        m.put("content", r.get("content"));
        m.put("createTime", r.get("createTime"));
        return m;
    }

    private List<State.Row> repliesOf(State.Row comment) {
        List<State.Row> rows = s.state.table("dynamic_comments").where(r -> comment.str("id").equals(r.str("parentId")));
        rows.sort(Comparator.comparingLong(r -> r.num("createTime")));
        return rows;
    }

    /** targetId, targetType: first-level comments, newest first, each with its first two replies. */
    private Object comments(StubServer.Call c) throws StubServer.Fail {
        int type = targetType(c, "targetType");
        State.Row t = target(type, c.need("targetId"));
        List<State.Row> rows = newestFirst(s.state.table("dynamic_comments").where(on(type, t.get("id")).and(r -> r.num("parentId") == 0)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Row r : State.page(rows, page(c), size(c))) {
            State.Row u = userRow(r.get("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commonId", r.get("id"));
            m.put("userId", r.get("userId"));
            m.put("avatar", u.get("avatar"));
            m.put("nickname", u.get("nickname"));
            m.put("content", r.get("content"));
            m.put("createTime", r.get("createTime"));
            List<State.Row> replies = repliesOf(r);
            m.put("secondCommonCount", replies.size());
            List<Map<String, Object>> shown = new ArrayList<>();
            for (State.Row x : State.page(replies, 1, 2)) shown.add(reply(x));
            m.put("secondCommons", shown);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("getOneDynamicCommon", list);
        return out;
    }

    /** parentId: the comment and a page of its replies, oldest first. */
    private Object replies(StubServer.Call c) throws StubServer.Fail {
        State.Row parent = s.state.table("dynamic_comments").byId(c.need("parentId"));
        if (parent == null || parent.num("parentId") != 0) throw new StubServer.Fail("50000310", "评论不存在或已删除");
        State.Row u = userRow(parent.get("userId"));
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("id", parent.get("id"));
        head.put("userId", parent.get("userId"));
        head.put("avatar", u.get("avatar"));
        head.put("nickname", u.get("nickname"));
        head.put("content", parent.get("content"));
        head.put("createTime", parent.get("createTime"));
        List<State.Row> replies = repliesOf(parent);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Row r : State.page(replies, page(c), size(c))) list.add(reply(r));
        head.put("getSecondDynamicCommonDtos", list);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", replies.size());
        out.put("getSecondDynamicCommonList", head);
        return out;
    }

    /** targetType, targetId, content, type 1 comment / 2 reply (replyId: the user replied to, parentId). */
    private Object addComment(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        int targetType = targetType(c, "targetType");
        State.Row t = target(targetType, c.need("targetId"));
        String content = c.param("content") == null ? "" : c.param("content").trim();
        if (content.isEmpty()) throw new StubServer.Fail("50000311", "请输入评论内容");
        if (content.length() > 300) throw new StubServer.Fail("50000312", "评论不能超过300字");
        long parentId = 0, replyId = 0;
        if (c.intParam("type", 1) == 2) {
            State.Row parent = s.state.table("dynamic_comments").byId(c.need("parentId"));
            if (parent == null || parent.num("parentId") != 0 || !on(targetType, t.get("id")).test(parent)) {
                throw new StubServer.Fail("50000310", "评论不存在或已删除");
            }
            parentId = parent.num("id");
            replyId = c.intParam("replyId", 0);
            if (replyId != 0 && s.state.table("users").byId(replyId) == null) replyId = 0;
        }
        comment(targetType, t.num("id"), me.num("id"), content, parentId, replyId, System.currentTimeMillis());
        return null;
    }

    /** commentId, typeId (the post or article), type: only the comment's writer may delete it. */
    private Object deleteComment(StubServer.Call c, boolean second) throws StubServer.Fail {
        State.Row me = s.user(c);
        State.Row comment = s.state.table("dynamic_comments").byId(c.need("commentId"));
        if (comment == null || (comment.num("parentId") != 0) != second) throw new StubServer.Fail("50000310", "评论不存在或已删除");
        if (!me.str("id").equals(comment.str("userId"))) throw new StubServer.Fail("50000313", "只能删除自己的评论");
        String id = comment.str("id");
        s.state.table("dynamic_comments").remove(r -> id.equals(r.str("id")) || id.equals(r.str("parentId")));
        return null;
    }

    /** objId, type 1 post / 2 article: only the writer may delete it; its comments and likes go too. */
    private Object deleteInformation(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        int type = targetType(c, "type");
        State.Row t = target(type, c.need("objId"));
        if (!me.str("id").equals(t.str("userId"))) {
            throw new StubServer.Fail("50000314", type == ARTICLE ? "只能删除自己的资讯" : "只能删除自己的动态");
        }
        String id = t.str("id");
        s.state.table(type == ARTICLE ? "info_articles" : "dynamics").remove(r -> id.equals(r.str("id")));
        s.state.table("dynamic_comments").remove(on(type, id));
        s.state.table("praises").remove(on(type, id));
        return null;
    }

    // ---- topics ----

    private Map<String, Object> topic(State.Row t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.get("id"));
        m.put("topicName", t.get("topicName"));
        m.put("topicDescription", t.get("topicDescription"));
        m.put("coverImage", t.get("coverImage"));
        m.put("creator", userRow(t.get("userId")).get("nickname"));
        m.put("createTime", t.get("createTime"));
        m.put("dynamicCount", dynamicCount(t));
        return m;
    }

    private int dynamicCount(State.Row t) {
        return s.state.table("dynamics").where(r -> t.str("id").equals(r.str("topicId"))).size();
    }

    private Object topicDetail(StubServer.Call c) throws StubServer.Fail {
        State.Row t = s.state.table("topics").byId(c.need("topicId"));
        if (t == null) throw new StubServer.Fail("50000307", "话题不存在");
        return topic(t);
    }

    /** The ten topics with the most posts. */
    private Object hotTopics(StubServer.Call c) {
        List<State.Row> rows = newestFirst(s.state.table("topics").all());
        rows.sort(Comparator.comparingInt(t -> -dynamicCount(t)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row t : State.page(rows, 1, 10)) out.add(topic(t));
        return out;
    }

    private Object topicTypes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row t : s.state.table("topic_types").all()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.get("id"));
            m.put("typeName", t.get("typeName"));
            out.add(m);
        }
        return out;
    }

    /** topicTypeId (optional): topics of that type, newest first. */
    private Object topicList(StubServer.Call c) {
        String type = c.param("topicTypeId");
        List<State.Row> rows = newestFirst(s.state.table("topics")
                .where(t -> type == null || type.isEmpty() || type.equals(t.str("typeId"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row t : State.page(rows, page(c), size(c))) out.add(topic(t));
        return out;
    }

    /** topicName, topicDescription, coverImage, topicTypeId; the creator is the signed-in user. */
    private Object createTopic(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        String name = c.param("topicName") == null ? "" : c.param("topicName").trim();
        if (name.isEmpty()) throw new StubServer.Fail("50000315", "请输入话题名称");
        if (name.length() > 20) throw new StubServer.Fail("50000316", "话题名称不能超过20字");
        if (s.state.table("topics").first(t -> name.equals(t.str("topicName"))) != null) {
            throw new StubServer.Fail("50000317", "该话题已存在");
        }
        String typeId = c.need("topicTypeId");
        if (s.state.table("topic_types").byId(typeId) == null) throw new StubServer.Fail("50000318", "请选择话题分类");
        s.state.table("topics").insert(new State.Row().with("typeId", Long.parseLong(typeId)).with("topicName", name)
                .with("topicDescription", c.param("topicDescription") == null ? "" : c.param("topicDescription").trim())
                .with("coverImage", c.param("coverImage") == null ? "" : c.param("coverImage"))
                .with("userId", me.get("id")).with("createTime", System.currentTimeMillis()));
        return null;
    }

    // ---- articles ----

    private Map<String, Object> articleItem(State.Row a, State.Row me) {
        State.Row u = userRow(a.get("userId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.get("id"));
        m.put("userId", a.get("userId"));
        m.put("avatar", u.get("avatar"));
        m.put("nickname", u.get("nickname"));
        m.put("title", a.get("title"));
        m.put("createTime", a.get("createTime"));
        m.put("address", a.get("address"));
        m.put("praiseCount", praiseCount(ARTICLE, a.get("id")));
        m.put("commentCount", commentCount(ARTICLE, a.get("id")));
        m.put("isFlow", follows(me, a.get("userId")) ? 1 : 2);
        m.put("isPraise", praised(me, ARTICLE, a.get("id")) ? 1 : 2);
        m.put("articleInfoType", a.get("articleInfoType"));
        m.put("coverImg", a.get("coverImg"));
        m.put("articleUrl", a.get("articleUrl"));
        return m;
    }

    private Object articles(StubServer.Call c, List<State.Row> rows) {
        String game = c.param("gameClassifyId");
        if (game != null && !game.isEmpty() && !"0".equals(game) && !"-1".equals(game)) rows.removeIf(a -> !game.equals(a.str("gameClassifyId")));
        State.Row me = s.userOrNull(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Row a : State.page(rows, page(c), size(c))) list.add(articleItem(a, me));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("articleInfoList", list);
        return out;
    }

    /**
     * type 1 all / 2 hot (most liked) / 3 资讯 / 4 教程 (the classify of that name) / 5 same city
     * (city, the articles published for the same city); gameClassifyId optional.
     */
    private Object articleList(StubServer.Call c) throws StubServer.Fail {
        int type = c.intParam("type", 1);
        List<State.Row> rows = newestFirst(s.state.table("info_articles").all());
        if (type == 2) {
            rows.sort(Comparator.comparingInt(a -> -(praiseCount(ARTICLE, a.get("id")) + commentCount(ARTICLE, a.get("id")))));
        } else if (type == 3 || type == 4) {
            String name = type == 3 ? "资讯" : "教程";
            State.Row cl = s.state.table("info_classifies").first(r -> name.equals(r.str("classifyName")));
            String id = cl == null ? "" : cl.str("id");
            rows.removeIf(a -> !id.equals(a.str("classifyId")));
        } else if (type == 5) {
            String city = c.param("city") == null ? "" : c.param("city").replace("市", "");
            rows.removeIf(a -> a.num("isSameCity") != 1 || city.isEmpty() || !String.valueOf(a.get("address")).contains(city));
        } else if (type != 1) {
            throw new StubServer.Fail("40000001", "缺少参数 type");
        }
        return articles(c, rows);
    }

    /** articleName: titles containing the words. */
    private Object searchArticles(StubServer.Call c) {
        String words = c.param("articleName") == null ? "" : c.param("articleName").trim();
        List<State.Row> rows = newestFirst(s.state.table("info_articles").where(a -> String.valueOf(a.get("title")).contains(words)));
        return articles(c, rows);
    }

    private Object articleDetails(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.userOrNull(c);
        State.Row a = target(ARTICLE, c.need("articleId"));
        Map<String, Object> m = articleItem(a, me);
        m.remove("isFlow");
        m.remove("articleUrl");
        m.put("content", a.get("content"));
        m.put("isFollow", follows(me, a.get("userId")) ? 1 : 2);
        m.put("isCollect", me != null && collect(me, a.get("id")) != null ? 1 : 2);
        m.put("url", a.get("articleUrl"));
        m.put("shareUrl", s.baseUrl() + "/share/article/" + a.get("id"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("articleInfoDetails", m);
        return out;
    }

    private State.Row collect(State.Row me, Object articleId) {
        String id = String.valueOf(articleId);
        return s.state.table("collects").first(r -> me.str("id").equals(r.str("userId")) && id.equals(r.str("articleId")));
    }

    /** articleId, status 1 collect / 2 take out of the collection. */
    private Object collectArticle(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        String articleId = c.need("articleId");
        State.Row has = collect(me, articleId);
        int status = c.intParam("status", 0);
        if (status == 1) {
            State.Row a = target(ARTICLE, articleId);
            if (has != null) throw new StubServer.Fail("50000319", "已经收藏过了");
            s.state.table("collects").insert(new State.Row().with("userId", me.get("id")).with("articleId", a.get("id"))
                    .with("title", a.get("title")).with("createTime", System.currentTimeMillis()));
        } else if (status == 2) {
            if (has == null) throw new StubServer.Fail("50000320", "还没有收藏");
            s.state.table("collects").remove(r -> r == has);
        } else {
            throw new StubServer.Fail("40000001", "缺少参数 status");
        }
        return null;
    }

    private Object articleClassifies() {
        List<State.Row> rows = s.state.table("info_classifies").all();
        rows.sort(Comparator.comparingLong(r -> r.num("sort")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Row r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("classifyId", r.get("id"));
            m.put("classifyName", r.get("classifyName"));
            m.put("sort", r.get("sort"));
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ArticleInfoClassifyList", list);
        return out;
    }

    /**
     * title, content (HTML), articleInfoType 1 text / 2 pictures / 3 video, url (video), coverImg,
     * articleClassifyId, gameClassifyId, locLat, locLng, address, isSameCity 1 / 2.
     */
    private Object addArticle(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        String title = c.param("title") == null ? "" : c.param("title").trim();
        if (title.isEmpty()) throw new StubServer.Fail("50000321", "请输入标题");
        if (title.length() > 50) throw new StubServer.Fail("50000322", "标题不能超过50字");
        String content = c.param("content") == null ? "" : c.param("content").trim();
        if (content.replaceAll("<[^>]*>", "").replace("&nbsp;", "").trim().isEmpty() && !content.contains("<img")) {
            throw new StubServer.Fail("50000323", "请输入正文");
        }
        String classifyId = c.need("articleClassifyId");
        if (s.state.table("info_classifies").byId(classifyId) == null) throw new StubServer.Fail("50000324", "请选择资讯分类");
        int type = c.intParam("articleInfoType", 1);
        String url = c.param("url") == null ? "" : c.param("url");
        if (type == 3 && url.isEmpty()) throw new StubServer.Fail("50000305", "未选择视频");
        s.state.table("info_articles").insert(new State.Row().with("userId", me.get("id"))
                .with("classifyId", Long.parseLong(classifyId)).with("title", title)
                .with("coverImg", c.param("coverImg") == null ? "" : c.param("coverImg")).with("content", content)
                .with("articleInfoType", type).with("articleUrl", url)
                .with("address", c.param("address") == null ? "" : c.param("address"))
                .with("gameClassifyId", c.param("gameClassifyId")).with("isSameCity", c.intParam("isSameCity", 2))
                .with("locLat", c.param("locLat")).with("locLng", c.param("locLng"))
                .with("createTime", System.currentTimeMillis()));
        return null;
    }

    private Map<String, Object> collectItem(long id, State.Row a, Object articleId, String title, State.Row me) {
        Map<String, Object> m = new LinkedHashMap<>();
        State.Row u = a == null ? new State.Row() : userRow(a.get("userId"));
        m.put("id", id);
        m.put("articleId", articleId);
        m.put("isExist", a == null ? 2 : 1);
        m.put("userId", a == null ? 0 : a.get("userId"));
        m.put("avatar", u.get("avatar"));
        m.put("nickname", u.get("nickname"));
        m.put("isFollow", a != null && follows(me, a.get("userId")) ? 1 : 2);
        m.put("title", title);
        m.put("publishTime", a == null ? 0 : a.get("createTime"));
        m.put("address", a == null ? "" : a.get("address"));
        m.put("commentCount", commentCount(ARTICLE, articleId));
        m.put("praiseCount", praiseCount(ARTICLE, articleId));
        m.put("articleInfoType", a == null ? 1 : a.get("articleInfoType"));
        m.put("articleType", a == null ? 0 : a.get("classifyId"));
        m.put("coverImg", a == null ? "" : a.get("coverImg"));
        m.put("articleUrl", a == null ? "" : a.get("articleUrl"));
        return m;
    }

    private Object myArticles(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        List<State.Row> rows = newestFirst(s.state.table("info_articles").where(a -> me.str("id").equals(a.str("userId"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row a : State.page(rows, page(c), size(c))) out.add(collectItem(a.num("id"), a, a.get("id"), a.str("title"), me));
        return out;
    }

    /** The signed-in user's collection, newest first; a deleted article stays with isExist 2. */
    private Object myCollects(StubServer.Call c) throws StubServer.Fail {
        State.Row me = s.user(c);
        List<State.Row> rows = newestFirst(s.state.table("collects").where(r -> me.str("id").equals(r.str("userId"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row r : State.page(rows, page(c), size(c))) {
            State.Row a = s.state.table("info_articles").byId(r.get("articleId"));
            out.add(collectItem(r.num("id"), a, r.get("articleId"), a == null ? r.str("title") : a.str("title"), me));
        }
        return out;
    }
}
