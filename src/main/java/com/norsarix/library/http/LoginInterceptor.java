/*
 * Kalle interceptor that writes the current HttpHelper.sessionId into each request's sessionId
 * header before passing the request down the chain.
 */
package com.norsarix.library.http;

import com.norsarix.library.utils.LogUtil;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

/**
 * @Description: 验证拦截器
 */
public class LoginInterceptor implements Interceptor {
    public LoginInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        LogUtil.e("JIA","-------loginResponse-------");

        // The field is read per request, so an id assigned after client setup still gets sent.
        request.headers().set("sessionId", HttpHelper.sessionId);

        return chain.proceed(request);
    }

}
