/*
 * Carries a house listing to publish as public fields on a RequestOption: area, space and living
 * type, room, bed and bathroom counts, location by city, district and business area, two
 * coordinate pairs, facilities, descriptions, prices and discounts.
 */
package com.velralio.android.youfang.request;

import com.velralio.android.youfang.entity.DiscountItem;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 房源发布请求
 */
public class PublishHouseRequestParam extends RequestOption implements Serializable {
    public static final String TAG = "PublishHouseRequestParam";
    private static final long serialVersionUID = 5300610177662132107L;
    /**
     * Boxed fields such as this one start as null, so an unset value stays apart from zero.
     */
    public Long Id;
    public Float RoomArea;
    public Byte SpaceType;
    public Integer WayOfLiving;
    public Long CityId;
    public Long DistrictId;
    public Long BusinessId;
    public Integer RoomNum;
    public Integer BathroomType;
    public Integer BedNum;
    public Integer BathroomNum;
    public Integer BalconyNum;
    public Integer LobbyNum;
    public Integer CookHouseNum;
    public Integer PeopleNum;
    /**
     * The location is held twice, as a Baidu pair and a Google pair of longitude and latitude.
     */
    public Double BaiduLon;
    public Double BaiduLat;
    public Double GoogleLon;
    public Double GoogleLat;
    public Long PublisherUid;
    public Integer SimilarHouseNum;
    public Byte BedType;
    public String PublisherIp;
    public Integer MaxAdditionalPeopleNum;
    public String AdditionalPeoplePrice;
    public Byte ApartmentResourceType;


    public Integer BedSheetChangeType;

    public String RoomFacilities;
    public String  CommunalFacilities;
    public String  SpecialFacilities;
    public String ApartmentTitle;
    public String ApartmentDescription;
    public String ApartmentAddress;
    public String HouseAroundDescription;
    public String GuestDemandDescription;
    public String DailyPrice; //每日价格
    public String WeekendPrice;  //周末房价
    public Byte ExistWeekendPrice;  //是否存在周末房价0为不存在  1为存在
    public String WeekendTime;
    /**
     * Discount entries for the listing; like the other object fields it is null until assigned.
     */
    public List<DiscountItem> Discountlist;

    /**
     * Only forwards to RequestOption, so headers are handled as for other requests.
     */
    @Override
    public void setHttpHeader(Map<String, String> header) {
        super.setHttpHeader(header);
    }

}
