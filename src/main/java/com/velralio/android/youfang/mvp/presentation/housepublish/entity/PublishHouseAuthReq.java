/*
 * Request body naming a user, a house and a list of image ids, where DeleteHouseAuthReq carries a
 * single ImageId; the constructor passes HousePublishAPI.publishHouseAuth to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.entity;

import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class PublishHouseAuthReq extends RequestOption {
    public String Uid;
    public long HouseId;
    public List<Long> ImageIdList;

    public PublishHouseAuthReq() {
        this.setHusky(HousePublishAPI.publishHouseAuth);
    }
}
