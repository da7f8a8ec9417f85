package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Every field is a wrapper type, so each can stay null when unset, unlike the primitive fields of
 * DeleteBedInfoReq.
 */
public class BookNoticeReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public Long PublisherUid;
	public Long HouseId;
	//取消政策 取消明细中的类型
	public Byte CancelType;
	//取消收费 取消明细中的金额 
	public String CancelCharge;
	//入住时间 取消明细中的起始  
	public Integer CheckInTimeStart;
	//入住时间 取消明细中的结束
	public Integer CheckInTimeEnd;
	//最短入住天数
	public Integer MinStayDays;
	//最长入住天数
	public Integer MaxStayDays;
	//入住前预定天数，提前预定最少天数
	public Integer AdvanceBookingDays;
	//当天预定时间，当天入住的时间   右上角的时间
	public Integer CheckInDayCancelTimeEnd;
	//提前取消时间  取消明细中的天数 
	public Integer AdvanceCancelDays;
	//提前取消时间点  取消明细中的时间 
	public Integer AdvanceCancelDaysTime;
}
