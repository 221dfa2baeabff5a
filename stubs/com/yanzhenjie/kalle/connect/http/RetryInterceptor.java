// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;

import java.io.IOException;

/**
 * Repeats the rest of the chain after an IOException, at most the given number of extra times.
 */
public class RetryInterceptor implements Interceptor {

    private final int count;

    public RetryInterceptor(int count) {
        this.count = count;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        for (int i = 0; i <= count; i++) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new IOException("Request interrupted");
    }
}
