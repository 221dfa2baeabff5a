/*
 * Returns the raw response text unchanged as the result, after the constructor registers
 * String.class as the target type.
 */
package com.miritix.kira.kiralibrary.okgo.callback;

public abstract class MyStringCallback extends MyCallback<String> {
    public MyStringCallback() {
        setClass(String.class);
    }

    @Override
    protected String convert(String response) throws Throwable {
        return response;
    }
}
