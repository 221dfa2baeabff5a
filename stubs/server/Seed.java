// Part of the replacement server (stubs/server): a small data set the program's start and first screens need.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Tables and their columns (other modules read and write the same names; ids are the row "id"):
 * users(phone, password, payPassword, nickname, avatar, sex 1 male / 2 female, city, birthday millis, intro,
 *   vipLevel, authStatus 1 none / 2 real-name passed / 3 under review, guildId, hxId, userNo, acceptDispatch
 *   1 / 2, balance, videoUrl, personelVideoUrl, thumbnail, imgUrl, address, skillInfo, car, car_name, createTime);
 * sessions(sessionId, userId); sms(phone, purpose, code, userId, time, used);
 * tickets(token, purpose, phone, userId, time, used, ...); third_accounts(token, third, userId);
 * upload_tokens(token, userId, deadline); files(name, type, size, bytes); feedback(userId, title, content, createTime);
 * versions(device, versionCode, versionName, content, url, isForce); articles(position, articleName, content);
 * questions(title, content);
 * messages(userId, targetType 1 system / 2 order / 3 dynamic / 4 news, type, targetId, readStatus 0 / 1, title,
 *   viceTitle, content, createTime);
 * follows(userId, followUserId, createTime); disturbs(userId, otherUserId); collects(userId, articleId, createTime);
 * visits(userId, visitedUserId, readStatus, createTime);
 * game_classifies(classifyName, classifyImage, type 1 game / 2 entertainment, sort);
 * game_levels(classifyId, skillName, sort); game_zones(classifyId, name); skill_types(classifyId, typeName, remark);
 * ads(position 2 home / 3 voice rooms, adName, adImage, adType 1 link / 2 content, url, content, sort);
 * play_auths(userId, classifyId, gameZoneId, skillLevelId, remark, voice, skillLevelImage1, chargeStatus 1 free /
 *   2 paid, minPrice, timesPrice, halfHourPrice, labelList, prices[{skillTypeId, gamePrice, hourPrice}],
 *   auditStatus 1 under review / 2 passed / 3 refused, isOnline, createTime);
 * master_auths(userId, classifyId, title, detailDescription, topImage, minPrice, chargeStatus, serviceType,
 *   labelList, isHome, address, city, remark, auditStatus, createTime);
 * apprenticeships(masterAuthId, masterUserId, apprenticeUserId, createTime);
 * orders(orderSn, orderType 1 companion / 2 mentor, status 1 waiting / 2 accepted / 3 serving / 4 done / 5 refused /
 *   6 cancelled / -1 refunding / 7 refunded / 8 refund refused, userId buyer, authUserId provider, authId, classifyId,
 *   price, priceType, number, chargeStatus, playTime, createTime, isUserComplete, isCommented);
 * topic_types(typeName); topics(typeId, topicName, topicDescription, coverImage, userId, createTime);
 * dynamics(userId, topicId, content, dynamicType 1 text / 2 pictures / 3 video, url ";"-joined, thumbnail, address,
 *   locLat, locLng, createTime);
 * info_classifies(classifyName, sort);
 * info_articles(userId, classifyId, title, coverImg, content, articleInfoType, articleUrl, address, createTime);
 * voice_rooms(name, cover, uid, vt_id, vt_name, l_name, room_status 1 open / 0 closed, is_lock, password,
 *   people_count, heat, notice, back_img, rd); room_members(room_id, uid, enter_time).
 */
public class Seed {

    /** Seeded accounts all use this login password. */
    public static final String PASSWORD = "123456";
    private static final long DAY = 24L * 3600 * 1000;

    public static void fill(StubServer s) {
        long now = System.currentTimeMillis();
        State.Row[] users = users(s, now);
        long u1 = id(users[0]), u2 = id(users[1]), u3 = id(users[2]), u4 = id(users[3]), u5 = id(users[4]), u6 = id(users[5]);

        State.Table follows = s.state.table("follows");
        follows.insert(new State.Row().with("userId", u1).with("followUserId", u2).with("createTime", now - DAY));
        follows.insert(new State.Row().with("userId", u3).with("followUserId", u1).with("createTime", now - DAY));
        follows.insert(new State.Row().with("userId", u1).with("followUserId", u4).with("createTime", now - 2 * DAY));
        s.state.table("visits").insert(new State.Row().with("userId", u3).with("visitedUserId", u1)
                .with("readStatus", 0).with("createTime", now - 3600_000));

        s.state.table("versions").insert(new State.Row().with("device", 2).with("versionCode", 1)
                .with("versionName", "1.0.0").with("content", "首个版本").with("url", s.baseUrl() + "/files/app.apk")
                .with("isForce", 0));

        State.Table articles = s.state.table("articles");
        article(articles, 1, "陪玩注册服务协议", "<p>欢迎注册。使用本服务即表示您同意本协议的全部条款。</p>");
        article(articles, 3, "聊天室创建规则", "<p>创建聊天室需遵守社区规范，禁止发布违规内容。</p>");
        article(articles, 4, "充值协议", "<p>充值金额用于平台内消费，充值后不支持退款。</p>");
        article(articles, 15, "导师认证示例", "<p>例：擅长打野教学，每天带练两小时，复盘每局关键团战。</p>");
        article(articles, 5, "版本说明", "<p>1.0.0：首个版本，支持陪玩下单、动态、资讯与语音聊天室。</p>");
        article(articles, 6, "关于我们", "<p>我们致力于为玩家找到合适的游戏伙伴与导师。</p>");

        State.Table questions = s.state.table("questions");
        questions.insert(new State.Row().with("title", "如何成为大神？").with("content", "<p>在“我的-技能认证”提交资料，审核通过即可。</p>"));
        questions.insert(new State.Row().with("title", "订单款项何时到账？").with("content", "<p>用户确认完成订单后，款项进入您的钱包。</p>"));
        questions.insert(new State.Row().with("title", "忘记密码怎么办？").with("content", "<p>在登录页点击“忘记密码”，通过短信验证码重设。</p>"));

        State.Table messages = s.state.table("messages");
        messages.insert(new State.Row().with("userId", u1).with("targetType", 1).with("type", 0).with("targetId", 0)
                .with("readStatus", 0).with("title", "欢迎加入").with("viceTitle", "新手指南")
                .with("content", "<p>欢迎来到陪玩平台！</p>").with("createTime", now - DAY));
        messages.insert(new State.Row().with("userId", u3).with("targetType", 2).with("type", 1).with("targetId", 2)
                .with("readStatus", 0).with("title", "派单通知").with("viceTitle", "半夏微凉向您下单了")
                .with("content", "半夏微凉下单了您的英雄联盟陪玩，请尽快接单").with("createTime", now - 3600_000));

        // Games and entertainment, with their levels, zones and service types.
        String[][] games = {
                {"王者荣耀", "1", "青铜,白银,黄金,铂金,钻石,星耀,王者", "QQ区,微信区", "陪玩,上分"},
                {"和平精英", "1", "青铜,白银,黄金,铂金,钻石,皇冠,王牌", "QQ区,微信区", "陪玩,上分"},
                {"英雄联盟", "1", "黑铁,青铜,白银,黄金,铂金,钻石,大师", "艾欧尼亚,黑色玫瑰,祖安", "陪玩,上分"},
                {"唱歌", "2", "新人,优质,金牌", "线上", "点歌,哄睡"},
                {"连麦聊天", "2", "新人,优质,金牌", "线上", "倾听,连麦"}};
        int[][] gameColors = {{0xd9, 0x48, 0x3b}, {0xe8, 0xa3, 0x3d}, {0x2f, 0x6e, 0xba}, {0xe0, 0x6c, 0xa8}, {0x4c, 0xaf, 0x50}};
        long[] classify = new long[games.length];
        for (int i = 0; i < games.length; i++) {
            State.Row g = s.state.table("game_classifies").insert(new State.Row()
                    .with("classifyName", games[i][0])
                    .with("classifyImage", picture(s, "game" + (i + 1) + ".png", gameColors[i]))
                    .with("type", Integer.parseInt(games[i][1]))
                    .with("sort", i + 1));
            classify[i] = id(g);
            String[] levels = games[i][2].split(",");
            for (int k = 0; k < levels.length; k++) {
                s.state.table("game_levels").insert(new State.Row().with("classifyId", classify[i])
                        .with("skillName", levels[k]).with("sort", k + 1));
            }
            for (String zone : games[i][3].split(",")) {
                s.state.table("game_zones").insert(new State.Row().with("classifyId", classify[i]).with("name", zone));
            }
            for (String type : games[i][4].split(",")) {
                s.state.table("skill_types").insert(new State.Row().with("classifyId", classify[i])
                        .with("typeName", type).with("remark", games[i][0] + type));
            }
        }

        State.Table ads = s.state.table("ads");
        ads.insert(new State.Row().with("position", 2).with("adName", "新人首单免费")
                .with("adImage", picture(s, "ad1.png", new int[]{0xff, 0x8a, 0x65})).with("adType", 2)
                .with("url", "").with("content", "<p>新注册用户首单陪玩免费体验一小时。</p>").with("sort", 1));
        ads.insert(new State.Row().with("position", 2).with("adName", "大神招募")
                .with("adImage", picture(s, "ad2.png", new int[]{0x7e, 0x57, 0xc2})).with("adType", 2)
                .with("url", "").with("content", "<p>通过技能认证，成为大神，边玩边赚。</p>").with("sort", 2));
        ads.insert(new State.Row().with("position", 3).with("adName", "语音房开播季")
                .with("adImage", picture(s, "ad3.png", new int[]{0x26, 0xa6, 0x9a})).with("adType", 2)
                .with("url", "").with("content", "<p>开播即送流量扶持。</p>").with("sort", 1));

        // Companion skills (play_auths) and mentor services (master_auths).
        State.Row p1 = playAuth(s, u2, classify[0], "微信区", "星耀", "国服露娜，带你躺赢", 2, 10, 30, now, "技术好", "声音甜");
        playAuth(s, u2, classify[1], "QQ区", "皇冠", "刚枪小能手", 2, 8, 25, now, "刚枪", "幽默");
        State.Row p3 = playAuth(s, u3, classify[2], "艾欧尼亚", "钻石", "打野位，节奏带飞", 2, 12, 35, now, "打野", "耐心");
        playAuth(s, u4, classify[3], "线上", "金牌", "温柔声线，点歌哄睡", 1, 0, 0, now, "温柔", "唱功好");
        State.Row pending = playAuth(s, u6, classify[4], "线上", "新人", "陪你聊天解闷", 2, 5, 15, now, "话痨");
        pending.put("auditStatus", 1);

        State.Row m1 = masterAuth(s, u2, classify[0], "七天带你上王者", "从对线到运营，系统讲解打野与节奏。", 99, "7天",
                picture(s, "master1.png", new int[]{0xc6, 0x28, 0x28}), users[1], now, "意识教学", "一对一");
        masterAuth(s, u3, classify[2], "英雄联盟打野速成", "野区路线、抓人时机与资源控制。", 129, "15天",
                picture(s, "master2.png", new int[]{0x15, 0x65, 0xc0}), users[2], now, "打野", "复盘");
        masterAuth(s, u5, classify[1], "和平精英刚枪特训", "压枪、身法与决赛圈处理。", 79, "7天",
                picture(s, "master3.png", new int[]{0xef, 0x6c, 0x00}), users[4], now, "刚枪", "实战");

        s.state.table("apprenticeships").insert(new State.Row().with("masterAuthId", id(m1)).with("masterUserId", u2)
                .with("apprenticeUserId", u1).with("createTime", now - 5 * DAY));

        State.Table orders = s.state.table("orders");
        orders.insert(order(u1, u2, id(p1), classify[0], 1, 4, 30, 1, 2, now - 2 * DAY).with("isUserComplete", 1));
        orders.insert(order(u6, u3, id(p3), classify[2], 1, 1, 35, 1, 1, now - 3600_000));
        orders.insert(order(u1, u2, id(m1), classify[0], 2, 4, 99, 3, 1, now - 5 * DAY).with("isUserComplete", 1));

        // Topics and posts.
        String[] typeNames = {"游戏", "生活", "音乐"};
        long[] topicType = new long[typeNames.length];
        for (int i = 0; i < typeNames.length; i++) {
            topicType[i] = id(s.state.table("topic_types").insert(new State.Row().with("typeName", typeNames[i])));
        }
        State.Table topics = s.state.table("topics");
        long t1 = id(topics.insert(new State.Row().with("typeId", topicType[0]).with("topicName", "王者上分日记")
                .with("topicDescription", "记录每一局的高光时刻").with("coverImage", picture(s, "topic1.png", new int[]{0xab, 0x47, 0xbc}))
                .with("userId", u2).with("createTime", now - 10 * DAY)));
        topics.insert(new State.Row().with("typeId", topicType[1]).with("topicName", "今日穿搭")
                .with("topicDescription", "晒出你的日常穿搭").with("coverImage", picture(s, "topic2.png", new int[]{0xf0, 0x62, 0x92}))
                .with("userId", u4).with("createTime", now - 8 * DAY));
        long t3 = id(topics.insert(new State.Row().with("typeId", topicType[2]).with("topicName", "深夜歌单")
                .with("topicDescription", "分享那些睡前单曲循环的歌").with("coverImage", picture(s, "topic3.png", new int[]{0x39, 0x49, 0xab}))
                .with("userId", u4).with("createTime", now - 6 * DAY)));
        State.Table dynamics = s.state.table("dynamics");
        dynamics.insert(dynamic(u2, t1, "今晚五连胜，露娜真的太秀了！", 2,
                picture(s, "post1a.png", new int[]{0x81, 0xd4, 0xfa}) + ";" + picture(s, "post1b.png", new int[]{0x4f, 0xc3, 0xf7}),
                "杭州市西湖区", 30.259, 120.130, now - 3 * 3600_000));
        dynamics.insert(dynamic(u4, t3, "分享一首最近很爱的歌，晚安~", 2, picture(s, "post2.png", new int[]{0xce, 0x93, 0xd8}),
                "广州市天河区", 23.125, 113.361, now - 5 * 3600_000));
        dynamics.insert(dynamic(u1, 0, "周末有没有一起开黑的小伙伴？", 1, "", "上海市浦东新区", 31.221, 121.544, now - DAY));
        dynamics.insert(dynamic(u3, t1, "打野的节奏，就是要比对面快一步。", 1, "", "", 0, 0, now - 2 * DAY));

        // News articles.
        String[] infoNames = {"资讯", "教程", "攻略"};
        long[] info = new long[infoNames.length];
        for (int i = 0; i < infoNames.length; i++) {
            info[i] = id(s.state.table("info_classifies").insert(new State.Row().with("classifyName", infoNames[i]).with("sort", i + 1)));
        }
        State.Table infoArticles = s.state.table("info_articles");
        infoArticles.insert(infoArticle(u5, info[0], "新赛季版本更新要点", "<p>新赛季调整了多位英雄的数值，打野收益提高。</p>",
                picture(s, "news1.png", new int[]{0x00, 0x89, 0x7b}), "北京市", now - 2 * DAY));
        infoArticles.insert(infoArticle(u2, info[1], "露娜连招教学", "<p>二技能起手，月光标记后接一技能无限连。</p>",
                picture(s, "news2.png", new int[]{0x5e, 0x35, 0xb1}), "杭州市", now - 3 * DAY));
        infoArticles.insert(infoArticle(u3, info[2], "野区开局路线推荐", "<p>红开速三，四级抓边是常见选择。</p>",
                picture(s, "news3.png", new int[]{0x6d, 0x4c, 0x41}), "成都市", now - 4 * DAY));

        // Voice rooms, one for each owner. Audiences browse the open ones; the closed ones wait for their
        // owners to open them through 申请直播.
        State.Table rooms = s.state.table("voice_rooms");
        String[] vtNames = {"娱乐", "点唱", "轻声点单", "互动", "直播", "电台", "处CP", "娱乐", "互动", "直播"};
        String[] roomNames = {"深夜电台陪你聊", "K歌之王", "点单小屋", "开黑互动厅", "周末直播间", "晚安电台", "CP交友", "周末派对",
                "连麦互动屋", "星光直播间"};
        int[] vtIds = {1, 2, 3, 4, 5, 6, 7, 1, 4, 5};
        int[] owners = {1, 2, 3, 4, 5, 0, 6, 7, 8, 9};
        int[] status = {1, 0, 0, 1, 1, 0, 0, 0, 0, 0};
        for (int i = 0; i < roomNames.length; i++) {
            State.Row owner = users[owners[i]];
            rooms.insert(new State.Row()
                    .with("name", roomNames[i])
                    .with("cover", owner.get("avatar"))
                    .with("uid", owner.get("id"))
                    .with("vt_id", vtIds[i])
                    .with("vt_name", vtNames[i])
                    .with("l_name", i % 2 == 0 ? "热门" : "新人")
                    .with("room_status", status[i])
                    .with("is_lock", i == 3 ? 1 : 0)
                    .with("password", i == 3 ? "8888" : "")
                    .with("people_count", 0)
                    .with("heat", 1000 - 100 * i)
                    .with("notice", "欢迎来到" + roomNames[i])
                    .with("back_img", "")
                    .with("rd", i % 2));
        }
        s.seeded();
    }

    private static State.Row[] users(StubServer s, long now) {
        String[] names = {"小鹿乱撞", "清风徐来", "夜猫子", "糖果甜心", "王者归来", "半夏微凉", "月老红线", "派对达人", "连麦小队长", "星光主播"};
        String[] cities = {"上海市", "杭州市", "成都市", "广州市", "北京市", "深圳市", "武汉市", "南京市", "重庆市", "西安市"};
        int[][] colors = {{0xe9, 0x7b, 0x8b}, {0x5b, 0x9b, 0xd5}, {0x44, 0x44, 0x66}, {0xf4, 0xb4, 0x3c},
                {0x3c, 0xb3, 0x71}, {0x9b, 0x6c, 0xe7}, {0xd8, 0x1b, 0x60}, {0x00, 0x83, 0x8f},
                {0x8d, 0x6e, 0x63}, {0xff, 0x70, 0x43}};
        int[] vip = {1, 4, 3, 2, 5, 0, 1, 2, 1, 3};
        int[] auth = {1, 2, 2, 2, 2, 3, 2, 2, 2, 2};
        int[] sex = {2, 1, 1, 2, 1, 2, 2, 1, 1, 2};
        State.Row[] users = new State.Row[names.length];
        for (int i = 0; i < names.length; i++) {
            String avatar = picture(s, "avatar" + (i + 1) + ".png", colors[i]);
            users[i] = AccountApi.newUser(s, String.format("138%08d", i + 1), PASSWORD, names[i], avatar, sex[i], cities[i]);
            users[i].put("birthday", now - (20L + i) * 365 * DAY);
            users[i].put("intro", "你好，我是" + names[i] + "，一起来玩吧");
            users[i].put("vipLevel", vip[i]);
            users[i].put("authStatus", auth[i]);
            users[i].put("balance", 100 * (i + 1));
            users[i].put("imgUrl", avatar);
            users[i].put("address", cities[i]);
            users[i].put("car", "");
            users[i].put("car_name", "");
        }
        return users;
    }

    private static State.Row playAuth(StubServer s, long userId, long classifyId, String zone, String level, String remark,
                                      int chargeStatus, int gamePrice, int hourPrice, long now, String... labels) {
        State.Row z = s.state.table("game_zones").first(r -> r.num("classifyId") == classifyId && zone.equals(r.str("name")));
        State.Row l = s.state.table("game_levels").first(r -> r.num("classifyId") == classifyId && level.equals(r.str("skillName")));
        List<Map<String, Object>> prices = new ArrayList<>();
        for (State.Row t : s.state.table("skill_types").where(r -> r.num("classifyId") == classifyId)) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("skillTypeId", t.get("id"));
            p.put("gamePrice", gamePrice);
            p.put("hourPrice", hourPrice);
            prices.add(p);
        }
        return s.state.table("play_auths").insert(new State.Row()
                .with("userId", userId).with("classifyId", classifyId)
                .with("gameZoneId", z.get("id")).with("skillLevelId", l.get("id"))
                .with("remark", remark).with("voice", "")
                .with("skillLevelImage1", picture(s, "skill" + userId + "-" + classifyId + ".png", new int[]{0x90, 0xa4, 0xae}))
                .with("chargeStatus", chargeStatus).with("minPrice", chargeStatus == 1 ? 0 : gamePrice)
                .with("timesPrice", String.valueOf(gamePrice)).with("halfHourPrice", String.valueOf(hourPrice / 2))
                .with("labelList", List.of(labels)).with("prices", prices)
                .with("auditStatus", 2).with("isOnline", 1).with("createTime", now - 7 * DAY));
    }

    private static State.Row masterAuth(StubServer s, long userId, long classifyId, String title, String description,
                                        int price, String serviceType, String topImage, State.Row user, long now,
                                        String... labels) {
        return s.state.table("master_auths").insert(new State.Row()
                .with("userId", userId).with("classifyId", classifyId)
                .with("title", title).with("detailDescription", description).with("topImage", topImage)
                .with("minPrice", price).with("chargeStatus", 2).with("serviceType", serviceType)
                .with("labelList", List.of(labels)).with("isHome", false)
                .with("address", user.get("city")).with("city", user.get("city"))
                .with("remark", "请先沟通上课时间").with("auditStatus", 2).with("createTime", now - 9 * DAY));
    }

    private static State.Row order(long buyer, long provider, long authId, long classifyId, int orderType, int status,
                                   int price, int priceType, int number, long time) {
        return new State.Row().with("orderSn", "BX" + time).with("orderType", orderType).with("status", status)
                .with("userId", buyer).with("authUserId", provider).with("authId", authId).with("classifyId", classifyId)
                .with("price", price * number).with("priceType", priceType).with("number", number)
                .with("chargeStatus", 2).with("playTime", String.valueOf(time + 3600_000)).with("createTime", time)
                .with("isUserComplete", 0).with("isCommented", 0);
    }

    private static State.Row dynamic(long userId, long topicId, String content, int type, String url, String address,
                                     double lat, double lng, long time) {
        return new State.Row().with("userId", userId).with("topicId", topicId).with("content", content)
                .with("dynamicType", type).with("url", url).with("thumbnail", "").with("address", address)
                .with("locLat", lat).with("locLng", lng).with("createTime", time);
    }

    private static State.Row infoArticle(long userId, long classifyId, String title, String content, String cover,
                                         String address, long time) {
        return new State.Row().with("userId", userId).with("classifyId", classifyId).with("title", title)
                .with("coverImg", cover).with("content", content).with("articleInfoType", 1).with("articleUrl", "")
                .with("address", address).with("createTime", time);
    }

    private static long id(State.Row r) {
        return r.num("id");
    }

    private static void article(State.Table t, int position, String name, String content) {
        t.insert(new State.Row().with("position", position).with("articleName", name).with("content", content));
    }

    /** Stores a small one-colour PNG and answers its URL. */
    static String picture(StubServer s, String name, int[] rgb) {
        return Multipart.store(s, name, "image/png", png(rgb[0], rgb[1], rgb[2]));
    }

    /** An 8x8 PNG of one colour. */
    static byte[] png(int r, int g, int b) {
        int n = 8;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            rows.write(0);
            for (int x = 0; x < n; x++) {
                rows.write(r);
                rows.write(g);
                rows.write(b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows.toByteArray());
        d.finish();
        byte[] buf = new byte[1024];
        int len = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[len];
        System.arraycopy(buf, 0, idat, 0, len);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
