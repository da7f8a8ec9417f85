/*
 * Holds the booking notice of a house as nested in HouseStaticInfo: stay limits, the check-in time
 * window and cancellation terms. Every field is a boxed type, so a key missing from the JSON
 * leaves null rather than zero. The field set matches BookNoticeReq plus this Id.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BookingNoticeInfo implements Serializable{
    @JSONField(name = "Id")
	public Long Id;

    @JSONField(name = "HouseId")
	public Long HouseId;

    @JSONField(name = "PublisherUid")
	public Long PublisherUid;

    @JSONField(name = "CheckInDayCancelTimeEnd")
	public Integer CheckInDayCancelTimeEnd;

    @JSONField(name = "CancelCharge")
	public Integer CancelCharge;

    @JSONField(name = "AdvanceCancelDays")
	public Integer AdvanceCancelDays;

    @JSONField(name = "AdvanceCancelDaysTime")
	public Integer AdvanceCancelDaysTime;

    @JSONField(name = "MaxStayDays")
	public Integer MaxStayDays;

    /**
     * CancelType is a Byte, so only codes from -128 to 127 fit.
     */
    @JSONField(name = "CancelType")
	public Byte CancelType;

    @JSONField(name = "CheckInTimeEnd")
	public Integer CheckInTimeEnd;

    @JSONField(name = "CheckInTimeStart")
	public Integer CheckInTimeStart;


    @JSONField(name = "AdvanceBookingDays")
	public Integer AdvanceBookingDays;

    @JSONField(name = "MinStayDays")
	public Integer MinStayDays;

}
