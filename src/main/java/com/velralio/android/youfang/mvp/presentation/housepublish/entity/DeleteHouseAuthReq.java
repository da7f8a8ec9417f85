/*
 * Request body naming a user, a house and a single image id; its constructor passes
 * HousePublishAPI.delHouseAuth to setHusky on the RequestOption base.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.entity;

import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteHouseAuthReq extends RequestOption {
    public String Uid;
    public long HouseId;
    public long ImageId;

    public DeleteHouseAuthReq() {
        this.setHusky(HousePublishAPI.delHouseAuth);
    }
}
