/*
 * Holds one apartment's detail payload as parsed by fastjson. The payload covers the error triple
 * (IsError, ErrorCode, ErrorMessage), prices, location, discounts, descriptions, landlord, images,
 * base info, booking rules, comments and two lists of other houses. Each property pairs a public
 * field with a getter and setter that carry the same JSON key, so reading and writing JSON use
 * that key rather than names derived from the accessor names. The class has no logic; callers read
 * the fields once parsing is done.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.entity.OtherHouse;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance go through Java object serialization, which succeeds
 * only if every non-null object it references can be serialized too.
 */
public class ApartmentDetailsResponse implements Serializable {
	// 是否错误
	@JSONField(name = "IsError")
	public boolean isError() {
		return this.IsError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean value) {
		this.IsError = value;
	}

	/**
	 * Primitive boolean, so it stays false when the response omits the key; a missing flag reads
	 * the same as an explicit false.
	 */
	public boolean IsError;

	// 错误代码
	@JSONField(name = "ErrorCode")
	public String getErrorCode() {
		return this.ErrorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String value) {
		this.ErrorCode = value;
	}

	public String ErrorCode;

	// 错误消息
	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return this.ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String value) {
		this.ErrorMessage = value;
	}

	public String ErrorMessage;

	// 公寓是否被收藏
	@JSONField(name = "IsCollected")
	public boolean isCollected() {
		return this.IsCollected;
	}

	@JSONField(name = "IsCollected")
	public void setIsCollected(boolean value) {
		this.IsCollected = value;
	}

	public boolean IsCollected;

	// 日价描述
	@JSONField(name = "DailyPriceDesc")
	public String getDailyPriceDesc() {
		return this.DailyPriceDesc;
	}

	@JSONField(name = "DailyPriceDesc")
	public void setDailyPriceDesc(String value) {
		this.DailyPriceDesc = value;
	}

	public String DailyPriceDesc;

	// 公寓名
	@JSONField(name = "HouseTitle")
	public String getHouseTitle() {
		return this.HouseTitle;
	}

	@JSONField(name = "HouseTitle")
	public void setHouseTitle(String value) {
		this.HouseTitle = value;
	}

	public String HouseTitle;

	// 日价格
	@JSONField(name = "TotelHousePrice")
	public Double getTotelHousePrice() {
		return this.TotelHousePrice;
	}

	@JSONField(name = "TotelHousePrice")
	public void setTotelHousePrice(Double value) {
		this.TotelHousePrice = value;
	}

	/**
	 * TotelHousePrice and TotelServicePrice are boxed Double values, so they stay null when the
	 * key is missing. Unboxing either into a double without a null check throws
	 * NullPointerException.
	 */
	public Double TotelHousePrice;

	// 服务费
	@JSONField(name = "TotelServicePrice")
	public Double getTotelServicePrice() {
		return this.TotelServicePrice;
	}

	@JSONField(name = "TotelServicePrice")
	public void setTotelServicePrice(Double value) {
		this.TotelServicePrice = value;
	}

	public Double TotelServicePrice;

	// 地址信息
	@JSONField(name = "LocationInfo")
	public LocationInfo getLocationInfo() {
		return this.LocationInfo;
	}

	@JSONField(name = "LocationInfo")
	public void setLocationInfo(LocationInfo value) {
		this.LocationInfo = value;
	}

	public LocationInfo LocationInfo;

	// 折扣优惠
	@JSONField(name = "DiscountInfos")
	public List<DiscountInfo> getDiscountInfos() {
		return this.DiscountInfos;
	}

	@JSONField(name = "DiscountInfos")
	public void setDiscountInfos(List<DiscountInfo> value) {
		this.DiscountInfos = value;
	}

	/**
	 * Each DiscountInfo entry keeps DayNum and Discount as strings. The list is null, not empty,
	 * when the key is absent.
	 */
	public List<DiscountInfo> DiscountInfos;

	// 公寓描述
	@JSONField(name = "ExtendedDescription")
	public ExtendedDescription getExtendedDescription() {
		return this.ExtendedDescription;
	}

	@JSONField(name = "ExtendedDescription")
	public void setExtendedDescription(ExtendedDescription value) {
		this.ExtendedDescription = value;
	}

	public ExtendedDescription ExtendedDescription;

	//Landlord
	@JSONField(name = "Landlord")
	public Landlord getLandlord() {
		return this.Landlord;
	}

	@JSONField(name = "Landlord")
	public void setLandlord(Landlord value) {
		this.Landlord = value;
	}

	public Landlord Landlord;


	// 房屋图片
	@JSONField(name = "HouseImages")
	public List<DetalsHouseImage> getHouseImages() {
		return this.HouseImages;
	}

	@JSONField(name = "HouseImages")
	public void setHouseImages(List<DetalsHouseImage> value) {
		this.HouseImages = value;
	}

	/**
	 * Each entry carries an ImageUrl and an ImageDesc string; the list is null when HouseImages is
	 * missing.
	 */
	public List<DetalsHouseImage> HouseImages;

	// 基本信息
	@JSONField(name = "HouseBaseInfo")
	public HouseBaseInfo getHouseBaseInfo() {
		return this.HouseBaseInfo;
	}

	@JSONField(name = "HouseBaseInfo")
	public void setHouseBaseInfo(HouseBaseInfo value) {
		this.HouseBaseInfo = value;
	}

	public HouseBaseInfo HouseBaseInfo;

	// 预定取消规则
	@JSONField(name = "BookingCancelRule")
	public BookingCancelRule getBookingCancelRule() {
		return this.BookingCancelRule;
	}

	@JSONField(name = "BookingCancelRule")
	public void setBookingCancelRule(BookingCancelRule value) {
		this.BookingCancelRule = value;
	}

	/**
	 * The defaults inside BookingCancelRule apply only to keys missing within that object. If the
	 * BookingCancelRule key itself is absent, this field is null and those defaults never exist.
	 */
	public BookingCancelRule BookingCancelRule;

	// comment
	@JSONField(name = "Comment")
	public Comment getComment() {
		return this.Comment;
	}

	@JSONField(name = "Comment")
	public void setComment(Comment value) {
		this.Comment = value;
	}

	public Comment Comment;


	/**
	 * A getter named isIdentify would otherwise yield a property named identify; the explicit key
	 * keeps it bound to IsIdentify, as with the other is-prefixed getters here.
	 */
	@JSONField(name = "IsIdentify")
	public boolean isIdentify() {
		return this.IsIdentify;
	}

	@JSONField(name = "IsIdentify")
	public void setIsIdentify(boolean value) {
		this.IsIdentify = value;
	}

	public boolean IsIdentify;

	/**
	 * OtherHouses and NearbyHouses share the OtherHouse element type, so code that handles one
	 * list's items can handle the other's.
	 */
	@JSONField(name = "OtherHouses")
	public List<OtherHouse> getOtherHouses() {
		return this.OtherHouses;
	}

	@JSONField(name = "OtherHouses")
	public void setOtherHouses(List<OtherHouse> value) {
		this.OtherHouses = value;
	}

	public List<OtherHouse> OtherHouses;

	//NearbyHouses
	@JSONField(name = "NearbyHouses")
	public List<OtherHouse> getNearbyHouses() {
		return this.NearbyHouses;
	}

	@JSONField(name = "NearbyHouses")
	public void setNearbyHouses(List<OtherHouse> value) {
		this.NearbyHouses = value;
	}

	public List<OtherHouse> NearbyHouses;

	@JSONField(name = "IsConfirm")
	public boolean isConfirm() {
		return this.IsConfirm;
	}

	@JSONField(name = "IsConfirm")
	public void setIsConfirm(boolean value) {
		this.IsConfirm = value;
	}

	public boolean IsConfirm;

	@JSONField(name = "IsCanBooking")
	public boolean isCanBooking() {
		return this.IsCanBooking;
	}

	@JSONField(name = "IsCanBooking")
	public void setIsCanBooking(boolean value) {
		this.IsCanBooking = value;
	}

	/**
	 * As with the other primitive flags, a response without IsCanBooking leaves this false.
	 */
	public boolean IsCanBooking;


}
