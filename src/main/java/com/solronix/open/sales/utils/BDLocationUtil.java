package com.solronix.open.sales.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.solronix.open.sales.app.App;

import java.util.List;

/**
 * 定位服务. Stands in for the Baidu location SDK with Android's own LocationManager: it keeps the
 * newest fix from the network and GPS providers. Without the location permission it does nothing.
 */
public final class BDLocationUtil implements LocationListener {

    private static final String TAG = "BDLocationUtil";
    // Updates at most once a minute or every 100 m
    private static final long MIN_TIME_MS = 60 * 1000L;
    private static final float MIN_DISTANCE_M = 100f;

    private static BDLocationUtil sInstance;

    private Location mLocation;
    private boolean mStarted;

    private BDLocationUtil() {
    }

    public static synchronized BDLocationUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BDLocationUtil();
        }
        return sInstance;
    }

    /**
     * 开始定位. Safe to call again; a second call while running does nothing.
     */
    public synchronized void start() {
        Context context = App.instance;
        if (mStarted || context == null || !hasPermission(context)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                if (LocationManager.NETWORK_PROVIDER.equals(provider) || LocationManager.GPS_PROVIDER.equals(provider)) {
                    onLocationChanged(manager.getLastKnownLocation(provider));
                    manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                    mStarted = true;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // Permission withdrawn meanwhile, or a provider gone: no location then
            Log.w(TAG, "location unavailable: " + e.getMessage());
        }
    }

    /**
     * 最近一次定位结果, null until a fix arrives.
     */
    public synchronized Location getLocation() {
        return mLocation;
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        // A fix replaces the kept one unless it is older
        if (location != null && (mLocation == null || location.getTime() >= mLocation.getTime())) {
            mLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
