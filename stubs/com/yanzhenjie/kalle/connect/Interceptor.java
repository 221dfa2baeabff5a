// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.connect;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

/**
 * Wraps the network call: it may change the request, repeat the call or look at the answer.
 */
public interface Interceptor {

    Response intercept(Chain chain) throws IOException;
}
