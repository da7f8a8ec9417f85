/*
 * Booking notice settings for one house and its publisher: advance booking and cancel limits,
 * cancel type and charge, stay length bounds and check-in times.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Every field is a boxed type, so any the caller leaves unset is null, not zero.
 */
public class BookNoticeReq extends RequestOption {
    private static final long serialVersionUID = 1L;
    //房源Id
    public Long HouseId;

    //房东UId
    public Long PublisherUid;

    //预定前几天可预订(不需要传,否则不影响使用)
    public Integer AdvanceBookingDays;

    //入住提前几天取消,不传默认为不能取消
    public Integer AdvanceCancelDays;

    //提前取消的截止时间，如：09：00
    public Integer AdvanceCancelDaysTime;

    //能否取消订单（0：能取消，1：不能取消）
    public Byte CancelType;

    //提前周期内的取消费
    public String CancelCharge;

    //最低入住天数
    public Integer MinStayDays;

    //最高入住天数
    public Integer MaxStayDays;

    //入住时间开始
    public Integer CheckInTimeStart;

    //入住时间结束
    public Integer CheckInTimeEnd;

    //入住日最晚取消时间
    public Integer CheckInDayCancelTimeEnd;
}
