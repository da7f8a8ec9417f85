/*
 * Serializable holder for a booking's prices, stay dates, house id, guest limit and cancel terms,
 * so the whole set can be passed on as one object.
 */
package com.velralio.android.youfang.entity;

import com.velralio.android.youfang.entity.response.BookingCancelRule;
import com.velralio.android.youfang.entity.response.HouseBaseInfo;

import java.io.Serializable;
import java.util.Calendar;

public class ParamsFromDetail implements Serializable{
	public double totalRoomPrice; //房间价格
	public double totalServicePrice; //服务费
	public double sumPrice; //总价
	public String apartmentName;
	public boolean isCanCancel;
	public boolean isConfirm; //立即确认
	public String cancelRules;
	/**
	 * Stored on its own: nothing here derives the day count from checkInDate and checkOutDate, so
	 * whoever fills the object must keep them consistent.
	 */
	public long totalDays;
	public Calendar checkInDate;
	public Calendar checkOutDate;
	public long houseId;
	public int maxPeopleNum;
	public BookingCancelRule BookingCancelRule;
	public HouseBaseInfo HouseBaseInfo;
}
