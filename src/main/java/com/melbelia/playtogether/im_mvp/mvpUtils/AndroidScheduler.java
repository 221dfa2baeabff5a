package com.melbelia.playtogether.im_mvp.mvpUtils;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * RxJava 1 scheduler that runs work on the Android main thread, for observeOn in the Retrofit utils.
 */
public class AndroidScheduler {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN_HANDLER::post);

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
