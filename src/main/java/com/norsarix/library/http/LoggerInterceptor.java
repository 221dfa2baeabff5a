/*
 * A Kalle interceptor in the call chain that logs the outgoing request, passes it on through
 * chain.proceed, and then logs either the status code and body or the I/O failure.
 */
package com.norsarix.library.http;

import android.util.Log;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

/**
 * Logs each request (method, URL, headers, parameters) and its answer (code, body).
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean enable;

    public LoggerInterceptor(String tag, boolean enable) {
        this.tag = tag;
        this.enable = enable;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When disabled, the request passes straight through and nothing is logged.
        if (!enable) {
            return chain.proceed(request);
        }
        Log.i(tag, request.method() + " " + request.url() + " headers=" + request.headers()
                + " params=" + request.copyParams());
        try {
            Response response = chain.proceed(request);
            Log.i(tag, "<- " + response.code() + " " + request.url() + " " + response.body());
            return response;
        } catch (IOException e) {
            Log.i(tag, "<- failed " + request.url() + " " + e);
            // The exception is rethrown after it is logged, so callers still see the failure.
            throw e;
        }
    }
}
