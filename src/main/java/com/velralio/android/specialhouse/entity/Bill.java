/*
 * One entry in the order list: the order and group-order ids, apartment name, stay dates, amount,
 * status text and a note, all held as strings. Each getter and setter pair carries the same
 * JSONField name, so fastjson maps one JSON key to each property whatever the Java method is
 * called. Amounts and dates are kept as the server's text, with no parsing or formatting here.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

//订单列表单个对象
public class Bill implements Serializable
{
    /**
     * The fields are public as well as wrapped by accessors; writing a field directly skips
     * nothing, because each setter only assigns.
     */
    public String OrderId;

    public String GorderId;

    public String ApartmentName;

    public String ArriveDate;

    public String LeaveDate;

    /**
     * Kept as a String, so any arithmetic on the amount must first parse it and handle null or
     * non-numeric text.
     */
    public String BillAmount;

    public String OrderStatusDesc;

    public String note;

    public String CheckInDate;

    public String CheckOutDate;

    @JSONField(name = "OrderId")
    public String getOrderId()
    {
        return OrderId;
    }

    @JSONField(name = "OrderId")
    public void setOrderId(String orderId)
    {
        OrderId = orderId;
    }

    @JSONField(name = "GorderId")
    public String getGorderId()
    {
        return GorderId;
    }

    @JSONField(name = "GorderId")
    public void setGorderId(String gorderId)
    {
        GorderId = gorderId;
    }

    @JSONField(name = "ApartmentName")
    public String getApartmentName()
    {
        return ApartmentName;
    }

    @JSONField(name = "ApartmentName")
    public void setApartmentName(String apartmentName)
    {
        ApartmentName = apartmentName;
    }

    @JSONField(name = "ArriveDate")
    public String getArriveDate()
    {
        return ArriveDate;
    }

    @JSONField(name = "ArriveDate")
    public void setArriveDate(String arriveDate)
    {
        ArriveDate = arriveDate;
    }

    @JSONField(name = "LeaveDate")
    public String getLeaveDate()
    {
        return LeaveDate;
    }

    @JSONField(name = "LeaveDate")
    public void setLeaveDate(String leaveDate)
    {
        LeaveDate = leaveDate;
    }

    @JSONField(name = "BillAmount")
    public String getBillAmount()
    {
        return BillAmount;
    }

    @JSONField(name = "BillAmount")
    public void setBillAmount(String billAmount)
    {
        BillAmount = billAmount;
    }

    @JSONField(name = "OrderStatusDesc")
    public String getOrderStatusDesc()
    {
        return OrderStatusDesc;
    }

    @JSONField(name = "OrderStatusDesc")
    public void setOrderStatusDesc(String orderStatusDesc)
    {
        OrderStatusDesc = orderStatusDesc;
    }

    /**
     * Unlike every other key in this class this one is lowercase, matching the field name.
     */
    @JSONField(name = "note")
    public String getNote()
    {
        return note;
    }

    @JSONField(name = "note")
    public void setNote(String note)
    {
        this.note = note;
    }

    @JSONField(name = "CheckInDate")
    public String getCheckInDate()
    {
        return CheckInDate;
    }

    @JSONField(name = "CheckInDate")
    public void setCheckInDate(String checkInDate)
    {
        CheckInDate = checkInDate;
    }

    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate()
    {
        return CheckOutDate;
    }

    @JSONField(name = "CheckOutDate")
    public void setCheckOutDate(String checkOutDate)
    {
        CheckOutDate = checkOutDate;
    }
}
