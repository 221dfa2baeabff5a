// Stand-in for JPush's JPushInterface (push SDK, native, not served): a push service with no network; it keeps
// the settings and the alias the app gives it and never delivers a push.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /** Binds this device to {@code alias} (request number {@code sequence}). */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
