package com.melbelia.playtogether.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. A context that is not an Activity (e.g. the application context) gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires for a start from outside an activity.
 */
public class IntentUtil {

    public static void overlay(Context context, Class<? extends Activity> targetClazz) {
        overlay(context, targetClazz, null);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, Bundle bundle) {
        Intent intent = new Intent(context, targetClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
