package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 编辑床铺信息
 *
 */
public class EditBedInfo extends RequestOption {

    //发布者ID
    @JSONField(name = "PublisherUid")
    public long PublisherUid;
    //房源ID
    @JSONField(name = "HouseId")
    public long HouseId;
    //床铺ID
    @JSONField(name = "BedId")
    public long BedId;
    //床铺宽度
    @JSONField(name = "BedWidth")
    public float BedWidth;
    //床铺长度
    @JSONField(name = "BedLength")
    public float BedLength;
    //床铺类型 1：床 2：床垫
    @JSONField(name = "BedType")
    public int BedType;
    //床铺数量（只针对上面品类为床的类目）
    @JSONField(name = "BedNum")
    public int BedNum;
}
