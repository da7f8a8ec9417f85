/*
 * Carries the data for publishing a house listing: Baidu and Google coordinates, area and room
 * counts, text descriptions, prices, discounts, facilities and publisher details. Almost every
 * field is a boxed type, so it stays null until it is assigned, and fastjson leaves null fields
 * out of its output by default.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.DiscountItem;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 发布请求的参数
 * <p/>
 */
public class PublishHouseRequestParam extends RequestOption implements Serializable {
    public static final String TAG = "PublishHouseReq";
    private static final long serialVersionUID = 5300610177662132107L;

    public Double BaiduLon;
    public Double BaiduLat;
    public Double GoogleLon;
    public Double GoogleLat;
    public Long DistrictId;// 行政区域ID
    public Long CityId;
    public Long BusinessId;// 商圈ID
    public String ApartmentAddress;// 地址
    public Byte ApartmentResourceType;// 房源类型：整租 或合租

    public Float RoomArea;// 房间面积

    public Byte BedType;// 床的类型
    public Integer BedNum;// 床的数量
    public Integer BathroomNum;// 卫生间 数量
    public Integer BedSheetChangeType; //床单更换时间
    public String ApartmentTitle;// 标题
    public String SpecialDescription; // 房源描述
    public String ApartmentDescription; // 房源描述

    public String DoorNumber;// 门牌号
    public String TrafficDescription;// 交通描述
    public String HouseAroundDescription;// 周边描述

    public Byte SpaceType;
    public Integer PeopleNum;// 最多入住人数
    public Integer RoomNum;// 特征，多少室
    public Integer LobbyNum;// 多少厅



    public Integer BalconyNum;// 阳台个数
    public Integer CookHouseNum;// 厨房个数
    public Integer WayOfLiving;

    /**
     * The prices here are strings, while PriceRequest uses Double for the same values.
     */
    public String DailyPrice;// 日常价格
    public Byte ExistWeekendPrice;// 周末是否不同价格
    public String WeekendPrice;// 周末价格
    public String WeekendTime;// 周末日期
    public Long Id;//如果更新,修改房子
    public Integer isShow;//1表示上架，2表示下架，如果不传默认是1
    public String PublisherIp;//发布者ip
    public Long PublisherUid;//发布者Uid

    public List<DiscountItem> Discountlist;
    /**
     * NewFacilities holds facility ids as integers, while the deprecated SpecialFacilities,
     * CommunalFacilities and RoomFacilities fields are free strings.
     */
    @JSONField(name = "NewFacilities")
    public List<Integer> NewFacilities; //房源配备

    public String GuestDemandDescription; //需要房客遵守的规定
    @Deprecated
    public String SpecialFacilities; //设施服务

    public String InnerDescription; //此房东的其他房源

    public Integer SimilarHouseNum; //	可有可无
    public Integer MaxAdditionalPeopleNum; //	增加租客数量
    public String AdditionalPeoplePrice; // 每增加一位
    public Integer BathroomType;
    @Deprecated
    public String CommunalFacilities; //公共设施
    @Deprecated
    public String RoomFacilities;//房间设施

    /**
     * HTTP请求的头字段
     *
     * @param httpHeader
     */
    @Override
    public void setHttpHeader(Map<String, String> httpHeader) {
        // The method only delegates to the superclass and adds no headers of its own.
        super.setHttpHeader(httpHeader);
    }

}
