/*
 * Booking values as public fields, hotel, position, room, guarantee money, payment, room count,
 * stay dates and invoice, plus a private prepayRoom flag behind accessors.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The booking of a hotel room.
 */
public class HotelOrderSubmitParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public String HotelId;
	public String HotelName;
	public String CityName;
	public Double Latitude;
	public Double Longitude;
	public boolean IsPrimeRoom;
	public Room RoomInfo;
	public double VouchMoney;
	public int PayType;
	public int RoomCount;
	public Calendar ArriveDate;
	public Calendar LeaveDate;
	public boolean IsNeedInvoice;
	/**
	 * IsNeedInvoice above is a separate flag; nothing here ties it to whether this invoice is set.
	 */
	public CustomerInvoice CustomerInvoice;
	private boolean prepayRoom;

	public boolean isPrepayRoom() {
		return prepayRoom;
	}

	public void setPrepayRoom(boolean prepayRoom) {
		this.prepayRoom = prepayRoom;
	}
}
