/*
 * Maps landlord JSON to an id, a name and a picture URL. The id is a String here, while
 * HouseOrderEntity keeps LandloardId as a Long.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Landloard {

    @JSONField(name = "LandlordId")
    public String LandlordId;

    @JSONField(name = "LandlordName")
    public String LandlordName;

    @JSONField(name = "LandlordPicUrl")
    public String LandlordPicUrl;
}
