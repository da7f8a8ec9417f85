/*
 * Request parameters for a house detail lookup by publisher uid, house id and image tag type; the
 * constructor passes HousePublishAPI.getHouseAdminDetail to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description 正式房源详情页请求入参
 */

public class GetHouseManagerDetailReq extends RequestOption {
    /**
     * Each JSONField name fixes the fastjson key to the current spelling, so renaming a field does
     * not change the key that is serialized.
     */
    @JSONField(name = "PublisherUid")
    public long PublisherUid;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "ImgTagType")
    public int ImgTagType;

    public GetHouseManagerDetailReq() {
        this.setHusky(HousePublishAPI.getHouseAdminDetail);
    }
}
