/*
 * Error-level logging that is always on, under a fixed tag or a caller's tag; a null message
 * prints as "null".
 */
package com.norsarix.library.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
