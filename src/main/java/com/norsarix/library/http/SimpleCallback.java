package com.norsarix.library.http;

import android.content.Context;

import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * Callback for the main server: the succeed value is the envelope's data as S, a failure is an
 * APIException. A request that never got an answer (no network, connection error) also reaches
 * onResponse, as a failure with code {@link APIException#CODE_NETWORK}.
 */
public abstract class SimpleCallback<S> extends Callback<S, APIException> {

    public SimpleCallback(Context context) {
    }

    @Override
    public void onException(Exception e) {
        Logger.e("request failed: " + e);
        onResponse(SimpleResponse.<S, APIException>newBuilder()
                .failed(new APIException(APIException.CODE_NETWORK, "网络连接失败，请检查网络"))
                .build());
    }
}
