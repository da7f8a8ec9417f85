/*
 * Carries the tracking part for the page as strings: app key and version, session id and count,
 * package and app names, device type, network and tag.
 */
package com.dp.android.webapp.entity.user.cbdata;

/**
 * The tracking part of get_device_info.
 */
public class TrackInfoObject {
    public String appKey;
    public String appVersion;
    public String sessionId;
    public String sessionCount;
    public String package_name;
    public String app_name;
    public String device_type;
    public String network;
    public String trackTag;
}
