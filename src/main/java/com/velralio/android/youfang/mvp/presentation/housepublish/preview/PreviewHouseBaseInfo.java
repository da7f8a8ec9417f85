/*
 * Core attributes of a listing, reached through PreviewResponse.HouseBaseInfo and parsed by
 * fastjson. Many numeric-looking values, such as MaxOccupancy, NumberOfRoom and HouseTypeCode,
 * arrive as strings for the caller to parse. Facilities come two ways: Facilities is a flat list
 * of PreviewDetailsFacility, while NewFacilities groups entries by type and those entries also
 * carry charge data.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewHouseBaseInfo implements Serializable {

    /**
     * Initialized to 0, the same value an int gets anyway, so a missing key and an explicit 0 look
     * alike.
     */
    @JSONField(name = "ChannelId")
    public int ChannelId = 0;
    @JSONField(name = "AreaDesc")
    public String AreaDesc;


    @JSONField(name = "BathroomTypeDesc")
    public String BathroomTypeDesc;

    @JSONField(name = "BedTypeDesc")
    public String BedTypeDesc;

    //  床位信息数组，BedDataArray[0]: 1 卧室      BedDataArray[1]: 2 大床    BedDataArray[2]: 3  床数量
    @JSONField(name = "BedDataArray")
    public ArrayList<String> BedDataArray;

    @JSONField(name = "BedSheetInfo")
    public String BedSheetInfo;

    @JSONField(name = "CheckInIntro")
    public String CheckInIntro;

    @JSONField(name = "CoverPicUrl")
    public String CoverPicUrl;
    @JSONField(name = "Floor")
    public String Floor;


    @JSONField(name = "Facilities")
    public List<PreviewDetailsFacility> Facilities;
    //    酒店id  是公寓的唯一id
    @JSONField(name = "HotelId")
    public String HotelId;
    //    房子id
    @JSONField(name = "HouseId")
    public String HouseId;
    //    房屋类型
    @JSONField(name = "HouseType")
    public String HouseType;

    //房源类型：0=民宿套房，1=民宿分享房，2=公寓套房，3=公寓分享房
    @JSONField(name = "HouseTypeCode")
    public String HouseTypeCode;
    //    位置信息
    @JSONField(name = "LocationDesc")
    public String LocationDesc;

    //    最大可入住
    @JSONField(name = "MaxOccupancy")
    public String MaxOccupancy;


    @JSONField(name = "NumberOfBedDesc")
    public String NumberOfBedDesc;
    @JSONField(name = "NumberOfRoom")
    public String NumberOfRoom;


    @JSONField(name = "RatePlanId")
    public String RatePlanId;
    //    出租 类型
    @JSONField(name = "RentalTypeCode")
    public String RentalTypeCode;
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;


    @JSONField(name = "NewFacilities")
    public List<PreviewNewFacilities> NewFacilities;


    /**
     * Tag strings for display; a missing key leaves this null, while an empty JSON array gives an
     * empty list.
     */
    @JSONField(name = "HotTags")
    public List<String> HotTags;
}
