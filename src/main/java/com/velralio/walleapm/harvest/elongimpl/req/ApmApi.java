/*
 * Describes the upload endpoint for the request layer: its name, request type, queue level and
 * URL.
 */
package com.velralio.walleapm.harvest.elongimpl.req;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;

/**
 * apm上报接口，地址取ApmConfig.HOST_FIREEYE
 */
public enum ApmApi implements IHusky {
    /**
     * The only constant, with request type ReqType.JAVA_POST_BODY and queue level 0.
     */
    applog("applog", ReqType.JAVA_POST_BODY, 0);

    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    ApmApi(String name, ReqType type, int queneLev) {
        this.name = name;
        this.type = type;
        this.queneLev = queneLev;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Read on each call, so a changed HOST_FIREEYE takes effect for the next upload.
     */
    @Override
    public String getUrl() {
        return url != null ? url : "http://" + ApmConfig.HOST_FIREEYE + "/";
    }

    @Override
    public void setUrl(String url) {
        // As an enum constant this override is shared across the whole process; setting null
        // restores the default URL built from HOST_FIREEYE.
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }
}
