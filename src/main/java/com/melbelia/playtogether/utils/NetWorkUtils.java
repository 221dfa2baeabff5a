/*
 * Maps the active network to one of four int codes, so callers compare against the constants. A
 * null context, a missing ConnectivityManager, no active network or a network that is not
 * connected all give NETWORK_NONE.
 */
package com.melbelia.playtogether.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: 0 = none, 1 = WiFi, 2 = mobile data, 3 = another connected network.
 * Video autoplay with the "WiFi only" setting checks for 1.
 */
public class NetWorkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    public static int getNetWorkStatus(Context context) {
        if (context == null) return NETWORK_NONE;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return NETWORK_NONE;
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any connected type besides Wi-Fi and mobile lands here.
            default:
                return NETWORK_OTHER;
        }
    }
}
