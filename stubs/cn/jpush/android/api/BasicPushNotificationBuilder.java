// Stand-in for JPush's BasicPushNotificationBuilder (push SDK, native, not served): the look of push notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
