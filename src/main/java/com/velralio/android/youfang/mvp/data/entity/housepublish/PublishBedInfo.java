/*
 * Request option for saving one bed of a house, carrying its type code, count, length, width and
 * publisher uid, each under its fastjson key.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class PublishBedInfo extends RequestOption {


    @JSONField(name = "HouseId")
    public long HouseId;

    /**
     * 床类型
     * 1.双人床
     * 2.单人床
     * 3.沙发床
     * 4.榻榻米
     * 5.地铺
     * 6.上下铺
     * 7.床垫
     */
    @JSONField(name = "BedType")
    public int BedType;

    @JSONField(name = "PublisherUid")
    public long PublisherUid;

    @JSONField(name = "BedNum")
    public int BedNum;

    @JSONField(name = "BedLength")
    public float BedLength;

    @JSONField(name = "BedWidth")
    public float BedWidth;


    public PublishBedInfo() {
        // Every instance gets LandlordAPI.saveHouseBed passed to setHusky at construction, before
        // any field is filled.
        setHusky(LandlordAPI.saveHouseBed);
    }

}
