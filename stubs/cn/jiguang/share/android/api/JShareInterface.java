// Stand-in for JShare's JShareInterface (JiGuang share/sign-in SDK, native, not served): no network and no real
// sign-in. share() reports success; authorize()/getUserInfo() hand the app an authorization and profile of a
// LOCAL account derived from the platform name (e.g. openid "wechat-local-user"), so that the app's own
// third-party-login path runs on. Results arrive on the main thread with the Platform.ACTION_* codes.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

/**
 * No call here ever reaches onError or onCancel, and share never reads its params, whereas the
 * real SDK hands the content or sign-in request to the platform's app, where it can fail or be
 * cancelled.
 */
public class JShareInterface {

    static final String LOCAL_NICKNAME = "本机用户";
    static final String LOCAL_AVATAR = "";
    static final int LOCAL_GENDER = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> AUTHORIZED = new HashSet<>();

    /**
     * The real init starts the SDK from the app's configuration; here it does nothing, so the
     * other calls work without it.
     */
    public static void init(Context context) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform = platform(platformName);
        MAIN.post(() -> {
            if (listener != null) {
                listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
            }
        });
    }

    public static synchronized boolean isAuthorize(String platformName) {
        return AUTHORIZED.contains(platformName);
    }

    public static void authorize(String platformName, AuthListener listener) {
        synchronized (JShareInterface.class) {
            AUTHORIZED.add(platformName);
        }
        Platform platform = platform(platformName);
        AccessTokenInfo token = new AccessTokenInfo(localId(platformName, "token"), 7200, localId(platformName, "user"));
        token.setOriginData(originData(platformName));
        MAIN.post(() -> listener.onComplete(platform, Platform.ACTION_AUTHORIZING, token));
    }

    public static void removeAuthorize(String platformName, AuthListener listener) {
        synchronized (JShareInterface.class) {
            AUTHORIZED.remove(platformName);
        }
        Platform platform = platform(platformName);
        MAIN.post(() -> listener.onComplete(platform, Platform.ACTION_REMOVE_AUTHORIZING, null));
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        Platform platform = platform(platformName);
        UserInfo info = new UserInfo(localId(platformName, "user"), LOCAL_NICKNAME, LOCAL_AVATAR, LOCAL_GENDER);
        info.setOriginData(originData(platformName));
        MAIN.post(() -> listener.onComplete(platform, Platform.ACTION_USER_INFO, info));
    }

    /** e.g. ("Wechat", "user") -> "wechat-local-user". */
    private static String localId(String platformName, String what) {
        return platformName.toLowerCase(Locale.ROOT) + "-local-" + what;
    }

    private static String originData(String platformName) {
        try {
            JSONObject json = new JSONObject();
            json.put("openid", localId(platformName, "user"));
            json.put("unionid", localId(platformName, "user"));
            json.put("nickname", LOCAL_NICKNAME);
            json.put("headimgurl", LOCAL_AVATAR);
            json.put("sex", LOCAL_GENDER);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Platform platform(String name) {
        switch (name) {
            case Wechat.Name:
                return new Wechat();
            case WechatMoments.Name:
                return new WechatMoments();
            case QQ.Name:
                return new QQ();
            case QZone.Name:
                return new QZone();
            case SinaWeibo.Name:
                return new SinaWeibo();
            default:
                throw new IllegalArgumentException("unknown platform " + name);
        }
    }
}
