// Stand-in for LiveEventBus 1.7 (that API is not served; the served 1.8 has another): a small working
// event bus over LiveData, with the members the code calls.
package com.jeremyliao.liveeventbus;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private final Map<String, Observable<?>> channels = new HashMap<>();

    public static LiveEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Observable<?> channel = channels.get(key);
        if (channel == null) {
            channel = new Observable<T>();
            channels.put(key, channel);
        }
        return (Observable<T>) channel;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    public Config config() {
        return new Config();
    }

    /** Accepts the bus settings the app makes; events stay inside this process. */
    public static class Config {
        public Config supportBroadcast(Context context) {
            return this;
        }

        public Config lifecycleObserverAlwaysActive(boolean active) {
            return this;
        }

        public Config autoClear(boolean clear) {
            return this;
        }
    }

    /** One channel: observers see only the events posted after they subscribed. */
    public static class Observable<T> {
        private final MutableLiveData<T> data = new MutableLiveData<>();
        private volatile int version;

        public void post(T value) {
            version++;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.setValue(value);
            } else {
                data.postValue(value);
            }
        }

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            final int start = version;
            data.observe(owner, new Observer<T>() {
                private int seen = start;

                @Override
                public void onChanged(T value) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
