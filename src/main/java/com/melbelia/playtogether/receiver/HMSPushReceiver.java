/*
 * Subclass of JPush's PushReceiver that adds only a log tag and overrides nothing.
 */
package com.melbelia.playtogether.receiver;

import cn.jpush.android.service.PushReceiver;

public class HMSPushReceiver extends PushReceiver {
    private static final String TAG = HMSPushReceiver.class.getSimpleName();

}
