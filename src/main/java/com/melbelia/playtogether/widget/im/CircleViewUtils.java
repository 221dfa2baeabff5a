/*
 * Attaches a BadgeHelper badge of type 0 that overlaps the target view, then shows or hides it by
 * the flag; each call builds a new helper.
 */
package com.melbelia.playtogether.widget.im;

import android.content.Context;
import android.view.View;

public class CircleViewUtils {
    public static void setPoint(View view, Context context, boolean isVISIBLE) {
        BadgeHelper badgeHelper = new BadgeHelper(context)
                .setBadgeType(0)
                .setBadgeOverlap(true);
        badgeHelper.bindToTargetView(view);
        badgeHelper.setBadgeEnable(isVISIBLE);
    }

}
