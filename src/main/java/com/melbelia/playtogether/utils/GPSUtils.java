/*
 * Keeps one shared wrapper around the system LocationManager and reads only cached fixes from it.
 * getInstance creates the wrapper once from the first caller's application context. getLngAndLat
 * then checks permission, walks the enabled providers and keeps the fix with the latest timestamp.
 * No fresh location request is made, so the result can be old.
 */
package com.melbelia.playtogether.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.Manifest;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Last known position from the system LocationManager. getLngAndLat returns the newest fix of
 * any enabled provider, or null without permission or without a fix.
 */
public class GPSUtils {

    private static GPSUtils instance;
    private final LocationManager locationManager;

    private GPSUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; the context passed
     * on later calls is ignored.
     */
    public static synchronized GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public Location getLngAndLat(Context context) {
        if (locationManager == null) return null;
        // Either permission is enough; null comes back only when both fine and coarse are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location best = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            // A strictly newer time wins: a gps fix at 1000 ms and a network fix at 1500 ms give
            // the network fix. On equal times the provider met first stays.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
