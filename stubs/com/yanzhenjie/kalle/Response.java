// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle;

/**
 * The answer of the server: status code, headers and the whole body as text.
 */
public class Response {

    private final int code;
    private final Headers headers;
    private final String body;

    public Response(int code, Headers headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public Headers headers() {
        return headers;
    }

    public String body() {
        return body;
    }
}
