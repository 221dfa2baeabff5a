package com.melbelia.playtogether.widget.im;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the system bars, in pixels.
 */
public class StatusBar {

    /**
     * Height of the status bar from the system dimension status_bar_height, 0 when unknown.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the bottom navigation bar: the real screen height minus the height apps may use.
     */
    public static int getBottomKeyboardHeight(Activity activity) {
        if (activity == null) return 0;
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        int height = real.heightPixels - usable.heightPixels;
        return Math.max(height, 0);
    }
}
