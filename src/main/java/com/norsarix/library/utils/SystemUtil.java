/*
 * Reads this app's own version code from the package manager.
 */
package com.norsarix.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * The app's version code, or 0 when it cannot be read.
     */
    public static int getVesion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
