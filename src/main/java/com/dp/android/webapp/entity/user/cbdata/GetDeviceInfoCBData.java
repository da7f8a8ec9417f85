/*
 * Groups the get_device_info reply: member, device, tracking and city parts, plus a tcwvshare
 * string.
 */
package com.dp.android.webapp.entity.user.cbdata;

import com.velralio.entity.JSDeviceData;

/**
 * The reply to get_device_info.
 */
public class GetDeviceInfoCBData {
    public MemberInfoObject memberInfo;
    public JSDeviceData deviceInfo;
    public TrackInfoObject trackInfo;
    public LocationInfoObject locationInfo;
    public String tcwvshare;
}
