/*
 * Request option holding the full set of house fields sent when publishing a listing: location,
 * counts, descriptions, prices, discounts and facility ids. Id is set only when an existing house
 * is modified. Almost every field is a boxed type, so any of them can stay null, which is kept
 * distinct from zero.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PublishHouseRequestParam extends RequestOption implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 5300610177662132107L;
    /**
     * 此tag 用于打印log方便查询
     */
    public static final String TAG = "";
    /* 修改房源才需要传id */
    public Long Id;
    /**
     * Area ids are Long, so an unset id is null rather than 0.
     */
    public Long BusinessId;
    public Long CityId;
    public Long DistrictId;
    /**
     * Counts are Integer, so zero and unset differ: 0 versus null.
     */
    public Integer PeopleNum;
    public Integer RoomNum;
    public Integer BedNum;
    public Integer BathroomNum;
    /**
     * Two independent latitude/longitude pairs, one per map coordinate system; nothing in this
     * class keeps them consistent.
     */
    public Double GoogleLat;
    public Double GoogleLon;
    public Double BaiduLat;
    public Double BaiduLon;
    /**
     * Byte-typed codes can hold only values from -128 to 127.
     */
    public Byte ApartmentResourceType;
    public Byte BedType;
    public String DoorNumber;
    /* ApartmentAddress
     * 房源的详细地址，中文地址
     * 该字段传空
     * */
    public String ApartmentAddress;
    public String ApartmentTitle;
    public String ApartmentDescription;
    public Integer SimilarHouseNum;
    public Integer CookHouseNum;
    public Integer BalconyNum;
    public String SpecialDescription;
    public Float RoomArea;
    public String PublisherIp;
    public Long PublisherUid;
    /**
     * 是否上线
     * 0：下线
     * 1：上线
     */
    public Integer isShow;
    public Integer LobbyNum;
    /**
     * 床单的更换频次，整型
     */
    public Integer BedSheetChangeType;
    /**
     * 浴室的类型：整型
     */
    public Integer BathroomType;
    /**
     * 客人在房子里的生活方式  整型
     */
    public Integer WayOfLiving;

    /**
     * 更好的为客人安排住宿方式：字符串
     */
    public String InnerDescription;
    /**
     * 房子周围情况：字符串
     */
    public String HouseAroundDescription;
    /**
     * 交通方式：字符串
     */
    public String TrafficDescription;
    /**
     * 是否存在周末调价
     */
    public Byte ExistWeekendPrice;
    /**
     * 每日价格
     */
    public String DailyPrice;
    /**
     * 周末价格
     */
    public String WeekendPrice;
    /**
     * 周末日期 格式如 5,6,7 （周五，周六，周日）
     */
    public String WeekendTime;
    /**
     * 特殊设施
     */
    @Deprecated
    public String SpecialFacilities;
    /**
     * 公共部分特殊设施
     */
    @Deprecated
    public String CommunalFacilities;
    /**
     * 房间特殊设施
     */
    @Deprecated
    public String RoomFacilities;

    /**
     * 最大额外入住人数
     */
    public Integer MaxAdditionalPeopleNum;

    /**
     * 额外入住的收费标准
     */
    public String AdditionalPeoplePrice;
    /**
     * 对客人的特殊要求
     */
    public String GuestDemandDescription;
    /**
     * 租住空间
     */
    public Byte SpaceType;
    /**
     * 打折列表
     */
    public List<DiscountItem> Discountlist;

    /**
     * 新版房间设施
     * 根据设备id给出
     */
    @JSONField(name = "NewFacilities")
    public List<Integer> NewFacilities;

    /**
     * Only delegates to RequestOption, so headers are handled exactly as in the parent.
     */
    @Override
    public void setHttpHeader(Map<String, String> httpHeader) {
        super.setHttpHeader(httpHeader);
    }
}
