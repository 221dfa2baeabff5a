/*
 * A process-wide switch gates error-level logging under one fixed tag.
 */
package com.norsarix.library.http;

import android.util.Log;

/**
 * Debug log, silent until setEnable(true).
 */
public class Logger {

    private static final String TAG = "Logger";
    /**
     * Volatile, so a switch made on one thread is seen by logging calls on other threads; it
     * starts false.
     */
    private static volatile boolean enable;

    public static void setEnable(boolean enable) {
        Logger.enable = enable;
    }

    public static void e(String message) {
        if (enable) {
            // String.valueOf turns a null message into the text "null".
            Log.e(TAG, String.valueOf(message));
        }
    }
}
