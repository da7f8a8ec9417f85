/*
 * Holds one house entry from a product list response, filled by fastjson: each @JSONField name
 * binds a server key to a public field, and nested lists and objects become HouseTag and
 * HouseExtendInfo values. Fields the response lacks keep their Java defaults (0, 0.0, false or
 * null), except RentalType. toString renders most fields as one string.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;

import java.util.List;

public class House {

    @JSONField(name = "BedInfo")
    public String BedInfo;

    @JSONField(name = "BookingNumber")
    public String BookingNumber;

    @JSONField(name = "BusinessArea")
    public String BusinessArea;

    @JSONField(name = "CommentCount")
    public int CommentCount;

    @JSONField(name = "CommentScore")
    public float CommentScore;

    @JSONField(name = "DailyPrice")
    public double DailyPrice;

    /**
     * 当前是否有优惠信息
     * true 有
     * false 没有
     */
    @JSONField(name = "DiscountIcon")
    public boolean DiscountIcon;

    @JSONField(name = "DiscountIconDesc")
    public String DiscountIconDesc;

    /**
     * 优惠卷的信息
     */
    @JSONField(name = "DiscountIntro")
    public String DiscountIntro;


    @JSONField(name = "Distance")
    public String Distance;

    @JSONField(name = "ExtendInfo")
    public HouseExtendInfo ExtendInfo;

    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "HouseInventoryIntro")
    public String HouseInventoryIntro;

    @JSONField(name = "HouseName")
    public String HouseName;

    @JSONField(name = "Latitude")
    public double Latitude;

    @JSONField(name = "Longitude")
    public double Longitude;

    @JSONField(name = "HousePicUrl")
    public String HousePicUrl;

    /**
     * HouseTags, LandlordTags and MarketingTags share the HouseTag element type, so one tag model
     * serves all three lists; each stays null when its key is missing.
     */
    @JSONField(name = "HouseTags")
    public List<HouseTag> HouseTags;

    @JSONField(name = "IsAggregate")
    public int IsAggregate;

    @JSONField(name = "LandlordTags")
    public List<HouseTag> LandlordTags;

    /**
     * 离地的距离
     */
    @JSONField(name = "LocationDistanceIntro")
    public String LocationDistanceIntro;

    @JSONField(name = "MarketingTags")
    public List<HouseTag> MarketingTags;

    @JSONField(name = "MaxCheckInPeople")
    public int MaxCheckInPeople;

    @JSONField(name = "RecommendHouseCityName")
    public String RecommendHouseCityName;

    /**
     * Starts at -1, so a response without RentalType leaves -1 rather than 0, and a missing value
     * stays distinct from a sent 0.
     */
    @JSONField(name = "RentalType")
    public int RentalType = -1;

    public HouseViewModel houseViewModel;

    @JSONField(name = "RoomCount")
    public int RoomCount;

    @Override
    public String toString() {
        // Leaves out CommentCount, DiscountIconDesc, Latitude, Longitude and RoomCount; lists
        // print through List.toString and nested objects through their own toString, with null
        // fields shown as "null".
        return "House{" +
                "BedInfo='" + BedInfo + '\'' +
                ", BookingNumber='" + BookingNumber + '\'' +
                ", BusinessArea='" + BusinessArea + '\'' +
                ", CommentScore=" + CommentScore +
                ", DailyPrice=" + DailyPrice +
                ", Distance='" + Distance + '\'' +
                ", HouseDesc='" + HouseDesc + '\'' +
                ", HouseId=" + HouseId +
                ", HouseName='" + HouseName + '\'' +
                ", HousePicUrl='" + HousePicUrl + '\'' +
                ", MaxCheckInPeople=" + MaxCheckInPeople +
                ", RentalType=" + RentalType +
                ", HouseTags=" + HouseTags +
                ", LandlordTags=" + LandlordTags +
                ", MarketingTags=" + MarketingTags +
                ", ExtendInfo=" + ExtendInfo +
                ", HouseInventoryIntro='" + HouseInventoryIntro + '\'' +
                ", RecommendHouseCityName='" + RecommendHouseCityName + '\'' +
                ", IsAggregate=" + IsAggregate +
                ", DiscountIntro='" + DiscountIntro + '\'' +
                ", DiscountIcon=" + DiscountIcon +
                ", houseViewModel=" + houseViewModel +
                ", LocationDistanceIntro='" + LocationDistanceIntro + '\'' +
                '}';
    }
}
