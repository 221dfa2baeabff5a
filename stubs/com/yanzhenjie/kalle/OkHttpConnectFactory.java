// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Sends a request with OkHttp: the parameters go as a form body, the request's headers as they
 * are, and the whole answer body is read as text.
 */
public class OkHttpConnectFactory {

    private OkHttpClient client;
    private KalleConfig clientConfig;

    private OkHttpConnectFactory() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private synchronized OkHttpClient client(KalleConfig config) {
        if (client == null || clientConfig != config) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false);
            if (config.getCookieStore() != null) {
                builder.cookieJar(config.getCookieStore());
            }
            client = builder.build();
            clientConfig = config;
        }
        return client;
    }

    public Response connect(Request request, KalleConfig config) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, List<String>> entry : request.headers().toMap().entrySet()) {
            for (String value : entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }
        Params params = request.copyParams();
        FormBody.Builder form = new FormBody.Builder();
        for (String key : params.keySet()) {
            for (Object value : params.get(key)) {
                form.add(key, String.valueOf(value));
            }
        }
        builder.url(request.url()).method(request.method(), form.build());
        try (okhttp3.Response response = client(config).newCall(builder.build()).execute()) {
            Headers headers = new Headers();
            for (String name : response.headers().names()) {
                for (String value : response.headers(name)) {
                    headers.add(name, value);
                }
            }
            ResponseBody body = response.body();
            // The whole body is read into a string before the OkHttp response is closed; Kalle's
            // own factories hand back a connection whose stream the caller reads.
            return new Response(response.code(), headers, body == null ? "" : body.string());
        }
    }

    public static class Builder {
        private Builder() {
        }

        public OkHttpConnectFactory build() {
            return new OkHttpConnectFactory();
        }
    }
}
