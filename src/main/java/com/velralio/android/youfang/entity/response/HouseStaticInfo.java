/*
 * Holds the full static record of one house listing: owner, location, room counts and area, bed
 * and bath setup, facilities, coordinates, publish and review state, extra-guest pricing and
 * descriptions. Each public field is bound by JSONField to its JSON key for fastjson to fill.
 * Nested values arrive as WeekPrice, BookingNoticeInfo, HouseOtherDesc and a list of Bed.
 */
package com.velralio.android.youfang.entity.response;

import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Primitive fields such as CityId, RoomNum, BedType and Rank read as 0 when their key is absent,
 * so a real 0 cannot be told from a missing value.
 */
public class HouseStaticInfo implements Serializable {

	@JSONField(name = "Id")
	public long Id;

	@JSONField(name = "PublisherUid")
	public long PublisherUid;

	@JSONField(name = "PublisherIp")
	public String PublisherIp;

	@JSONField(name = "ApartmentTitle")
	public String ApartmentTitle;

	@JSONField(name = "ApartmentAddress")
	public String ApartmentAddress;

	/**
	 * Location comes as id and name pairs for city, district and business area; the names are
	 * taken as sent, not looked up from the ids here.
	 */
	@JSONField(name = "CityId")
	public long CityId;

	@JSONField(name = "CityName")
	public String CityName;

	@JSONField(name = "DistrictId")
	public long DistrictId;

	@JSONField(name = "DistrictName")
	public String DistrictName;

	@JSONField(name = "BusinessId")
	public long BusinessId;

	@JSONField(name = "BusinessName")
	public String BusinessName;

	@JSONField(name = "SimilarHouseNum")
	public int SimilarHouseNum;

	@JSONField(name = "ApartmentResourceType")
	public byte ApartmentResourceType;

	@JSONField(name = "ApartmentResourceTypeName")
	public String ApartmentResourceTypeName;

	@JSONField(name = "SpaceType")
	public byte SpaceType;

	@JSONField(name = "SpaceTypeName")
	public String SpaceTypeName;

	@JSONField(name = "RoomNum")
	public int RoomNum;

	@JSONField(name = "RoomArea")
	public float RoomArea;

	@JSONField(name = "LobbyNum")
	public int LobbyNum;

	@JSONField(name = "BathroomNum")
	public int BathroomNum;

	@JSONField(name = "BalconyNum")
	public int BalconyNum;

	@JSONField(name = "CookHouseNum")
	public int CookHouseNum;

	@JSONField(name = "BedNum")
	public int BedNum;

	@JSONField(name = "BedType")
	public byte BedType;

	@JSONField(name = "PeopleNum")
	public int PeopleNum;

	@JSONField(name = "BathroomType")
	public byte BathroomType;

	@JSONField(name = "WeekPrice")
	public WeekPrice WeekPrice;

	@JSONField(name = "BatchroomTypeName")
	public String BatchroomTypeName;

	/**
	 * RoomFacilities and CommunalFacilities are single strings, and the keyed forms arrive
	 * separately in RoomFacilityMap and CommunalFacilityMap.
	 */
	@JSONField(name = "RoomFacilities")
	public String RoomFacilities;

	@JSONField(name = "CommunalFacilities")
	public String CommunalFacilities;

	/**
	 * Both coordinates are primitive doubles, so a listing without them reads 0.0, 0.0.
	 */
	@JSONField(name = "BaiduLat")
	public double BaiduLat;

	@JSONField(name = "BaiduLon")
	public double BaiduLon;

	@JSONField(name = "PublishState")
	public byte PublishState;

	@JSONField(name = "PublishStateName")
	public String PublishStateName;

	@JSONField(name = "BedTypeName")
	public String BedTypeName;

	/**
	 * BedList holds per-bed entries of the publish-flow Bed type, alongside the summary BedNum,
	 * BedType and BedTypeName.
	 */
	@JSONField(name = "BedList")
	public ArrayList<Bed> BedList;

	@JSONField(name = "AdditionalPeoplePrice")
	public String AdditionalPeoplePrice;

	@JSONField(name = "MaxAdditionalPeopleNum")
	public int MaxAdditionalPeopleNum;

	/**
	 * ExamineTime, UpdateTime and PublishTime use java.sql.Date, whose toString prints only year,
	 * month and day.
	 */
	@JSONField(name = "ExamineTime")
	public Date ExamineTime;

	@JSONField(name = "ExamineStaff")
	public String ExamineStaff;

	@JSONField(name = "ExamineRemark")
	public String ExamineRemark;

	@JSONField(name = "CommunalFacilityMap")
	public HashMap<String, String> CommunalFacilityMap;

	@JSONField(name = "RoomFacilityMap")
	public HashMap<String, String> RoomFacilityMap;

	/**
	 * isShow and specialFacilityMap are the only JSON keys in this class that start in lowercase.
	 */
	@JSONField(name = "isShow")
	public byte isShow;

	@JSONField(name = "Rank")
	public int Rank;

	@JSONField(name = "BookingNoticeInfo")
	public BookingNoticeInfo BookingNoticeInfo;
	
	@JSONField(name = "UpdateTime")
	public Date UpdateTime;
	
	/**
	 * HouseOtherDescription nests a HouseOtherDesc with its own ApartmentDescription, separate
	 * from the top-level ApartmentDescription field below.
	 */
	@JSONField(name = "HouseOtherDescription")
	public HouseOtherDesc HouseOtherDescription;
	
	/**
	 * 公寓描述
	 */
	@JSONField(name = "ApartmentDescription")
	public String ApartmentDescription;
	
	/**
	 * 入住方式 1：独住，2：合住
	 */
	@JSONField(name = "WayOfLiving")
	public int WayOfLiving;
	
	@JSONField(name = "PublishTime")
	public Date PublishTime;//发表时间
	
	@JSONField(name = "BedSheetChangeType")
	public int BedSheetChangeType;//床位套更换规则 1:每次退房后，2：按入住天数(n)，3：其他
	
	@JSONField(name = "SpecialFacilities")
	public String SpecialFacilities;//特色设施
	
	@JSONField(name = "specialFacilityMap")
	public HashMap<String, String> specialFacilityMap;
}
