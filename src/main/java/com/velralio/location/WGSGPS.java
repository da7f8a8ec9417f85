/*
 * Gets one raw position from the Android LocationManager and reports it through a callback; as a
 * GPSStrategy it returns the coordinates unchanged with 0 appended. One instance is kept, holding
 * the application context. getWGSLngAndLat calls the listener at most once: with null when
 * location permission is missing or on SecurityException, with the last known GPS fix when no
 * usable provider is enabled, and otherwise with the next fix from requestSingleUpdate.
 */
package com.velralio.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Plain (WGS84) positions from the system's location service. As a GPSStrategy it passes the
 * position on as it is, marked as WGS84 (third slot 0).
 */
public class WGSGPS implements GPSStrategy {

    /**
     * Hears one position; null when none could be had.
     */
    public interface WGSLocationListener {
        void onReceiveLocation(Location location);
    }

    private static WGSGPS instance;

    private final Context context;

    private WGSGPS(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WGSGPS getInstance(Context context) {
        // Only the first caller's context is used; later ones are ignored.
        if (instance == null) {
            instance = new WGSGPS(context);
        }
        return instance;
    }

    @Override
    public double[] getLngAndLat(double longitude, double latitude) {
        return new double[] {longitude, latitude, 0};
    }

    /**
     * Asks the system for one position (GPS, else network), on the main thread's looper.
     */
    public void getWGSLngAndLat(final WGSLocationListener listener) {
        // Either fine or coarse permission is enough to continue.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            listener.onReceiveLocation(null);
            return;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // This can be false only when GPS is off, so it really tests the network provider;
            // with both off, the stored GPS fix, possibly null, is reported.
            if (!lm.isProviderEnabled(provider)) {
                listener.onReceiveLocation(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                return;
            }
            // The main looper is passed so the fix is delivered on the UI thread, whatever thread
            // made the call.
            lm.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onReceiveLocation(location);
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
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.onReceiveLocation(null);
        }
    }
}
