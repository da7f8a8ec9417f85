/*
 * Maps a house-detail JSON response onto public fields, each tagged with the JSON key it comes
 * from. It nests other mapped types: a HouseOtherDesc object, a list of HouseImageItem and three
 * HouseFacility lists, so fastjson fills the whole tree in one parse.
 */
package com.velralio.android.youfang.entity;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.entity.response.HouseOtherDesc;

import java.util.List;

public class HouseInfo {

    /**
     * Two coordinate pairs are kept, BaiduLongitude and BaiduLatitude beside plain Longitude and
     * Latitude, each read from its own key and never converted here.
     */
    @JSONField(name = "BaiduLongitude")
    public double BaiduLongitude;

    @JSONField(name = "Latitude")
    public double Latitude;

    @JSONField(name = "Longitude")
    public double Longitude;

    @JSONField(name = "Address")
    public String Address;

    @JSONField(name = "MaxPeopleNum")
    public int MaxPeopleNum;

    @JSONField(name = "RoomAndLobby")
    public String RoomAndLobby;

    /**
     * NumOfBeds is a String while MaxPeopleNum is an int, so any count arithmetic on beds needs
     * parsing first.
     */
    @JSONField(name = "NumOfBeds")
    public String NumOfBeds;

    /**
     * RentalType is a byte here, whereas FilterCondition keeps rental types as Integer values. A
     * value outside -128 to 127 does not fit this field.
     */
    @JSONField(name = "RentalType")
    public byte RentalType;

    @JSONField(name = "BedType")
    public int BedType;

    @JSONField(name = "HouseType")
    public int HouseType;

    /**
     * The field name differs from its JSON key, HouseOtherDescription, so the annotation alone
     * links them.
     */
    @JSONField(name = "HouseOtherDescription")
    public HouseOtherDesc HouseOtherDesc;

    @JSONField(name = "HouseImages")
    public List<HouseImageItem> HouseImages;

    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    @JSONField(name = "BookingRules")
    public List<String> BookingRules;

    @JSONField(name = "DiscountInfos")
    public List<String> DiscountInfos;

    @JSONField(name = "BaiduLatitude")
    public double BaiduLatitude;

    @JSONField(name = "IsCanCancel")
    public boolean IsCanCancel;

    @JSONField(name = "CancelRulesInner")
    public String CancelRulesInner;

    @JSONField(name = "CancelRules")
    public List<String> CancelRules;

    @JSONField(name = "RoomFacilities")
    public List<HouseFacility> RoomFacilities;

    @JSONField(name = "SpecialFacilities")
    public List<HouseFacility> SpecialFacilities;

    @JSONField(name = "CommunalFacilities")
    public List<HouseFacility> CommunalFacilities;

    @JSONField(name = "CoverPicUrl")
    public String CoverPicUrl;
}
