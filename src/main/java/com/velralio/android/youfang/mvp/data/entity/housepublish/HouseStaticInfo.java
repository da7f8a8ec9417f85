/*
 * Holds the static attributes of one house, bound from JSON by fastjson through the key named on
 * each field. It nests other entities of this package: WeekPrice, NewFacilityItem entries, the
 * BookingNoticeInfo terms, Bed entries and the HouseOtherDesc texts. Primitive fields read 0 or
 * false when their key is absent, while nested objects, lists, maps and Dates stay null. Several
 * codes come with a parallel display name, such as SpaceType with SpaceTypeName and PublishState
 * with PublishStateName.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HouseStaticInfo implements Serializable {

    @JSONField(name = "Id")
    public long Id;

    @JSONField(name = "WayOfLiving")
    public int WayOfLiving;

    @JSONField(name = "PublisherUid")
    public long PublisherUid;

    @JSONField(name = "PublisherIp")
    public String PublisherIp;

    @JSONField(name = "PublisherStateBack")
    public byte PublisherStateBack;

    @JSONField(name = "BusinessName")
    public String BusinessName;

    @JSONField(name = "BusinessId")
    public long BusinessId;

    @JSONField(name = "ApartmentResourceType")
    public byte ApartmentResourceType;

    @JSONField(name = "ApartmentResourceTypeName")
    public String ApartmentResourceTypeName;

    @JSONField(name = "NeedHouseAuth")
    public boolean NeedHouseAuth;

    @JSONField(name = "SpaceType")
    public byte SpaceType;

    @JSONField(name = "SpaceTypeName")
    public String SpaceTypeName;

    @JSONField(name = "BedType")
    public byte BedType;

    @JSONField(name = "BedTypeName")
    public String BedTypeName;

    @JSONField(name = "PeopleNum")
    public int PeopleNum;

    @JSONField(name = "BedNum")
    public int BedNum;

    @JSONField(name = "BedSheetChangeType")
    public int BedSheetChangeType;

    @JSONField(name = "ApartmentAddress")
    public String ApartmentAddress;

    /**
     * The location arrives as two independent coordinate pairs, one under Google keys and one
     * under Baidu keys, each bound on its own.
     */
    @JSONField(name = "GoogleLat")
    public double GoogleLat;

    @JSONField(name = "GoogleLon")
    public double GoogleLon;

    @JSONField(name = "BaiduLat")
    public double BaiduLat;

    @JSONField(name = "BaiduLon")
    public double BaiduLon;

    @JSONField(name = "DoorNumber")
    public String DoorNumber;

    @JSONField(name = "ApartmentTitle")
    public String ApartmentTitle;

    /**
     * This ApartmentDescription is bound from its own key, separately from the field of the same
     * name inside HouseOtherDescription.
     */
    @JSONField(name = "ApartmentDescription")
    public String ApartmentDescription;

    @JSONField(name = "CityId")
    public long CityId;

    @JSONField(name = "CityName")
    public String CityName;

    @JSONField(name = "DistrictId")
    public long DistrictId;

    @JSONField(name = "DistrictName")
    public String DistrictName;

    @JSONField(name = "RoomNum")
    public int RoomNum;

    @JSONField(name = "BathroomNum")
    public int BathroomNum;

    @JSONField(name = "LobbyNum")
    public int LobbyNum;

    @JSONField(name = "WeekPrice")
    public WeekPrice WeekPrice;

    /**
     * These three strings and the three maps below hold the deprecated form of facility data;
     * NewFacilities holds the current list.
     */
    @JSONField(name = "RoomFacilities")
    @Deprecated
    public String RoomFacilities; // 房间内设施：是否含空调,WIFI...

    @JSONField(name = "CommunalFacilities")
    @Deprecated
    public String CommunalFacilities; // 公共设施：厨房设施，BBQ..

    @JSONField(name = "SpecialFacilities")
    @Deprecated
    public String SpecialFacilities; // 房间内独有设施：吹风机，浴巾

    @JSONField(name = "RoomFacilityMap")
    @Deprecated
    public HashMap<String, String> RoomFacilityMap;

    @JSONField(name = "CommunalFacilityMap")
    @Deprecated
    public HashMap<String, String> CommunalFacilityMap;

    /**
     * The annotation names this key with a lowercase first letter, unlike the other two maps.
     */
    @JSONField(name = "specialFacilityMap")
    @Deprecated
    public HashMap<String, String> specialFacilityMap;

    @JSONField(name = "NewFacilities")
    public ArrayList<NewFacilityItem> NewFacilities;


    @JSONField(name = "BookingNoticeInfo")
    public BookingNoticeInfo BookingNoticeInfo;

    @JSONField(name = "AdditionalPeoplePrice")
    public String AdditionalPeoplePrice;

    @JSONField(name = "MaxAdditionalPeopleNum")
    public int MaxAdditionalPeopleNum;

    @JSONField(name = "Rank")
    public int Rank;

    @JSONField(name = "PublishState")
    public byte PublishState;

    @JSONField(name = "PublishStateName")
    public String PublishStateName;

    /**
     * PublishTime, UpdateTime and ExamineTime are parsed by fastjson into Date and stay null when
     * their keys are absent.
     */
    @JSONField(name = "PublishTime")
    public Date PublishTime;

    @JSONField(name = "UpdateTime")
    public Date UpdateTime;

    @JSONField(name = "ExamineTime")
    public Date ExamineTime;

    @JSONField(name = "ExamineStaff")
    public String ExamineStaff;

    @JSONField(name = "ExamineRemark")
    public String ExamineRemark;

    @JSONField(name = "SimilarHouseNum")
    public int SimilarHouseNum;

    @JSONField(name = "BathroomType")
    public byte BathroomType;

    /**
     * The key is BatchroomTypeName as spelled here, and it pairs with the BathroomType code.
     */
    @JSONField(name = "BatchroomTypeName")
    public String BatchroomTypeName;

    @JSONField(name = "RoomArea")
    public float RoomArea;

    @JSONField(name = "BalconyNum")
    public int BalconyNum;

    @JSONField(name = "CookHouseNum")
    public int CookHouseNum;

    @JSONField(name = "BedList")
    public ArrayList<Bed> BedList;

    @JSONField(name = "HouseOtherDescription")
    public HouseOtherDesc HouseOtherDescription;

    /**
     * isShow is a byte under a lowercase key and reads 0 when absent.
     */
    @JSONField(name = "isShow")
    public byte isShow;
}
