/*
 * Wraps the AMap location client behind one lazily created shared instance. Each getLocation call
 * first tears down any previous client. It then builds a fresh client on the application context
 * in high-accuracy mode, attaches the given listener and starts it. stopLocation only pauses
 * whichever client is current and leaves it in place.
 */
package com.melbelia.playtogether.utils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melbelia.playtogether.app.AppApplication;

/**
 * describe：定位
 */

public class LocationUtil {
    //声明mlocationClient对象
    private AMapLocationClient mlocationClient;

    private static LocationUtil locationUtil;


    public static LocationUtil get() {
        // Created on the first call and reused afterwards, so every caller shares the one client
        // field.
        if (locationUtil == null) {
            locationUtil = new LocationUtil();
        }
        return locationUtil;
    }


    /**
     * 获取定位
     */
    public void getLocation(AMapLocationListener locationListener) {
        // Stopping and destroying the old client first means only the newest listener receives
        // results; an earlier caller's listener stops hearing updates.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(AppApplication.getApplication());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mlocationClient.setLocationListener(locationListener);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Stops without destroying, so the client object stays and is destroyed by the next
     * getLocation. Does nothing if getLocation was never called.
     */
    public void stopLocation(){
        if (mlocationClient != null)
            mlocationClient.stopLocation();
    }
}
