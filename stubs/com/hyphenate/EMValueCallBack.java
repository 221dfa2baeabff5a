// Stand-in for the Easemob IM SDK's EMValueCallBack (native SDK not runnable on the JVM): an asynchronous result with a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
