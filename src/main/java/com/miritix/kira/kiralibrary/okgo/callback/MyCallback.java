package com.miritix.kira.kiralibrary.okgo.callback;

/**
 * A request callback that turns the response body into a T with convert; setClass records the
 * target type.
 */
public abstract class MyCallback<T> {

    private Class<T> clazz;

    protected void setClass(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected abstract T convert(String response) throws Throwable;
}
