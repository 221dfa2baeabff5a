// Stand-in for the Easemob helpdesk (Kefu) kit's NotificationUtils (not served): posts a notification through the system's NotificationManager.
package com.hyphenate.helpdesk.easeui.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationUtils {
    private static final String CHANNEL_ID = "chat_message";

    private final Context context;
    private final NotificationManager manager;
    private int defaults = NotificationCompat.DEFAULT_ALL;
    private PendingIntent contentIntent;

    public NotificationUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /** Sound / vibration flags (Notification.DEFAULT_*). */
    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public void sendNotification(int notifyId, String title, String content, int smallIcon) {
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(defaults);
        if (contentIntent != null) b.setContentIntent(contentIntent);
        manager.notify(notifyId, b.build());
    }
}
