// Stand-in for JPush's PushReceiver (push SDK, not served): the SDK's system-event receiver; no push service
// runs here, so it ignores what it receives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
