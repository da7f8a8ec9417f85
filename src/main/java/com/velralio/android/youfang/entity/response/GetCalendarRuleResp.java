package com.velralio.android.youfang.entity.response;

/**
 * All fields are boxed, so each one stays null when the response leaves it out. Check for null
 * before unboxing.
 */
public class GetCalendarRuleResp {

	public Long Id;// 日历ID
	public Long PublisherUid; // 日历所属公寓
	public Integer AdvanceBookingDays; 
	public Integer MinStayDays; // 最小入住天数
	public Integer MaxStayDays; 
	public Integer CheckInDayCancelTimeEnd; // 当天入住截止时间
	public Integer CheckInTimeStart; // 入住开始时间 精确到秒
	public Integer CheckInTimeEnd; // 入住结束时间 精确到秒
	public Integer AdvanceCancelDays; 
	public Integer AdvanceCancelDaysTime; 
	public Byte CancelType; //取消类型
	public String CancelCharge; //取消扣费
	
}
