// Part of the replacement server (stubs/server): version check, upload token and upload host, files,
// system articles, FAQ and feedback.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CommonApi {

    private final StubServer s;

    public CommonApi(StubServer s) {
        this.s = s;
        s.route("/bxpw/api/common/checkUpdate.json", this::checkUpdate);
        s.route("/bxpw/api/common/getToken.json", this::getToken);
        s.route("/bxpw/api/user/getSystemArticle.json", this::getSystemArticle);
        s.route("/bxpw/api/user/getQuestionArticleList.json", this::getQuestionArticleList);
        s.route("/bxpw/api/user/getQuestionArticleDetail.json", this::getQuestionArticleDetail);
        s.route("/bxpw/api/user/feedback.json", this::feedback);
        // The upload host (Qiniu form upload), reached when the upload SDK's URLs are pointed here.
        s.route("/qiniu", this::qiniuUpload);
        s.route("/qiniu/", this::qiniuUpload);
        s.routePrefix("/files/", c -> Multipart.serve(s, c));
    }

    /** version (installed versionCode), device (2 = Android): isUpdate 1 with updateInfo, or 2. */
    private Object checkUpdate(StubServer.Call c) throws StubServer.Fail {
        int version = c.intParam("version", -1);
        if (version < 0) throw new StubServer.Fail("40000001", "缺少参数 version");
        String device = c.param("device") == null ? "2" : c.param("device");
        State.Row latest = null;
        for (State.Row r : s.state.table("versions").where(r -> device.equals(r.str("device")))) {
            if (latest == null || r.num("versionCode") > latest.num("versionCode")) latest = r;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        boolean newer = latest != null && latest.num("versionCode") > version;
        out.put("isUpdate", newer ? 1 : 2);
        if (newer) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("version", latest.get("versionName"));
            info.put("content", latest.get("content"));
            info.put("url", latest.get("url"));
            info.put("isForce", latest.get("isForce"));
            out.put("updateInfo", info);
        }
        return out;
    }

    /** An upload token (Qiniu form: accessKey:sign:base64(policy)) and the prefix of uploaded files. */
    private Object getToken(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"bxpw\",\"deadline\":" + deadline + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        // The middle part is random hex, 27 characters of a SHA-256 digest. Qiniu signs an upload
        // token with an HMAC-SHA1 of the encoded policy under a secret key. Here the token is
        // accepted only because it is found in upload_tokens.
        String sign = sha256(UUID.randomUUID() + encoded).substring(0, 27);
        String token = "stub-ak:" + sign + ":" + encoded;
        s.state.table("upload_tokens").insert(new State.Row()
                .with("token", token).with("userId", user.get("id")).with("deadline", deadline));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token);
        out.put("prefix", s.baseUrl() + "/files/");
        return out;
    }

    /** Qiniu form upload: fields token, key, file; answers {"key","hash"} without the envelope. */
    private Object qiniuUpload(StubServer.Call c) {
        String token = c.param("token");
        State.Row t = token == null ? null : s.state.table("upload_tokens").first(r -> token.equals(r.str("token")));
        if (t == null || t.num("deadline") < System.currentTimeMillis() / 1000) {
            return StubServer.Raw.json(401, Map.of("error", "expired token"));
        }
        // In this stub, the "file" field is a URL under this server's /files/ prefix that names a
        // file already stored. In Qiniu's form upload, the "file" field carries the file's bytes.
        String url = c.param("file");
        String prefix = s.baseUrl() + "/files/";
        if (url == null || !url.startsWith(prefix)) return StubServer.Raw.json(400, Map.of("error", "file not specified"));
        String stored = url.substring(prefix.length());
        State.Table files = s.state.table("files");
        State.Row file = files.first(r -> stored.equals(r.str("name")));
        if (file == null) return StubServer.Raw.json(400, Map.of("error", "file not specified"));
        String key = c.param("key");
        if (key != null && !key.isEmpty() && files.first(r -> key.equals(r.str("name"))) == null) {
            file.put("name", key);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", file.str("name"));
        // The hash is the first 28 hex characters of a SHA-256 digest of the stored bytes, not the
        // etag Qiniu computes for a file.
        out.put("hash", sha256((byte[]) file.get("bytes")).substring(0, 28));
        return StubServer.Raw.json(200, out);
    }

    /** position: 1 register agreement, 5 version info, 6 about us, ... (rows of "articles"). */
    private Object getSystemArticle(StubServer.Call c) throws StubServer.Fail {
        String position = c.need("position");
        State.Row a = s.state.table("articles").first(r -> position.equals(r.str("position")));
        if (a == null) throw new StubServer.Fail("50000011", "文章不存在");
        return a;
    }

    private Object getQuestionArticleList(StubServer.Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Row q : s.state.table("questions").all()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", q.get("id"));
            m.put("title", q.get("title"));
            out.add(m);
        }
        return out;
    }

    private Object getQuestionArticleDetail(StubServer.Call c) throws StubServer.Fail {
        State.Row q = s.state.table("questions").byId(c.need("id"));
        if (q == null) throw new StubServer.Fail("50000011", "文章不存在");
        return q;
    }

    /** title, content: kept in "feedback" for the signed-in user. */
    private Object feedback(StubServer.Call c) throws StubServer.Fail {
        State.Row user = s.user(c);
        String content = c.param("content") == null ? "" : c.param("content").trim();
        if (content.isEmpty()) throw new StubServer.Fail("50000012", "请输入反馈内容");
        s.state.table("feedback").insert(new State.Row()
                .with("userId", user.get("id"))
                .with("title", c.param("title") == null ? "" : c.param("title"))
                .with("content", content)
                .with("createTime", System.currentTimeMillis()));
        return null;
    }

    static String sha256(String text) {
        return sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    static String sha256(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
