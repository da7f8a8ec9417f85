/*
 * Request that saves a house's booking notice. The constructor binds every instance to
 * LandlordAPI.saveRequirementByHouse through setHusky. The fields mirror BookingNoticeInfo without
 * Id, and they are boxed so each can stay null.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 填写预定入住须知
 */
public class BookNoticeReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public Long HouseId;
	public Long PublisherUid;

	public Integer CheckInDayCancelTimeEnd;
	public Integer CancelCharge;
	public Integer AdvanceCancelDays;
	public Integer AdvanceCancelDaysTime;
	public Integer MaxStayDays;
	public Byte CancelType;
	public Integer CheckInTimeEnd;
	public Integer CheckInTimeStart;
	public Integer AdvanceBookingDays;
	public Integer MinStayDays;
	
	public BookNoticeReq(){
		setHusky(LandlordAPI.saveRequirementByHouse);
	}

}
