// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;

import java.io.IOException;
import java.util.List;

/**
 * Runs the configured interceptors in order; after the last one the request goes to the
 * connect factory.
 */
public class RealChain implements Chain {

    private final KalleConfig config;
    private final List<Interceptor> interceptors;
    private final int index;
    private final Request request;

    public RealChain(KalleConfig config, Request request) {
        this(config, config.getInterceptors(), 0, request);
    }

    private RealChain(KalleConfig config, List<Interceptor> interceptors, int index, Request request) {
        this.config = config;
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        if (index < interceptors.size()) {
            RealChain next = new RealChain(config, interceptors, index + 1, request);
            return interceptors.get(index).intercept(next);
        }
        return config.getConnectFactory().connect(request, config);
    }
}
