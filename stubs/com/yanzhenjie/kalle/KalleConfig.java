// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.RealTimeNetwork;
import com.yanzhenjie.kalle.cookie.DBCookieStore;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.cache.DiskCacheStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Global settings. The headers are live: a change made through getHeaders() reaches every request
 * performed after it.
 */
public final class KalleConfig {

    private final long connectTimeoutMillis;
    private final long readTimeoutMillis;
    private final OkHttpConnectFactory connectFactory;
    private final DBCookieStore cookieStore;
    private final DiskCacheStore cacheStore;
    private final Headers headers;
    private final RealTimeNetwork network;
    private final List<Interceptor> interceptors;
    private final Converter converter;

    private KalleConfig(Builder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        // With no factory given, this stub falls back to its own OkHttp factory; Kalle's own
        // KalleConfig defaults to its URLConnection factory instead.
        this.connectFactory = builder.connectFactory == null
                ? OkHttpConnectFactory.newBuilder().build() : builder.connectFactory;
        this.cookieStore = builder.cookieStore;
        this.cacheStore = builder.cacheStore;
        this.headers = builder.headers;
        this.network = builder.network;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.converter = builder.converter;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Headers getHeaders() {
        return headers;
    }

    public long getConnectTimeout() {
        return connectTimeoutMillis;
    }

    public long getReadTimeout() {
        return readTimeoutMillis;
    }

    public OkHttpConnectFactory getConnectFactory() {
        return connectFactory;
    }

    public DBCookieStore getCookieStore() {
        return cookieStore;
    }

    public DiskCacheStore getCacheStore() {
        return cacheStore;
    }

    public RealTimeNetwork getNetwork() {
        return network;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Converter getConverter() {
        return converter;
    }

    public static final class Builder {
        private long connectTimeoutMillis = 10_000;
        private long readTimeoutMillis = 10_000;
        private OkHttpConnectFactory connectFactory;
        private DBCookieStore cookieStore;
        private DiskCacheStore cacheStore;
        private final Headers headers = new Headers();
        private RealTimeNetwork network;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private Converter converter;

        private Builder() {
        }

        public Builder connectionTimeout(int timeout, TimeUnit unit) {
            this.connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            this.readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder connectFactory(OkHttpConnectFactory factory) {
            this.connectFactory = factory;
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder cacheStore(DiskCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.add(key, value);
            return this;
        }

        public Builder network(RealTimeNetwork network) {
            this.network = network;
            return this;
        }

        /**
         * Interceptors run in the order they are added, around the network call.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder converter(Converter converter) {
            this.converter = converter;
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
