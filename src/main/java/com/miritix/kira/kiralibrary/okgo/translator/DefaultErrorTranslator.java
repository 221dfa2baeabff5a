/*
 * Maps a failure to a user-facing message. HTTP and JSON-parse errors get fixed strings. Every
 * other throwable, including ApiException, passes through its own getMessage, which can be null.
 */
package com.miritix.kira.kiralibrary.okgo.translator;

import com.miritix.kira.kiralibrary.okgo.exception.ApiException;
import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;

public class DefaultErrorTranslator implements ErrorTranslator {

    @Override
    public String translate(Throwable error) {
        if(error instanceof HttpException) {
            return "服务器异常";
        } else if(error instanceof JsonParseException) {
            return "网络接口异常";
        } else if(error instanceof ApiException) {
            return error.getMessage();
        } else {
            return error.getMessage();
        }
    }
}
