// Stand-in for EasyFloat's PermissionUtils (library not served): checks the overlay permission and asks for it
// through the system settings screen, answering when the asking activity comes back.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {

    public static boolean checkPermission(Context context) {
        // Only Settings.canDrawOverlays is consulted here, without the library's per-device
        // checks, so this needs API 23 or later.
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    result.permissionResult(checkPermission(activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    result.permissionResult(checkPermission(activity));
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
