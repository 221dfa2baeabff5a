// Part of the replacement server (stubs/server): a small data set the program's start and first screens need.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Tables and their columns (other modules read and write the same names):
 * users(id, phone, password, payPassword, nickname, avatar, sex, city, birthday, intro, vipLevel, hxId,
 *   userNo, acceptDispatch, balance, car, car_name, createTime); sessions(sessionId, userId);
 * sms(phone, purpose, code, userId, time, used); tickets(token, purpose, phone, userId, time, used, ...);
 * third_accounts(token, third, userId); upload_tokens(token, userId, deadline); files(name, type, size, bytes);
 * feedback(userId, title, content, createTime); versions(device, versionCode, versionName, content, url, isForce);
 * articles(id, position, articleName, content); questions(id, title, content);
 * messages(userId, targetType, type, targetId, readStatus, title, viceTitle, content, createTime);
 * follows(userId, followUserId, createTime); disturbs(userId, otherUserId);
 * voice_rooms(id, name, cover, uid, vt_id, vt_name, l_name, room_status 1 open / 0 closed, is_lock, password,
 *   people_count, heat, notice, back_img, rd); room_members(room_id, uid, enter_time).
 */
public class Seed {

    /** Seeded accounts all use this login password. */
    public static final String PASSWORD = "123456";

    public static void fill(StubServer s) {
        String[] names = {"小鹿乱撞", "清风徐来", "夜猫子", "糖果甜心", "王者归来", "半夏微凉"};
        String[] cities = {"杭州市", "上海市", "北京市", "成都市", "广州市", "深圳市"};
        int[][] colors = {{0xe9, 0x7b, 0x8b}, {0x5b, 0x9b, 0xd5}, {0x44, 0x44, 0x66}, {0xf4, 0xb4, 0x3c},
                {0x3c, 0xb3, 0x71}, {0x9b, 0x6c, 0xe7}};
        State.Row[] users = new State.Row[names.length];
        for (int i = 0; i < names.length; i++) {
            String avatar = picture(s, "avatar" + (i + 1) + ".png", colors[i]);
            users[i] = AccountApi.newUser(s, "1380000000" + (i + 1), PASSWORD, names[i], avatar, i % 2 == 0 ? 2 : 1, cities[i]);
            users[i].put("birthday", (1995 + i) + "-0" + (i + 1) + "-1" + i);
            users[i].put("intro", "你好，我是" + names[i] + "，一起来玩吧");
            users[i].put("vipLevel", i % 4);
            users[i].put("balance", 100 * (i + 1));
            users[i].put("car", "");
            users[i].put("car_name", "");
        }
        State.Table follows = s.state.table("follows");
        follows.insert(new State.Row().with("userId", users[0].get("id")).with("followUserId", users[1].get("id"))
                .with("createTime", System.currentTimeMillis()));
        follows.insert(new State.Row().with("userId", users[2].get("id")).with("followUserId", users[0].get("id"))
                .with("createTime", System.currentTimeMillis()));

        s.state.table("versions").insert(new State.Row().with("device", 2).with("versionCode", 1)
                .with("versionName", "1.0.0").with("content", "首个版本").with("url", s.baseUrl() + "/files/app.apk")
                .with("isForce", 0));

        State.Table articles = s.state.table("articles");
        article(articles, 1, "陪玩注册服务协议", "<p>欢迎注册。使用本服务即表示您同意本协议的全部条款。</p>");
        article(articles, 2, "充值协议", "<p>充值金额用于平台内消费，充值后不支持退款。</p>");
        article(articles, 3, "大神认证说明", "<p>提交游戏截图与语音介绍，审核通过后即可接单。</p>");
        article(articles, 4, "聊天室创建规则", "<p>创建聊天室需遵守社区规范，禁止发布违规内容。</p>");
        article(articles, 5, "版本说明", "<p>1.0.0：首个版本，支持陪玩下单、动态、资讯与语音聊天室。</p>");
        article(articles, 6, "关于我们", "<p>我们致力于为玩家找到合适的游戏伙伴与导师。</p>");

        State.Table questions = s.state.table("questions");
        questions.insert(new State.Row().with("title", "如何成为大神？").with("content", "<p>在“我的-技能认证”提交资料，审核通过即可。</p>"));
        questions.insert(new State.Row().with("title", "订单款项何时到账？").with("content", "<p>用户确认完成订单后，款项进入您的钱包。</p>"));
        questions.insert(new State.Row().with("title", "忘记密码怎么办？").with("content", "<p>在登录页点击“忘记密码”，通过短信验证码重设。</p>"));

        s.state.table("messages").insert(new State.Row().with("userId", users[0].get("id")).with("targetType", 1)
                .with("type", 0).with("targetId", 0).with("readStatus", 0).with("title", "欢迎加入")
                .with("viceTitle", "新手指南").with("content", "<p>欢迎来到陪玩平台！</p>")
                .with("createTime", System.currentTimeMillis()));
        s.state.table("messages").insert(new State.Row().with("userId", users[0].get("id")).with("targetType", 2)
                .with("type", 1).with("targetId", 0).with("readStatus", 0).with("title", "派单通知")
                .with("viceTitle", "您有新的派单").with("content", "有玩家邀请您一起开黑")
                .with("createTime", System.currentTimeMillis()));

        State.Table rooms = s.state.table("voice_rooms");
        String[] vtNames = {"娱乐", "点唱", "轻声点单", "互动", "直播", "电台", "处CP"};
        String[] roomNames = {"深夜电台陪你聊", "K歌之王", "点单小屋", "开黑互动厅", "周末直播间", "晚安电台", "CP交友"};
        for (int i = 0; i < roomNames.length; i++) {
            State.Row owner = users[i % users.length];
            rooms.insert(new State.Row()
                    .with("name", roomNames[i])
                    .with("cover", owner.get("avatar"))
                    .with("uid", owner.get("id"))
                    .with("vt_id", i + 1)
                    .with("vt_name", vtNames[i])
                    .with("l_name", i % 2 == 0 ? "热门" : "新人")
                    .with("room_status", i < 5 ? 1 : 0)
                    .with("is_lock", i == 3 ? 1 : 0)
                    .with("password", i == 3 ? "8888" : "")
                    .with("people_count", 0)
                    .with("heat", 1000 - 100 * i)
                    .with("notice", "欢迎来到" + roomNames[i])
                    .with("back_img", "")
                    .with("rd", i % 2));
        }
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
