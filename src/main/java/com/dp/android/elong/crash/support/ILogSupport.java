/*
 * Declares the data a host app supplies to the logging code: login identity, location, the top
 * activity, session token, API key, channel, plugin versions and device id. An implementation
 * returns placeholder values when it has nothing better, as LogSupportImpl does for most members.
 */
package com.dp.android.elong.crash.support;

import android.app.Activity;

public interface ILogSupport {

    /**
     * 用户登录的cardNo
     */
    long getUserCardNo();

    /**
     * 用户登录的手机号码
     */
    String getUserPhoneNo();

    /**
     * 是否登陆了
     */
    boolean isLogin();

    /**
     * 用户定位是否成功 （具有经纬度信息）
     */
    boolean isLocateSuccess();

    /**
     * 用户定位的省份
     */
    String getProvinceName();

    /**
     * 用户定位的城市
     */
    String getCityName();

    /**
     * 用户定位的地址详细信息
     */
    String getAddressName();

    /**
     * 用户定位的纬度
     */
    double getLatitude();

    /**
     * 用户定位的经度
     */
    double getLongitude();

    /**
     * 获取当前最顶部的一个activity，没有则返回null
     */
    Activity getTopActivity();

    /**
     * 获取app的会员token
     */
    String getSessionToken();

    /**
     * 获取app的新api key
     */
    String getNewApiKey();

    /**
     * 渠道Id
     */
    String getChannelId();

    /**
     * 获取插件版本信息
     */
    String getPluginsVersionInfo();

    /**
     * 获取设备ID
     */
    String getDeviceId();
}
