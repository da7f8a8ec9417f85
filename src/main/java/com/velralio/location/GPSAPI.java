/*
 * Lists the location-related network requests. Each entry has a name, a path or full URL, a
 * request type and a queue priority level that defaults to 0. getUrl builds the final address,
 * adding a server prefix chosen by debug mode to relative paths.
 */
package com.velralio.location;

import android.text.TextUtils;

import com.dp.android.elong.crash.constants.AppConstants;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.utils.LogUtil;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 定位相关的网络请求接口定义，queneLev 为请求在队列中的优先级
 */

public enum GPSAPI implements IHusky {

    getHotelDestinationSug("address", "reverse/", ReqType.JAVA_GET),
    postHotelpagePerformance("pagePerformance", "http://fireeye2.example/app/", ReqType.JAVA_POST_BODY),
    ;

    /**
     * Base address used for relative paths when BaseConstants.appDebugMode is on.
     */
    public static final String SERVER_URL_GRAY_2 = "http://10.39.34.70:8080/";// 内网
    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    /**
     * Entries declared without a level get queue level 0.
     */
    private GPSAPI(String name, String url, ReqType type) {
        this(name, url, type, 0);
    }

    private GPSAPI(String name, String url, ReqType type, int queneLev) {
        this.setName(name);
        this.setUrl(url);
        this.setType(type);
        this.setQueneLev(queneLev);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        StringBuilder url = new StringBuilder();
        // 完整地址不需要加前面的server

        if (!TextUtils.isEmpty(this.url) && this.url.contains("http://")) {
            if (BaseConstants.appDebugMode) {
                url.append(this.url);
            } else {
                url.append(this.url);
            }
        }
        else {
            if (BaseConstants.appDebugMode) {
                url.append(SERVER_URL_GRAY_2);
                url.append(this.url);
            } else {
                url.append(AppConstants.SERVER_URL);
                url.append(this.url);
            }
        }

        // Every computed URL is logged at error level.
        LogUtil.e("-----getUrl--" + url.toString());
        return url.toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    /**
     * Uses the raw url field, so relative paths appear without their server prefix.
     */
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
