// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.simple;

/**
 * A callback whose failed value is the server's message text.
 */
public abstract class SimpleCallback<S> extends Callback<S, String> {

    public SimpleCallback() {
    }
}
