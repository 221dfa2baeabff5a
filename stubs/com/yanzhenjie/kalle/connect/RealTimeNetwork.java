// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the system, at the moment of each request, whether a network is connected.
 */
public class RealTimeNetwork {

    private final ConnectivityManager manager;

    public RealTimeNetwork(Context context) {
        this.manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isAvailable() {
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
