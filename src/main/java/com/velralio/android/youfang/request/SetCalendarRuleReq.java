package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class SetCalendarRuleReq extends RequestOption {

	private static final long serialVersionUID = 1L;
	
	public Long PublisherUid;//int64 发布人ID
	public Integer AdvanceBookingDays;//Int 提前预定天数
	/**
	 * Check-in times are in seconds since midnight; the activity sends hours * 3600, e.g. 14 gives
	 * 50400.
	 */
	public Integer CheckInTimeStart;//Int 入住开始时间点
	public Integer CheckInTimeEnd;//Int 入住结束时间点
	/**
	 * The cancellation fields stay null when CancelType is 0.
	 */
	public Integer AdvanceCancelDays;//Int 提前免费取消天数
	public Integer AdvanceCancelDaysTime;//Int 免费取消截止时间（单位：秒）
	public Integer CheckInDayCancelTimeEnd;//Int 入住当天扣费取消截止时间（单位：秒）
	public Integer MaxStayDays;//Int 最大入住天数
	public Integer MinStayDays;//Int 最小入住天数
	public Byte CancelType;//byte 取消类型（1：有取消政策 ,0：不允许取消）
	public String CancelCharge;//string 取消扣费金额百分比

}
