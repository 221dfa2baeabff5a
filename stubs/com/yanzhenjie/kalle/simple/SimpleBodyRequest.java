// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Params;

import java.util.List;

/**
 * A request with a form body, built through {@link Api}.
 */
public class SimpleBodyRequest {

    private SimpleBodyRequest() {
    }

    /**
     * Collects the parameters and the tag, then performs the request in the background.
     */
    public static class Api {

        private final String url;
        private final String method;
        private final Params.Builder params = Params.newBuilder();
        private Object tag;

        public Api(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public Api param(String key, String value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, int value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, long value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, boolean value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, char value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, double value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, float value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, short value) {
            params.add(key, value);
            return this;
        }

        public Api param(String key, List<String> values) {
            params.add(key, values);
            return this;
        }

        /**
         * Adds every key and value of the given params.
         */
        public Api params(Params params) {
            this.params.add(params);
            return this;
        }

        public Api tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Sends the request on a background thread; the callback methods run on the main thread.
         */
        public <S, F> void perform(Callback<S, F> callback) {
            Dispatcher.perform(url, method, params.build(), tag, callback);
        }
    }
}
