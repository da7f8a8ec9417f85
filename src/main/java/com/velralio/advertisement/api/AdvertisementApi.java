/*
 * Describes each backend endpoint as an IHusky entry with a name, URL, request type and queue
 * level; the one entry, getNewAd, sends a JAVA_GET request to the new-ad gateway URL. Enum
 * constants are shared singletons, so a setter call changes the entry for every caller in the
 * process.
 */
package com.velralio.advertisement.api;

import com.velralio.advertisement.config.AdvertisementConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum AdvertisementApi implements IHusky {
    getNewAd("app", AdvertisementConstants.SERVER_URL_NEW_AD, ReqType.JAVA_GET);


    /**
     * 接口名称
     */
    private String name;

    /**
     * 接口URL
     */
    private String url;
    /**
     * 服务器请求方式
     */
    private ReqType type;
    /**
     * 接口优先级
     */
    private int queneLev;

    /**
     * Gives a queue level of 3 when a constant supplies only name, URL and type.
     */
    AdvertisementApi(String name, String url, ReqType type) {
        this(name, url, type, 3);
    }

    AdvertisementApi(String name, String url, ReqType type, int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    /**
     * Joins the fields with spaces and ends with the queue level, e.g. name, URL and type followed
     * by "queneLev:3" for getNewAd.
     */
    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
