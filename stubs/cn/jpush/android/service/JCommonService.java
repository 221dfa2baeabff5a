// Stand-in for JPush's JCommonService (push SDK, not served): the SDK's bindable service; it does nothing here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
