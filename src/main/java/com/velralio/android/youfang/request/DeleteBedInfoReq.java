package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 删除房源床铺信息
 *
 */
public class DeleteBedInfoReq extends RequestOption {

    //房源ID
    public long HouseId;
    //    发布者ID
    public long PublisherUid;
    //    床铺ID
    public long BedId;
    //床铺类型  1：床 2：床垫
    public int BedType;
}
