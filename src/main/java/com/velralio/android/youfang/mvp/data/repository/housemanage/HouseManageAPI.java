/*
 * Describes the house-management server endpoints as IHusky entries. Each constant carries a
 * relative path, which becomes its name, plus a base-path constant, a request type and a queue
 * level. getUrl joins Config.getServerUrl() with the stored base path, so the relative path is
 * available only through getName. Constants built with the three-argument constructor get queue
 * level 2.
 */
package com.velralio.android.youfang.mvp.data.repository.housemanage;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum HouseManageAPI implements IHusky {

    /**
     * The list, preview and calendar reads use JAVA_GET; the cancel and update calls use
     * JAVA_POST_URL.
     */
    houseListData("houseAdmin/getHouseAdminList", SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    housePreData("houseAdmin/getHouseAdminPreview", SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    cancelHouse("houseAdmin/cancelHouse", SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),

    getLandlordCalendar("calendar/getLandlordCalendar",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    updateInventoryState("inventory/updateInventoryState", SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),

    updatePrice("price/updatePrice", SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    updateInventoryConfirm("inventory/updateInventoryConfirm", SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),

    ;

    private String name;
    private String url;
    private ReqType type;
    /**
     * Returned by getQueneLev. It is 2 unless the four-argument constructor or setQueueLev sets
     * another value.
     */
    private int queueLev;

    HouseManageAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    HouseManageAPI(String name, String url, ReqType type, int level) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = level;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so this setter and the others change the
     * endpoint for every holder of the constant for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // The stored url is only a base. For houseListData the result is Config.getServerUrl()
        // followed by SERVER_URL_HOUSE, and the "houseAdmin/getHouseAdminList" path stays in name.
        return Config.getServerUrl() + url;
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

    public void setQueueLev(int level) {
        this.queueLev = level;
    }

    @Override
    public int getQueneLev() {
        return queueLev;
    }

    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }


}
