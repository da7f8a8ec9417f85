/*
 * Serializable apartment search request holding city, stay dates, area or map position, price, bed
 * and guest filters, sort order, paging and image size. Each property has a getter and setter
 * annotated with its capitalized JSON key; the date getters turn the Calendar fields into
 * yyyy-MM-dd strings and fill in a default when one is null, and setUserId ignores its argument.
 * The constructor picks the default stay, setFilterCondition and clearFilterCondition copy or
 * reset the filter fields, and setKeywordPara rewrites the area, text, position and sort fields
 * from a chosen keyword.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.AppConstants;
import com.velralio.android.youfang.util.CalendarUtils;
import com.velralio.android.youfang.util.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * 搜索参数model
 */
public class ApartmentSearchParam implements Serializable {

    /**
     * 按推荐排序
     */
    public static final int ORDERBY_RECOMMEND = 1;

    /**
     * 按价格升序
     */
    public static final int ORDERBY_PRICE = 2;

    /**
     * 按价格倒序
     */
    public static final int ORDERBY_PRICE_DESC = 3;

    /**
     * 按距离排序
     */
    public static final int ORDERBY_DISTANCE = 4;

    /***
     * 用户ID
     ***/
    public String UserId;

    /**
     * 城市名称
     */
    public String CityName;

    /**
     * 城市ID
     */
    public String CityID;

    /**
     * 入住时间
     */
    public Calendar CheckInDate = CalendarUtils.getNow();

    /**
     * 离店时间
     */
    public Calendar CheckOutDate = CalendarUtils.getNow();
    /**
     * 区域类型
     */
    public int AreaType;

    /**
     * 区域Id
     */
    public String AreaId;

    /**
     * 区域名称
     */
    public String AreaName;

    /**
     * 排序方式 1:推荐 2：价格升序 3：价格降序
     */
    public int OrderBy = 1;

    /**
     * 是否根据位置进行搜索
     */
    public boolean IsPosition;

    /**
     * 范围
     */
    public int Radius = 0;

    /**
     * 经度
     */
    public double Longitude;

    /**
     * 纬度
     */
    public double Latitude;

    /**
     * 页码
     */
    public int PageIndex;

    /**
     * 页面大小
     */
    public int PageSize = 15;

    /**
     * 会员等级
     */
    public int MemberLevel;

    /**
     * 智能搜索文本
     */
    public String IntelligentSearchText;

    /****
     * 公寓类型
     * ****/
    public List<Integer> RentalType;

    /**
     * 最低价格
     */
    public int LowestPrice;

    /**
     * 最高价格
     */
    public int HighestPrice;

    /**
     * 床铺数
     */
    public short NumberOfBeds = 0;

    /**
     * 入住人数
     */
    public short NumberOfPeople = 1;

    /**
     * 取图片的尺寸
     */
    public int ImageSize;

    /**
     * The field initializers have already set both dates to now. Before 06:00 the check-in moves
     * back one day while check-out stays on today, so a search at 02:00 gives a one-night stay
     * from yesterday to today; from 06:00 on both Calendars are replaced with fresh ones and
     * check-out is moved AppConstants.STAY_DAYS days ahead of today.
     */
    public ApartmentSearchParam() {
        if (CheckInDate.get(Calendar.HOUR_OF_DAY) < 6) {
            CheckInDate.add(Calendar.DATE, -1);
            CheckOutDate.add(Calendar.DATE, 0);
        } else {
            CheckInDate = CalendarUtils.getNow();
            CheckOutDate = CalendarUtils.getNow();
            CheckOutDate.add(Calendar.DATE, AppConstants.STAY_DAYS);
        }
    }

    /**** 城市名称 ****/
    @JSONField(name = "CityName")
    public String getCityName() {
        return CityName;
    }

    /**** 城市名称 ****/
    @JSONField(name = "CityName")
    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**** 城市ID ****/
    @JSONField(name = "CityID")

    public String getCityID() {
        return CityID;
    }

    /**** 城市ID ****/
    @JSONField(name = "CityID")
    public void setCityID(String cityId) {
        CityID = cityId;
    }

    /**** 最高价格 ****/
    @JSONField(name = "HighestPrice")
    public int getHighestPrice() {
        return HighestPrice;
    }

    /**** 最高价格 ****/
    @JSONField(name = "HighestPrice")
    public void setHighestPrice(int highestPrice) {
        HighestPrice = highestPrice;
    }

    /**** 最低价格 ****/
    @JSONField(name = "LowestPrice")
    public int getLowestPrice() {
        return LowestPrice;
    }

    /**** 最低价格 ****/
    @JSONField(name = "LowestPrice")
    public void setLowestPrice(int lowestPrice) {
        LowestPrice = lowestPrice;
    }

    /**** 区域ID ****/
    @JSONField(name = "AreaId")
    public String getAreaId() {
        return AreaId;
    }

    /**** 区域ID ****/
    @JSONField(name = "AreaId")
    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    /**** 区域类型 ****/
    @JSONField(name = "AreaType")
    public int getAreaType() {
        return AreaType;
    }

    /**** 区域类型 ****/
    @JSONField(name = "AreaType")
    public void setAreaType(int areaType) {
        AreaType = areaType;
    }

    /**** 区域名称 ****/
    @JSONField(name = "AreaName")
    public String getAreaName() {
        return AreaName;
    }

    /**** 区域名称 ****/
    @JSONField(name = "AreaName")
    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    /**** 范围 ****/
    @JSONField(name = "Radius")
    public int getRadius() {
        return Radius;
    }

    /**** 范围 ****/
    @JSONField(name = "Radius")
    public void setRadius(int radius) {
        Radius = radius;
    }

    /**** 入住时间 ****/
    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        // A null check-in is replaced by now and kept in the field, so this getter can change the
        // object; the date is then written with pattern yyyy-MM-dd, dropping the time of day.
        if (CheckInDate == null) {
            CheckInDate = CalendarUtils.getNow();
        }
        return DateUtils.formatDate(CheckInDate, "yyyy-MM-dd");
    }

    /**** 入住时间 ****/
    @JSONField(name = "CheckInDate")
    public void setCheckInDate(Calendar checkInDate) {
        CheckInDate = checkInDate;
    }

    /**** 离店时间 ****/
    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        // A null check-out becomes now plus a fixed 7 days, not AppConstants.STAY_DAYS as in the
        // constructor, and is stored; two null dates therefore serialize as today and seven days
        // later.
        if (CheckOutDate == null) {
            CheckOutDate = CalendarUtils.getNow();
            CheckOutDate.add(Calendar.DATE, 7);

        }
        return DateUtils.formatDate(CheckOutDate, "yyyy-MM-dd");
    }

    /**** 离店时间 ****/
    @JSONField(name = "CheckOutDate")
    public void setCheckOutDate(Calendar checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    /**** 排序方式1:推荐,2:价格升序,3:价格降序,4:距离 ****/
    @JSONField(name = "OrderBy")
    public int getOrderBy() {
        // Nothing here restricts the value to the ORDERBY_ constants 1 to 4; the field starts at
        // 1.
        return OrderBy;
    }

    /**** 排序方式1:推荐,2:价格升序,3:价格降序,4:距离 ****/
    @JSONField(name = "OrderBy")
    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }

    /**** 是否根据位置进行搜索 ****/
    @JSONField(name = "IsPosition")
    public boolean isIsPosition() {
        return IsPosition;
    }

    /**** 是否根据位置进行搜索 ****/
    @JSONField(name = "IsPosition")
    public void setIsPosition(boolean isPosition) {
        IsPosition = isPosition;
    }

    /**** 经度 ****/
    @JSONField(name = "Longitude")
    public double getLongitude() {
        return Longitude;
    }

    /**** 经度 ****/
    @JSONField(name = "Longitude")
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    /**** 纬度 ****/
    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }

    /**** 纬度 ****/
    @JSONField(name = "Latitude")
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    /**** 页面大小 ****/
    @JSONField(name = "PageSize")
    public int getPageSize() {
        // Defaults to 15, while PageIndex has no initializer and starts at 0.
        return PageSize;
    }

    /**** 页面大小 ****/
    @JSONField(name = "PageSize")
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**** 页码 ****/
    @JSONField(name = "PageIndex")

    public int getPageIndex() {
        return PageIndex;
    }

    /**** 页码 ****/
    @JSONField(name = "PageIndex")
    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    /**** 用户ID，传入的值被忽略 ****/
    @JSONField(name = "UserId")
    public void setUserId(String userId) {

    }

    /**** 用户ID ****/
    @JSONField(name = "UserId")
    public String getUserId() {
        // Only direct assignment to the public field changes this value, since setUserId discards
        // its argument.
        return UserId;
    }

    /**** 会员等级 ****/
    @JSONField(name = "MemberLevel")
    public int getMemberLevel() {
        return MemberLevel;
    }

    /**** 会员等级 ****/
    @JSONField(name = "MemberLevel")
    public void setMemberLevel(int memberLevel) {
        MemberLevel = memberLevel;
    }

    /**** 智能搜索文本 ****/
    @JSONField(name = "IntelligentSearchText")
    public String getIntelligentSearchText() {
        return IntelligentSearchText;
    }

    /**** 智能搜索文本 ****/
    @JSONField(name = "IntelligentSearchText")
    public void setIntelligentSearchText(String intelligentSearchText) {
        IntelligentSearchText = intelligentSearchText;
    }

    /**** RentalType ****/
    @JSONField(name = "RentalType")
    public List<Integer> getRentalType() {
        return RentalType;
    }

    /**** RentalType ****/
    @JSONField(name = "RentalType")
    public void setRentalType(List<Integer> rentalType) {
        RentalType = rentalType;
    }

    /**** NumberOfBeds ****/
    @JSONField(name = "NumberOfBeds")
    public short getNumberOfBeds() {
        return NumberOfBeds;
    }

    /**** NumberOfBeds ****/
    @JSONField(name = "NumberOfBeds")
    public void setNumberOfBeds(short numberOfBeds) {
        NumberOfBeds = numberOfBeds;
    }

    /**** NumberOfPeople ****/
    @JSONField(name = "NumberOfPeople")
    public short getNumberOfPeople() {
        // NumberOfPeople starts at 1 and NumberOfBeds at 0, the same values clearFilterCondition
        // restores.
        return NumberOfPeople;
    }

    /**** NumberOfPeople ****/
    @JSONField(name = "NumberOfPeople")
    public void setNumberOfPeople(short numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    /**** ImageSize ****/
    @JSONField(name = "ImageSize")

    public int getImageSize() {
        return ImageSize;
    }

    /**** ImageSize ****/
    @JSONField(name = "ImageSize")
    public void setImageSize(int imageSize) {
        ImageSize = imageSize;
    }

    /**
     * Copies the price, guest, bed and rental-type filters out of filterCondition, which must not
     * be null; area, dates, sort and paging are left untouched.
     */
    @JSONField(serialize = false)
    public void setFilterCondition(FilterCondition filterCondition) {
        HighestPrice = filterCondition.getHighestPrice();
        // A maximum above 1000 is stored as 0: 1500 becomes 0, while 1000 and 999 are kept.
        if (HighestPrice > 1000) {
            HighestPrice = 0;
        }

        LowestPrice = filterCondition.getLowestPrice();

        NumberOfPeople = filterCondition.getNumberOfPeople();
        NumberOfBeds = filterCondition.getNumberOfBeds();
        // The list reference returned by the condition is kept as is, so a later
        // clearFilterCondition empties that same list object.
        RentalType = filterCondition.getRentalType();

    }

    @JSONField(serialize = false)
    public void clearFilterCondition() {
        HighestPrice = 0;
        LowestPrice = 0;
        NumberOfPeople = 1;
        NumberOfBeds = 0;
        if (RentalType != null)
            RentalType.clear();
    }

    /**
     * Applies a chosen keyword according to its type; a null item or any type other than 1 to 5
     * and -1 changes nothing. Types 1 to 4 store the item's name and id as the area with AreaType
     * equal to the type, switch off position search and zero the coordinates. Every handled type
     * resets OrderBy to ORDERBY_RECOMMEND, replacing a distance or price sort picked earlier.
     */
    @JSONField(serialize = false)
    public void setKeywordPara(ApartmentKeyword item) {
        if (item != null) {
            switch (item.getType()) {
                case 1:
                    AreaName = item.getName();
                    AreaId = item.getId();
                    AreaType = 1;
                    IntelligentSearchText = "";
                    IsPosition = false;
                    Latitude = 0;
                    Longitude = 0;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 2:
                    AreaName = item.getName();
                    AreaId = item.getId();
                    AreaType = 2;
                    IntelligentSearchText = "";
                    IsPosition = false;
                    Latitude = 0;
                    Longitude = 0;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 3:
                    AreaName = item.getName();
                    AreaId = item.getId();
                    AreaType = 3;
                    IntelligentSearchText = "";
                    IsPosition = false;
                    Latitude = 0;
                    Longitude = 0;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 4:
                    AreaName = item.getName();
                    AreaId = item.getId();
                    AreaType = 4;
                    // Unlike types 1 to 3, type 4 also sends the name as IntelligentSearchText.
                    IntelligentSearchText = item.getName();
                    Latitude = 0.0;
                    Longitude = 0.0;
                    IsPosition = false;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case 5:
                    AreaName = item.getName();
                    AreaId = item.getId();
                    // Type 5 is a position search: AreaType becomes 5, coordinates come from the
                    // item, and IntelligentSearchText is left as it was, unlike every other
                    // handled case.
                    AreaType = item.getType();
                    IsPosition = true;
                    Latitude = item.getLat();
                    Longitude = item.getLng();
                    OrderBy = ORDERBY_RECOMMEND;
                    break;
                case -1:
                    // Type -1 keeps only the name, as IntelligentSearchText; area name and id
                    // become empty strings rather than null, AreaType becomes 0 and position
                    // search is off.
                    IntelligentSearchText = item.getName();
                    AreaName = "";
                    AreaId = "";
                    AreaType = 0;
                    Latitude = 0;
                    Longitude = 0;
                    IsPosition = false;
                    OrderBy = ORDERBY_RECOMMEND;
                    break;

                default:
                    break;
            }
        }

    }
}
