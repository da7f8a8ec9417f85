/*
 * Holds one order as read from and written to JSON: its ids, the apartment, arrival and leaving
 * dates, money amounts, lodger and landlord names and contacts, status codes, and flags saying
 * which order actions are offered. Every field is public and also has a getter and setter pair
 * whose @JSONField name equals the field's own spelling, so the JSON keys keep the same casing as
 * the fields. Being Serializable, a whole order can be passed between components as one object.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseOrderEntity implements Serializable {

    /**
     * Two order ids are kept side by side, OrderId and GorderId, both as strings. Nothing here
     * links one to the other.
     */
    public String OrderId;

    public String GorderId;

    public Long ApartmentId;

    public String ApartmentName;

    /**
     * Arrival and leaving dates stay as raw strings. No parsing or ordering check happens here, so
     * a leave date before the arrive date is stored as given.
     */
    public String ArriveDate;

    public String LeaveDate;

    /**
     * All money values are strings, so any sum or comparison needs parsing first. A null or
     * non-numeric value then fails at that parse, not when the JSON is read.
     */
    public String GorderAmount;

    public String GpayAmount;

    /**
     * OriginalGpayAmount, GpayAmount and GsaveAmount are independent fields. Nothing checks that
     * the saving equals the difference of the other two.
     */
    public String OriginalGpayAmount;

    public String GsaveAmount;

    public String Gfee;

    public String CustomName;

    /**
     * CustomCount is a boxed Integer, so it is null when the key is absent, and unboxing it into
     * an int then throws NullPointerException.
     */
    public Integer CustomCount;

    public String LodgerMobile;

    public String LodgerName;

    /**
     * The field, its accessors and its JSON key all use the spelling LandloardId, unlike
     * LandlordName and LandlordMobile. Changing the spelling in only one of these places would
     * break the mapping for this value.
     */
    public Long LandloardId;

    public String LandlordName;

    public String LandlordMobile;

    /**
     * OrderStatus and PayStatus are numeric codes with no meanings defined in this class.
     * OrderStatusDesc carries ready-made text alongside them.
     */
    public Integer OrderStatus;

    public Integer PayStatus;

    public String OrderStatusDesc;

    public String Note;

    public String ImageUrl;

    public Long LodgerId;

    /**
     * IsComment is an Integer rather than a Boolean, so it reads as a number code, and its null
     * case needs the same care as CustomCount.
     */
    public Integer IsComment;

    @JSONField(name = "Rule")
    public String Rule;

    /**
     * acceptType starts with a lower-case letter and its accessors name the key acceptType, so its
     * JSON key differs in casing from every other key here.
     */
    public Integer acceptType;

    /**
     * IsCanCancel here is a nullable Boolean, whereas HouseInfo keeps a primitive boolean under
     * the same key that defaults to false.
     */
    public Boolean IsCanCancel;

    public String CancelPromptNote;

    /**
     * The six button flags are boxed Booleans that stay null when the response leaves them out. A
     * test such as Boolean.TRUE.equals(AcceptBttn) treats null as false, whereas unboxing null
     * throws.
     */
    public Boolean AcceptBttn;

    public Boolean RefuseBttn;

    public Boolean UrgeBttn;

    public Boolean PayBttn;

    public Boolean CommentBttn;

    public Boolean ConfirmCheckInBttn;

    /**
     * HouseImageUrl is a separate field from ImageUrl. Each has its own key, and nothing copies
     * one into the other.
     */
    public String HouseImageUrl;

    /**
     * The annotation pins the key to OrderId for both reading and writing, so it does not depend
     * on how a name is derived from getOrderId. Every accessor below follows the same pattern.
     */
    @JSONField(name = "OrderId")
    public String getOrderId() {
        return OrderId;
    }

    @JSONField(name = "OrderId")
    public void setOrderId(String orderId) {
        this.OrderId = orderId;
    }

    @JSONField(name = "GorderId")
    public String getGorderId() {
        return GorderId;
    }

    @JSONField(name = "GorderId")
    public void setGorderId(String gorderId) {
        this.GorderId = gorderId;
    }

    @JSONField(name = "ApartmentId")
    public Long getApartmentId() {
        return ApartmentId;
    }

    @JSONField(name = "ApartmentId")
    public void setApartmentId(Long apartmentId) {
        this.ApartmentId = apartmentId;
    }

    @JSONField(name = "ApartmentName")
    public String getApartmentName() {
        return ApartmentName;
    }

    @JSONField(name = "ApartmentName")
    public void setApartmentName(String apartmentName) {
        this.ApartmentName = apartmentName;
    }

    @JSONField(name = "ArriveDate")
    public String getArriveDate() {
        return ArriveDate;
    }

    @JSONField(name = "ArriveDate")
    public void setArriveDate(String arriveDate) {
        this.ArriveDate = arriveDate;
    }

    @JSONField(name = "LeaveDate")
    public String getLeaveDate() {
        return LeaveDate;
    }

    @JSONField(name = "LeaveDate")
    public void setLeaveDate(String leaveDate) {
        this.LeaveDate = leaveDate;
    }

    @JSONField(name = "GorderAmount")
    public String getGorderAmount() {
        return GorderAmount;
    }

    @JSONField(name = "GorderAmount")
    public void setGorderAmount(String gorderAmount) {
        this.GorderAmount = gorderAmount;
    }

    @JSONField(name = "GpayAmount")
    public String getGpayAmount() {
        return GpayAmount;
    }

    @JSONField(name = "GpayAmount")
    public void setGpayAmount(String gpayAmount) {
        this.GpayAmount = gpayAmount;
    }

    @JSONField(name = "OriginalGpayAmount")
    public String getOriginalGpayAmount() {
        return OriginalGpayAmount;
    }

    @JSONField(name = "OriginalGpayAmount")
    public void setOriginalGpayAmount(String originalGpayAmount) {
        this.OriginalGpayAmount = originalGpayAmount;
    }

    @JSONField(name = "GsaveAmount")
    public String getGsaveAmount() {
        return GsaveAmount;
    }

    @JSONField(name = "GsaveAmount")
    public void setGsaveAmount(String gsaveAmount) {
        this.GsaveAmount = gsaveAmount;
    }

    @JSONField(name = "Gfee")
    public String getGfee() {
        return Gfee;
    }

    @JSONField(name = "Gfee")
    public void setGfee(String gfee) {
        this.Gfee = gfee;
    }

    @JSONField(name = "CustomName")
    public String getCustomName() {
        return CustomName;
    }

    @JSONField(name = "CustomName")
    public void setCustomName(String customName) {
        this.CustomName = customName;
    }

    @JSONField(name = "CustomCount")
    public Integer getCustomCount() {
        return CustomCount;
    }

    @JSONField(name = "CustomCount")
    public void setCustomCount(Integer customCount) {
        this.CustomCount = customCount;
    }

    @JSONField(name = "LodgerMobile")
    public String getLodgerMobile() {
        return LodgerMobile;
    }

    @JSONField(name = "LodgerMobile")
    public void setLodgerMobile(String lodgerMobile) {
        this.LodgerMobile = lodgerMobile;
    }

    @JSONField(name = "LodgerName")
    public String getLodgerName() {
        return LodgerName;
    }

    @JSONField(name = "LodgerName")
    public void setLodgerName(String lodgerName) {
        this.LodgerName = lodgerName;
    }

    @JSONField(name = "LandloardId")
    public Long getLandloardId() {
        return LandloardId;
    }

    @JSONField(name = "LandloardId")
    public void setLandloardId(Long landloardId) {
        this.LandloardId = landloardId;
    }

    @JSONField(name = "LandlordName")
    public String getLandlordName() {
        return LandlordName;
    }

    @JSONField(name = "LandlordName")
    public void setLandlordName(String landlordName) {
        this.LandlordName = landlordName;
    }

    @JSONField(name = "LandlordMobile")
    public String getLandlordMobile() {
        return LandlordMobile;
    }

    @JSONField(name = "LandlordMobile")
    public void setLandlordMobile(String landlordMobile) {
        this.LandlordMobile = landlordMobile;
    }

    @JSONField(name = "OrderStatus")
    public Integer getOrderStatus() {
        return OrderStatus;
    }

    /**
     * Setters store the value as given with no range check, so any integer code is kept, including
     * one the app does not handle.
     */
    @JSONField(name = "OrderStatus")
    public void setOrderStatus(Integer orderStatus) {
        this.OrderStatus = orderStatus;
    }

    @JSONField(name = "PayStatus")
    public Integer getPayStatus() {
        return PayStatus;
    }

    @JSONField(name = "PayStatus")
    public void setPayStatus(Integer payStatus) {
        this.PayStatus = payStatus;
    }

    @JSONField(name = "OrderStatusDesc")
    public String getOrderStatusDesc() {
        return OrderStatusDesc;
    }

    @JSONField(name = "OrderStatusDesc")
    public void setOrderStatusDesc(String orderStatusDesc) {
        this.OrderStatusDesc = orderStatusDesc;
    }

    @JSONField(name = "Note")
    public String getNote() {
        return Note;
    }

    @JSONField(name = "Note")
    public void setNote(String note) {
        this.Note = note;
    }

    @JSONField(name = "ImageUrl")
    public String getImageUrl() {
        return ImageUrl;
    }

    @JSONField(name = "ImageUrl")
    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    @JSONField(name = "LodgerId")
    public Long getLodgerId() {
        return LodgerId;
    }

    @JSONField(name = "LodgerId")
    public void setLodgerId(Long lodgerId) {
        this.LodgerId = lodgerId;
    }

    @JSONField(name = "IsComment")
    public Integer getIsComment() {
        return IsComment;
    }

    @JSONField(name = "IsComment")
    public void setIsComment(Integer isComment) {
        this.IsComment = isComment;
    }

    @JSONField(name = "Rule")
    public String getRule() {
        return Rule;
    }

    @JSONField(name = "Rule")
    public void setRule(String rule) {
        this.Rule = rule;
    }


    @JSONField(name = "IsCanCancel")
    public Boolean getIsCanCancel() {
        return IsCanCancel;
    }

    @JSONField(name = "IsCanCancel")
    public void setIsCanCancel(Boolean isCanCancel) {
        this.IsCanCancel = isCanCancel;
    }

    @JSONField(name = "CancelPromptNote")
    public String getCancelPromptNote() {
        return CancelPromptNote;
    }

    @JSONField(name = "CancelPromptNote")
    public void setCancelPromptNote(String cancelPromptNote) {
        this.CancelPromptNote = cancelPromptNote;
    }

    @JSONField(name = "AcceptBttn")
    public Boolean getAcceptBttn() {
        return AcceptBttn;
    }

    @JSONField(name = "AcceptBttn")
    public void setAcceptBttn(Boolean acceptBttn) {
        this.AcceptBttn = acceptBttn;
    }

    @JSONField(name = "RefuseBttn")
    public Boolean getRefuseBttn() {
        return RefuseBttn;
    }

    @JSONField(name = "RefuseBttn")
    public void setRefuseBttn(Boolean refuseBttn) {
        this.RefuseBttn = refuseBttn;
    }

    @JSONField(name = "UrgeBttn")
    public Boolean getUrgeBttn() {
        return UrgeBttn;
    }

    @JSONField(name = "UrgeBttn")
    public void setUrgeBttn(Boolean urgeBttn) {
        this.UrgeBttn = urgeBttn;
    }

    @JSONField(name = "PayBttn")
    public Boolean getPayBttn() {
        return PayBttn;
    }

    @JSONField(name = "PayBttn")
    public void setPayBttn(Boolean payBttn) {
        this.PayBttn = payBttn;
    }

    @JSONField(name = "CommentBttn")
    public Boolean getCommentBttn() {
        return CommentBttn;
    }

    @JSONField(name = "CommentBttn")
    public void setCommentBttn(Boolean commentBttn) {
        this.CommentBttn = commentBttn;
    }

    @JSONField(name = "ConfirmCheckInBttn")
    public Boolean getConfirmCheckInBttn() {
        return ConfirmCheckInBttn;
    }

    @JSONField(name = "ConfirmCheckInBttn")
    public void setConfirmCheckInBttn(Boolean confirmCheckInBttn) {
        this.ConfirmCheckInBttn = confirmCheckInBttn;
    }

    @JSONField(name = "HouseImageUrl")
    public String getHouseImageUrl() {
        return HouseImageUrl;
    }

    @JSONField(name = "HouseImageUrl")
    public void setHouseImageUrl(String houseImageUrl) {
        this.HouseImageUrl = houseImageUrl;
    }


    @JSONField(name = "acceptType")
    public Integer getAcceptType() {
        return acceptType;
    }

    @JSONField(name = "acceptType")
    public void setAcceptType(Integer acceptType) {
        this.acceptType = acceptType;
    }
}
