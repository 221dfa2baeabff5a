// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle;

/**
 * One request as it goes through the interceptors: its own copy of the headers may be changed
 * by an interceptor before the call.
 */
public class Request {

    private final String url;
    private final String method;
    private final Headers headers;
    private final Params params;
    private final Object tag;

    public Request(String url, String method, Headers headers, Params params, Object tag) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.params = params;
        this.tag = tag;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Headers headers() {
        return headers;
    }

    public Params copyParams() {
        return params;
    }

    public Object tag() {
        return tag;
    }
}
