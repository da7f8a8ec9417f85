/*
 * Holds the request for a house's details: its id, the listing row it came from, and check-in and
 * check-out dates. Both dates start at the current calendar, and the constructor moves check-out
 * forward by the default number of nights.
 */
package com.velralio.android.youfang.entity;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.AppConstants;
import com.velralio.android.youfang.util.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;

public class HouseInfoRequestParam implements Serializable{
public long houseId;
public HouseItemList HouseItemList;
public Calendar CheckInDate = CalendarUtils.getCurrentCalendar();
public Calendar CheckOutDate = CalendarUtils.getCurrentCalendar();
public HouseInfoRequestParam(){
	// Only CheckOutDate is shifted, so the two fields must hold separate Calendar objects. The
	// setters store the caller's Calendar itself, so later changes the caller makes to it show up
	// here.
	CheckOutDate.add(Calendar.DATE, AppConstants.DEFAULT_NIGHTS);
}
public Calendar getCheckInDate() {
	return CheckInDate;
}
public void setCheckInDate(Calendar checkInDate) {
	CheckInDate = checkInDate;
}
public Calendar getCheckOutDate() {
	return CheckOutDate;
}
public void setCheckOutDate(Calendar checkOutDate) {
	CheckOutDate = checkOutDate;
}


}
