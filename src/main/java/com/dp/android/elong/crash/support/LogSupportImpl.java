/*
 * Default support object that reports no user, no location, no top activity and empty tokens and
 * version info. Only two members return real data: the device id, which DeviceIdUtil builds from
 * the stored context, and the channel id, which is read from SDKConstants.
 */
package com.dp.android.elong.crash.support;

import android.app.Activity;
import android.content.Context;

import com.dp.android.elong.crash.constants.SDKConstants;
import com.dp.android.elong.crash.utils.DeviceIdUtil;

public class LogSupportImpl implements ILogSupport {

    /**
     * Used only by getDeviceId; it may be null, in which case no device id is produced.
     */
    private Context context;

    public LogSupportImpl(Context context) {
        this.context = context;
    }

    @Override
    public long getUserCardNo() {
        return 0;
    }

    @Override
    public String getUserPhoneNo() {
        return "";
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isLocateSuccess() {
        return false;
    }

    @Override
    public String getProvinceName() {
        return "";
    }

    @Override
    public String getCityName() {
        return "";
    }

    @Override
    public String getAddressName() {
        return "";
    }

    @Override
    public double getLatitude() {
        return 0;
    }

    @Override
    public double getLongitude() {
        return 0;
    }

    @Override
    public Activity getTopActivity() {
        // Always null here, so callers must handle a missing top activity.
        return null;
    }

    @Override
    public String getSessionToken() {
        return "";
    }

    @Override
    public String getNewApiKey() {
        return "";
    }

    @Override
    public String getPluginsVersionInfo() {
        return "";
    }

    @Override
    public String getDeviceId() {
        // With a context, returns DeviceIdUtil's cached or newly built id; without one it returns
        // null rather than an empty string.
        return context != null ? DeviceIdUtil.getDeviceID(context) : null;
    }

    @Override
    public String getChannelId() {
        // Read on every call, so reassigning SDKConstants.CHANNELID changes later results.
        return SDKConstants.CHANNELID;
    }

}
