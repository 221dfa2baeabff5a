// Stand-in (tests only) for the AMap location client, a device location service: the real jar runs its
// own background looper, which Robolectric ends after each test, so a later test never hears back. This
// one answers each startLocation on the main thread with a fix in CITY, as a device set to that place.
package com.melbelia.playtogether.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    public static final String CITY = "杭州市";

    private AMapLocationListener listener;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                AMapLocation location = new AMapLocation("network");
                location.setCity(CITY);
                listener.onLocationChanged(location);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }
}
