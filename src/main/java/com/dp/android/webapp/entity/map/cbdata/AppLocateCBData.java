/*
 * Bundles the app_locate reply: where the device is, the place the user picked, the usual city,
 * and a location switch string.
 */
package com.dp.android.webapp.entity.map.cbdata;

/**
 * The reply to app_locate.
 */
public class AppLocateCBData {
    public LocationInfo locationInfo;
    public SelectedPlaceInfo selectedPlaceInfo;
    public UsualPlaceInfo permanentPlaceInfo;
    public String locationSwitch;
}
