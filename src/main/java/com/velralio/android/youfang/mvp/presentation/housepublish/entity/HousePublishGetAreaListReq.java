/*
 * Request parameters for the location list, keyed by a type id and a city; the constructor passes
 * HousePublishAPI.getLocationList to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class HousePublishGetAreaListReq extends RequestOption {
    /**
     * TypeId starts as an empty string and so is never null by default, unlike CityID and
     * CityName, which stay null until set.
     */
    @JSONField(name = "TypeId")
    public String TypeId = "";
    @JSONField(name = "CityID")
    public String CityID;
    @JSONField(name = "CityName")
    public String CityName;

    public HousePublishGetAreaListReq() {
        this.setHusky(HousePublishAPI.getLocationList);
    }
}
