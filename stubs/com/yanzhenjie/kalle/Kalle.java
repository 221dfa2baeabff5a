// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.Dispatcher;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

/**
 * Entry point: the global configuration, request builders and cancellation by tag.
 */
public final class Kalle {

    private static volatile KalleConfig sConfig;

    private Kalle() {
    }

    public static void setConfig(KalleConfig config) {
        sConfig = config;
    }

    /**
     * The configuration given to setConfig, or a default one when none was given.
     */
    public static KalleConfig getConfig() {
        if (sConfig == null) {
            synchronized (Kalle.class) {
                if (sConfig == null) {
                    sConfig = KalleConfig.newBuilder().build();
                }
            }
        }
        return sConfig;
    }

    /**
     * A POST request whose parameters are sent as a form body.
     */
    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url, "POST");
    }

    /**
     * Cancels every running request that was given this tag; their callbacks get onCancel and
     * onEnd instead of onResponse.
     */
    public static void cancel(Object tag) {
        Dispatcher.cancel(tag);
    }
}
