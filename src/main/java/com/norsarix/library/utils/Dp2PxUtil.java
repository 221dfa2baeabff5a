/*
 * Converts dp to whole pixels using the screen density, rounded; for example, 10dp at density 2.75
 * gives 28.
 */
package com.norsarix.library.utils;

import android.content.Context;

public class Dp2PxUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
