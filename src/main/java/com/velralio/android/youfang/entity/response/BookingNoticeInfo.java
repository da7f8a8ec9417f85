package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

/**
 * All limits are unannotated ints. Any omitted value reads as 0, including MaxStayDays.
 */
public class BookingNoticeInfo implements Serializable {
	public long Id;
	public long HouseId ;
	public long PublisherUid ;
	public int AdvanceCancelDays ;
	public int AdvanceCancelDaysTime ;
	public int CheckInDayCancelTimeEnd ;
	public int CancelCharge ;
	public int CheckInTimeStart ;
	public int CheckInTimeEnd ;
	public int AdvanceBookingDays ;
	public int MinStayDays ;
	public int MaxStayDays ;
	public int CancelType ;

}
