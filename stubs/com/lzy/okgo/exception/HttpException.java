// Stand-in for OkGo's HttpException (library not served): an HTTP-level failure (non-2xx answer).
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
