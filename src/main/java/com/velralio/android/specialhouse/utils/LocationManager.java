package com.velralio.android.specialhouse.utils;

import android.content.Context;

import com.velralio.utils.BDLocationManager;

/**
 * Location state of the app.
 */
public class LocationManager {

    /**
     * True when the location service holds a located position.
     */
    public static boolean isLocateSuccess(Context context) {
        return BDLocationManager.getInstance().isLocateSuccess();
    }
}
