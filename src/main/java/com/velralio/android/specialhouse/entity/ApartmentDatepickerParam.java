/*
 * Serializable holder of date-picker inputs: a start date and display range, holiday lists keyed
 * by string, the chosen check-in and check-out, stay-length and advance-booking limits with
 * defaults from 1 or 0 up to 365 days, and the house, room and rate identifiers.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ApartmentDatepickerParam implements Serializable {
	public static final String TAG = "ApartmentDatepickerParam";
	/**
	 * A fixed serialVersionUID of 1 keeps serialized instances readable across builds only while
	 * the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 开始日期
	 */
	public Calendar startDate = null;
	/**
	 * 显示时间的时间范围
	 */
	public int dateRange = 0;

	/**
	 * 所能选择入住时间的法定节假日列表
	 */
	public Map<String, List<String>> holidaysOfMonth = null;
	/**
	 * 日历显示范围内的已选入住时间
	 */
	public Calendar checkInDate = null;
	/**
	 * 日历the latest check out date
	 */
	public Calendar checkOutDate = null;

	public int currentCityType;

	/**
	 * 房屋最长入住天数
	 */
	public int longestStay = 365;
	/**
	 * 房屋最短入住天数
	 */
	public int shortestStay = 1;
	/**
	 * 预定最晚提前天数
	 */
	public int MinAdvanceBookingDays = 0;
	/**
	 * 预订最远提前天数
	 */
	public int MaxAdvanceBookingDays = 365;

	public String HotelId;

	public int ChannelId;

	public String RoomTypeId;

	public String RentalTypeCode;

	public String RateplanId;

	public long houseId;
}
