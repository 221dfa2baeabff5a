/*
 * Configures the app-wide Kalle HTTP client: initHttp creates an HttpHelper, and its constructor
 * installs a global KalleConfig with 60-second timeouts, OkHttp connections, database cookies, a
 * disk cache under the app cache path, five retries, logging and a JSON converter. It needs a
 * Context and must run before requests that rely on this setup.
 */
package com.norsarix.library.http;

import android.content.Context;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.OkHttpConnectFactory;
import com.yanzhenjie.kalle.connect.RealTimeNetwork;
import com.yanzhenjie.kalle.connect.http.RetryInterceptor;
import com.yanzhenjie.kalle.cookie.DBCookieStore;
import com.yanzhenjie.kalle.simple.cache.DiskCacheStore;

import java.util.concurrent.TimeUnit;

public class HttpHelper {

    public static HttpHelper apiHttp;

    public static void initHttp(Context context) {
        apiHttp=new HttpHelper(context);
    }

    public static String sessionId = "";
    public static String BaseHostUrl = "https://www.backend.example/bxpw/";

    public HttpHelper(Context context) {

        // Kalle.setConfig replaces the global configuration. The sessionId header keeps the value
        // sessionId holds right now, so later assignments to the field do not change it.
        Kalle.setConfig(KalleConfig.newBuilder()
                .connectionTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                // 自定义HttpConnectFactory：
                .connectFactory(OkHttpConnectFactory.newBuilder().build())
                // 使用数据库保存cookie数据：
                .cookieStore(DBCookieStore.newBuilder(context).build())
                // 自定义缓存：
                .cacheStore(DiskCacheStore.newBuilder(AppConfig.get(context).PATH_APP_CACHE).build())
                // 全局统一参数：
                .addHeader("sessionId",sessionId)
                // 自定义网络状态检测：
                .network(new RealTimeNetwork(context))
                // 失败重试：
                .addInterceptor(new RetryInterceptor(5))
                // 记录请求日志：
                .addInterceptor(new LoggerInterceptor("HttpHelper", true))
                // 非字符串结果转换器：
                .converter(new JsonConverter(context))
                .build());

    }

}
