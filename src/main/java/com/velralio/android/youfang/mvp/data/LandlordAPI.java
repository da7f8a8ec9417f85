/*
 * Lists the landlord-side server endpoints as enum constants that request objects pass to
 * setHusky, each holding a path, a base-URL constant and a request type behind the IHusky
 * interface. Every constant here uses the three-argument constructor, so each gets queue level 2.
 * The first argument is stored as name, the second as url. Enum constants are single shared
 * instances, so any setter call changes that endpoint for every later request in the process.
 */
package com.velralio.android.youfang.mvp.data;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum LandlordAPI implements IHusky {

    rollBackImageList("image/rollBackImageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getAllCityList("house/getCityListAll", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getAuthState("account/getAuthState", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    editImageInfo("image/editImageInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    deleteImage("image/deleteImage", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    batchEditImageSort("publishHouse/batchEditImageSort", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getBedInfo("bed/getHouseBedInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    deleteHouseBed("bed/deleteHouseBed", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    upHouseBed("bed/upHouseBed", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    saveHouseBed("bed/saveHouseBed", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    saveRequirementByHouse("publishHouse/saveRequirementByHouse", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    ;

    private String name;
    private String url;
    private ReqType type;
    private int queueLev;

    /**
     * Fixes the queue level at 2; all constants above are built through this path.
     */
    LandlordAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    LandlordAPI(String name, String url, ReqType type, int queueLev) {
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
        // Evaluates Config.getServerUrl() on every call and appends the stored url
        // (SERVER_URL_HOUSE for each constant here); the path kept in name is not added.
        return Config.getServerUrl() + this.url;
    }

    @Override
    public void setUrl(String url) {
        // Replaces only the stored base segment, since getUrl still prepends
        // Config.getServerUrl().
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
        return this.queueLev;
    }

    @Override
    public String toString() {
        // For deleteImage this prints image/deleteImage, then the stored url without the server
        // prefix, then JAVA_POST_URL and queneLev:2.
        return this.name + " " + this.url + " " + this.type + " queneLev:" + getQueneLev();
    }
}
