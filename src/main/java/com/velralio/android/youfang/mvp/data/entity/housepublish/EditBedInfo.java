/*
 * Request that updates one bed of a house, bound to LandlordAPI.upHouseBed on construction. Its
 * length is annotated with the key BedLength, while Bed reads its length from BedLenght.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class EditBedInfo extends RequestOption {
    @JSONField(name = "BedId")
    public long BedId;
    @JSONField(name = "BedLength")
    public float BedLength;
    @JSONField(name = "BedNum")
    public int BedNum;
    @JSONField(name = "BedType")
    public int BedType;
    @JSONField(name = "BedWidth")
    public float BedWidth;
    @JSONField(name = "HouseId")
    public long HouseId;
    @JSONField(name = "PublisherUid")
    public long PublisherUid;

    public EditBedInfo() {
        this.setHusky(LandlordAPI.upHouseBed);
    }


}
