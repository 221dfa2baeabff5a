// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.simple;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.http.RealChain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs requests one at a time on a background thread and hands the results to the main thread, so
 * answers arrive in the order the requests were made. Requests are remembered by tag until they
 * end, so Kalle.cancel(tag) can stop them.
 */
public final class Dispatcher {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Kalle");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Object, List<Job>> TAGGED = new HashMap<>();

    private Dispatcher() {
    }

    private static final class Job {
        final Object tag;
        final Callback<?, ?> callback;
        volatile boolean ended;
        Future<?> future;

        Job(Object tag, Callback<?, ?> callback) {
            this.tag = tag;
            this.callback = callback;
        }

        /**
         * Marks the job ended; false when it had already ended. Runs on the main thread only.
         */
        boolean end() {
            if (ended) {
                return false;
            }
            ended = true;
            forget(this);
            return true;
        }
    }

    static <S, F> void perform(String url, String method, Params params, Object tag, Callback<S, F> callback) {
        KalleConfig config = Kalle.getConfig();
        // The global headers are copied now, so a header changed before this call is sent.
        Request request = new Request(url, method, config.getHeaders().copy(), params, tag);
        Job job = new Job(tag, callback);
        if (tag != null) {
            synchronized (TAGGED) {
                List<Job> jobs = TAGGED.get(tag);
                if (jobs == null) {
                    jobs = new ArrayList<>();
                    TAGGED.put(tag, jobs);
                }
                jobs.add(job);
            }
        }
        onMain(callback::onStart);
        job.future = EXECUTOR.submit(() -> execute(config, request, job, callback));
    }

    private static <S, F> void execute(KalleConfig config, Request request, Job job, Callback<S, F> callback) {
        SimpleResponse<S, F> result = null;
        Exception error = null;
        try {
            if (config.getNetwork() != null && !config.getNetwork().isAvailable()) {
                throw new IOException("The network is not available");
            }
            Response response = new RealChain(config, request).proceed(request);
            Converter converter = config.getConverter();
            if (converter != null) {
                // This stub never reads a disk cache, so fromCache is always false here, unlike
                // Kalle, whose cache modes can answer a request from its cache.
                result = converter.convert(callback.getSucceed(), callback.getFailed(), response, false);
            } else {
                result = defaultConvert(callback, response);
            }
        } catch (Exception e) {
            error = e;
        }
        final SimpleResponse<S, F> response = result;
        final Exception exception = error;
        onMain(() -> {
            if (!job.end()) {
                return;
            }
            try {
                if (exception != null) {
                    callback.onException(exception);
                } else {
                    callback.onResponse(response);
                }
            } finally {
                callback.onEnd();
            }
        });
    }

    /**
     * Without a converter, a 2xx body is the succeed value when S is String, otherwise the body
     * is the failed value when F is String.
     */
    @SuppressWarnings("unchecked")
    private static <S, F> SimpleResponse<S, F> defaultConvert(Callback<S, F> callback, Response response) {
        SimpleResponse.Builder<S, F> builder = SimpleResponse.<S, F>newBuilder()
                .code(response.code()).headers(response.headers());
        if (response.code() >= 200 && response.code() < 300 && callback.getSucceed() == String.class) {
            builder.succeed((S) response.body());
        } else if (callback.getFailed() == String.class) {
            builder.failed((F) response.body());
        }
        return builder.build();
    }

    private static void forget(Job job) {
        if (job.tag == null) {
            return;
        }
        synchronized (TAGGED) {
            List<Job> jobs = TAGGED.get(job.tag);
            if (jobs != null) {
                jobs.remove(job);
                if (jobs.isEmpty()) {
                    TAGGED.remove(job.tag);
                }
            }
        }
    }

    public static void cancel(Object tag) {
        List<Job> jobs;
        synchronized (TAGGED) {
            jobs = TAGGED.remove(tag);
        }
        if (jobs == null) {
            return;
        }
        for (Job job : jobs) {
            if (job.future != null) {
                job.future.cancel(true);
            }
            onMain(() -> {
                if (job.end()) {
                    try {
                        job.callback.onCancel();
                    } finally {
                        job.callback.onEnd();
                    }
                }
            });
        }
    }

    private static Handler mainHandler;

    private static synchronized Handler mainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }
}
