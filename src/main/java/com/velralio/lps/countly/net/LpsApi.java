/*
 * Defines the single LPS endpoint as an IHusky, sent as a JAVA_POST_BODY request at queue level 1.
 */
package com.velralio.lps.countly.net;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.lps.countly.LpsStatistics;

/**
 * LPS上报接口，地址取LpsConfig的服务地址
 */
public enum LpsApi implements IHusky {
    addFlowData("lps/addFlowData", ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;

    LpsApi(String name, ReqType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        // A URL set through setUrl wins. Otherwise the URL comes from LpsStatistics.getConfig,
        // which throws IllegalStateException if init has not run.
        return url != null ? url : LpsStatistics.getConfig().getServerUrl();
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return 1;
    }
}
