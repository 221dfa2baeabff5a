// Stand-in for PictureSelector 2.x (that version is not served; 2.7.3 changed the API): swallows a second tap that comes too soon.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public final class DoubleUtils {

    private static final long INTERVAL = 800;
    private static long lastClickTime;

    /** True when called again within 800 ms of the previous accepted call. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    private DoubleUtils() {
    }
}
