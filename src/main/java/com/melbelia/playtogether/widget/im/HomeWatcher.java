/*
 * Listens for the system broadcast sent when system dialogs close, and turns its reason extra into
 * Home-key callbacks. setOnHomePressedListener must come before startWatch: it creates the
 * receiver, and startWatch registers nothing while there is none. stopWatch unregisters the
 * receiver and swallows the error when it is not registered. Reasons other than the two known
 * values are ignored.
 */
package com.melbelia.playtogether.widget.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Reports presses of the Home key (and long presses / the recent-apps key) through the system's
 * ACTION_CLOSE_SYSTEM_DIALOGS broadcast, between startWatch and stopWatch.
 */
public class HomeWatcher {

    /**
     * The extra key and the reason values are compared by exact string match in InnerReceiver.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private final Context mContext;
    private final IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;

    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // The receiver is created once and reused, so a later listener change keeps the same
        // registered receiver; it reads mListener anew on each broadcast.
        if (mReceiver == null) mReceiver = new InnerReceiver();
    }

    public void startWatch() {
        if (mReceiver != null) {
            // From API level 33 the three-argument form with the RECEIVER_EXPORTED flag is used;
            // earlier levels have no such flag.
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mReceiver, mFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, mFilter);
            }
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            try {
                // Unregistering a receiver that was never registered, or was already removed,
                // throws IllegalArgumentException, so repeated stopWatch calls are harmless.
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
        }
    }

    private class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Broadcasts without a reason, or arriving before any listener is set, are dropped.
            if (reason == null || mListener == null) return;
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
