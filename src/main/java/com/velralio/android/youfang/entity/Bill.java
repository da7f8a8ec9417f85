/*
 * Serializable bill row whose ten String fields each have a getter and setter annotated with a
 * JSON key, so fastjson maps order ids, apartment name, four date strings, amount, status text and
 * note by exact name. Dates and amount stay as unparsed strings; nothing here converts or
 * validates them.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Bill implements Serializable {

    public String OrderId;

    public String GorderId;

    public String ApartmentName;

    public String ArriveDate;

    public String CheckInDate;

    public String CheckOutDate;

    public String LeaveDate;

    /**
     * The amount is held as a String, so any arithmetic must parse it first.
     */
    public String BillAmount;

    public String OrderStatusDesc;

    public String note;

    @JSONField(name = "OrderId")
    public String getOrderId() {
        return OrderId;
    }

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

    @JSONField(name = "BillAmount")
    public String getBillAmount() {
        return BillAmount;
    }

    @JSONField(name = "BillAmount")
    public void setBillAmount(String billAmount) {
        BillAmount = billAmount;
    }

    @JSONField(name = "OrderStatusDesc")
    public String getOrderStatusDesc() {
        return OrderStatusDesc;
    }

    @JSONField(name = "OrderStatusDesc")
    public void setOrderStatusDesc(String orderStatusDesc) {
        OrderStatusDesc = orderStatusDesc;
    }

    /**
     * This key is lowercase note, unlike the capitalized keys of every other field in the class.
     */
    @JSONField(name = "note")
    public String getNote() {
        return note;
    }

    @JSONField(name = "note")
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * CheckInDate and CheckOutDate are separate keys from ArriveDate and LeaveDate; each is mapped
     * on its own and nothing here keeps them consistent.
     */
    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        return CheckInDate;
    }

    @JSONField(name = "CheckInDate")
    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        return CheckOutDate;
    }

    @JSONField(name = "CheckOutDate")
    public void setCheckOutDate(String checkOutDate) {
        CheckOutDate = checkOutDate;
    }
}
