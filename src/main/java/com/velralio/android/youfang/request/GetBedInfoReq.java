package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取房源床铺信息
 *
 *
 */
public class GetBedInfoReq extends RequestOption {

    //房源ID
    public long HouseId;
}
