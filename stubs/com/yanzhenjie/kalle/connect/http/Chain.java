// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;

import java.io.IOException;

/**
 * The rest of the interceptor chain as seen by one interceptor.
 */
public interface Chain {

    Request request();

    Response proceed(Request request) throws IOException;
}
