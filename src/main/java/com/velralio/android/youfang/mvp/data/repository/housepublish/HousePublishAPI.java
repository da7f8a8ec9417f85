/*
 * Declares the house-publishing server endpoints as IHusky constants for the network layer, each
 * holding a path string, a base string and a request type. getUrl builds the address by putting
 * Config.getServerUrl() in front of the stored base. The setters change the one process-wide
 * instance of a constant, so a change made by one caller affects every later request that uses
 * that constant.
 */
package com.velralio.android.youfang.mvp.data.repository.housepublish;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * @describe house huskies
 */

public enum HousePublishAPI implements IHusky {
    /**
     * The first argument is stored as name and the second as url, so the path lives in name and is
     * never part of what getUrl returns.
     */
    publishHouseNew("publishHouse/publishHouseNew", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    publishHouseDetail("publishHouse/publishHouseDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    publishHouseFinish("publishHouse/publishHouseFinished", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    updateHouse("houseAdmin/updateHouse", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getMinsuTypeList("publishHouse/getHouseTypeAll", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getHouseAdminList("houseAdmin/getHouseAdminList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    houseSuggestV("suggest/houseSuggestV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getAllFacilitiesList("publishHouse/getAllFacilitiesList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    updatePrice("price/updatePrice", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    publishUpdatePrice("price/publishUpdatePrice", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    publishGetPrice("price/publishGetPrice", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    publishInsertPrice("price/publishInsertPrice", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getLocationList("house/getLocationList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getHouseAdminDetail("houseAdmin/getHouseAdminDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    publishHouseAuth("publishHouse/publishHouseAuth", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    delHouseAuth("publishHouse/delHouseAuth", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getCityInfo("poi/getCityInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getCityMarker("marker/getMarker", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET)
    ;

    private String name;
    private String url;
    private ReqType type;
    /**
     * Every constant here uses the three-argument constructor, so each one starts at queue level
     * 2.
     */
    private int queueLev;

    HousePublishAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    HousePublishAPI(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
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
        // Config.getServerUrl() is called on each request rather than stored; for publishHouseNew
        // the result is that value followed by SpecialHouseConstants.SERVER_URL_HOUSE.
        return Config.getServerUrl() + url;
    }

    @Override
    public void setUrl(String url) {
        // Replaces the base for every user of this constant; getUrl still puts
        // Config.getServerUrl() in front of the new value.
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public void setQueueLev(int queueLev) {
        this.queueLev = queueLev;
    }

    @Override
    public int getQueneLev() {

        return queueLev;
    }

    @Override
    public String toString() {
        // Prints the raw url field, without the Config.getServerUrl() prefix that getUrl adds; for
        // publishHouseNew the text ends with " queneLev:2".
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
