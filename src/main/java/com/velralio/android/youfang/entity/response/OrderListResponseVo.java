/*
 * Models one order record read through fastjson: order and group-order ids, apartment, stay dates,
 * amounts, guest and landlord contacts, status codes, note, image and comment flag. Every field is
 * public and also has a getter and setter. Each accessor pair carries a @JSONField name equal to
 * the field name, so the capitalized JSON key maps to the same value whether fastjson goes through
 * the accessors or the field. Money values stay strings exactly as received, and no accessor
 * parses, rounds or validates them.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderListResponseVo {
	// 订单ID
	public String OrderId;

	// 团购订单ID
	public String GorderId;
	// 房源ID
	public Long ApartmentId;
	// 房源名称
	public String ApartmentName;
	// 入住日期
	public String ArriveDate;
	// 离店日期
	public String LeaveDate;
	// 团购订单总金额
	public String GorderAmount;
	// 本次支付金额
	public String GpayAmount;
	// 本次支付原始金额
	public String OriginalGpayAmount;
	// 为本次支付节省的金额
	public String GsaveAmount;
	// 手续费
	public String Gfee;
	// 住客姓名
	public String CustomName;
	// 入住间数
	public Integer CustomCount;
	// 住客手机号
	public String LodgerMobile;
	// 住客姓名
	public String LodgerName;
	// 房主ID
	public Long LandloardId;
	// 房主姓名
	public String LandlordName;
	// 房主电话
	public String LandlordMobile;
	// 订单状态
	public Integer OrderStatus;
	// 支付状态
	public Integer PayStatus;

	// 订单状态描述
	public String OrderStatusDesc;

	// 订单留言
	public String Note;

	// 房源图片
	public String ImageUrl;

	// 返回的住客ID
	public Long LodgerId;

	// 是否已评论
	public Integer IsComment;

	/**
	 * The annotation fixes the JSON key to OrderId for both reading and writing, so it does not
	 * depend on the key fastjson would derive from the method name.
	 */
	@JSONField(name = "OrderId")
	public String getOrderId() {
		return OrderId;
	}

	/**
	 * The setter repeats the same name so deserialization maps the OrderId key here. A rename must
	 * change the field and both the getter and setter annotations together.
	 */
	@JSONField(name = "OrderId")
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	@JSONField(name = "GorderId")
	public String getGorderId() {
		return GorderId;
	}

	@JSONField(name = "GorderId")
	public void setGorderId(String gorderId) {
		GorderId = gorderId;
	}

	/**
	 * ApartmentId is a boxed Long, so it stays null when the key is absent. A caller unboxing it
	 * to long would then throw NullPointerException.
	 */
	@JSONField(name = "ApartmentId")
	public Long getApartmentId() {
		return ApartmentId;
	}

	@JSONField(name = "ApartmentId")
	public void setApartmentId(Long apartmentId) {
		ApartmentId = apartmentId;
	}

	@JSONField(name = "ApartmentName")
	public String getApartmentName() {
		return ApartmentName;
	}

	@JSONField(name = "ApartmentName")
	public void setApartmentName(String apartmentName) {
		ApartmentName = apartmentName;
	}

	@JSONField(name = "ArriveDate")
	public String getArriveDate() {
		return ArriveDate;
	}

	@JSONField(name = "ArriveDate")
	public void setArriveDate(String arriveDate) {
		ArriveDate = arriveDate;
	}

	@JSONField(name = "LeaveDate")
	public String getLeaveDate() {
		return LeaveDate;
	}

	@JSONField(name = "LeaveDate")
	public void setLeaveDate(String leaveDate) {
		LeaveDate = leaveDate;
	}

	/**
	 * Amounts such as GorderAmount are kept as text. Any arithmetic must parse them at the call
	 * site, and that parsing throws on null or non-numeric text.
	 */
	@JSONField(name = "GorderAmount")
	public String getGorderAmount() {
		return GorderAmount;
	}

	@JSONField(name = "GorderAmount")
	public void setGorderAmount(String gorderAmount) {
		GorderAmount = gorderAmount;
	}

	@JSONField(name = "GpayAmount")
	public String getGpayAmount() {
		return GpayAmount;
	}

	@JSONField(name = "GpayAmount")
	public void setGpayAmount(String gpayAmount) {
		GpayAmount = gpayAmount;
	}

	@JSONField(name = "OriginalGpayAmount")
	public String getOriginalGpayAmount() {
		return OriginalGpayAmount;
	}

	@JSONField(name = "OriginalGpayAmount")
	public void setOriginalGpayAmount(String originalGpayAmount) {
		OriginalGpayAmount = originalGpayAmount;
	}

	@JSONField(name = "GsaveAmount")
	public String getGsaveAmount() {
		return GsaveAmount;
	}

	@JSONField(name = "GsaveAmount")
	public void setGsaveAmount(String gsaveAmount) {
		GsaveAmount = gsaveAmount;
	}

	@JSONField(name = "Gfee")
	public String getGfee() {
		return Gfee;
	}

	@JSONField(name = "Gfee")
	public void setGfee(String gfee) {
		Gfee = gfee;
	}

	@JSONField(name = "CustomName")
	public String getCustomName() {
		return CustomName;
	}

	@JSONField(name = "CustomName")
	public void setCustomName(String customName) {
		CustomName = customName;
	}

	/**
	 * CustomCount is boxed too, so null means the key was missing rather than 0.
	 */
	@JSONField(name = "CustomCount")
	public Integer getCustomCount() {
		return CustomCount;
	}

	@JSONField(name = "CustomCount")
	public void setCustomCount(Integer customCount) {
		CustomCount = customCount;
	}

	@JSONField(name = "LodgerMobile")
	public String getLodgerMobile() {
		return LodgerMobile;
	}

	@JSONField(name = "LodgerMobile")
	public void setLodgerMobile(String lodgerMobile) {
		LodgerMobile = lodgerMobile;
	}

	@JSONField(name = "LodgerName")
	public String getLodgerName() {
		return LodgerName;
	}

	@JSONField(name = "LodgerName")
	public void setLodgerName(String lodgerName) {
		LodgerName = lodgerName;
	}

	/**
	 * The key is spelled LandloardId, unlike LandlordName and LandlordMobile. The getter and
	 * setter must keep this exact spelling for the key to stay the same.
	 */
	@JSONField(name = "LandloardId")
	public Long getLandloardId() {
		return LandloardId;
	}

	@JSONField(name = "LandloardId")
	public void setLandloardId(Long landloardId) {
		LandloardId = landloardId;
	}

	@JSONField(name = "LandlordName")
	public String getLandlordName() {
		return LandlordName;
	}

	@JSONField(name = "LandlordName")
	public void setLandlordName(String landlordName) {
		LandlordName = landlordName;
	}

	@JSONField(name = "LandlordMobile")
	public String getLandlordMobile() {
		return LandlordMobile;
	}

	@JSONField(name = "LandlordMobile")
	public void setLandlordMobile(String landlordMobile) {
		LandlordMobile = landlordMobile;
	}

	/**
	 * OrderStatus and PayStatus are raw integer codes with no mapping here. The descriptive text
	 * arrives separately in OrderStatusDesc.
	 */
	@JSONField(name = "OrderStatus")
	public Integer getOrderStatus() {
		return OrderStatus;
	}

	@JSONField(name = "OrderStatus")
	public void setOrderStatus(Integer orderStatus) {
		OrderStatus = orderStatus;
	}

	@JSONField(name = "PayStatus")
	public Integer getPayStatus() {
		return PayStatus;
	}

	@JSONField(name = "PayStatus")
	public void setPayStatus(Integer payStatus) {
		PayStatus = payStatus;
	}

	@JSONField(name = "OrderStatusDesc")
	public String getOrderStatusDesc() {
		return OrderStatusDesc;
	}

	@JSONField(name = "OrderStatusDesc")
	public void setOrderStatusDesc(String orderStatusDesc) {
		OrderStatusDesc = orderStatusDesc;
	}

	@JSONField(name = "Note")
	public String getNote() {
		return Note;
	}

	@JSONField(name = "Note")
	public void setNote(String note) {
		Note = note;
	}

	@JSONField(name = "ImageUrl")
	public String getImageUrl() {
		return ImageUrl;
	}

	@JSONField(name = "ImageUrl")
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * LodgerId, like the other id fields, is boxed and may be null after parsing.
	 */
	@JSONField(name = "LodgerId")
	public Long getLodgerId() {
		return LodgerId;
	}

	@JSONField(name = "LodgerId")
	public void setLodgerId(Long lodgerId) {
		LodgerId = lodgerId;
	}

	/**
	 * IsComment is an Integer, not a boolean, so callers compare codes and must handle null.
	 */
	@JSONField(name = "IsComment")
	public Integer getIsComment() {
		return IsComment;
	}

	@JSONField(name = "IsComment")
	public void setIsComment(Integer isComment) {
		IsComment = isComment;
	}

}
