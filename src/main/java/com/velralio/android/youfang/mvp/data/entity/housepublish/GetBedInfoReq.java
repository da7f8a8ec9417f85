/*
 * Request for a house's bed data, bound to LandlordAPI.getBedInfo on construction; HouseId stays 0
 * unless set.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetBedInfoReq extends RequestOption {

    public long HouseId;

    public GetBedInfoReq(){
        setHusky(LandlordAPI.getBedInfo);
    }

}
