/*
 * One bookable product: its id, minimum rooms per booking, PriceInfo, room type info and bed type;
 * getRoomTotalPrice derives a total from the price.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * One bookable product of a room type.
 */
public class Room implements Serializable {

	private static final long serialVersionUID = 1L;

	public String RoomId;
	public int MinCheckinRooms;
	public PriceInfo PriceInfo;

	private RoomGroupInfo roomGroupInfo;
	private String roomBedType;

	public RoomGroupInfo getRoomGroupInfo() {
		return roomGroupInfo;
	}

	public void setRoomGroupInfo(RoomGroupInfo roomGroupInfo) {
		this.roomGroupInfo = roomGroupInfo;
	}

	public String getRoomBedType() {
		return roomBedType;
	}

	public void setRoomBedType(String roomBedType) {
		this.roomBedType = roomBedType;
	}

	/**
	 * The nightly price times the rooms booked.
	 */
	public double getRoomTotalPrice(int roomCount) {
		// A missing PriceInfo gives 0; otherwise average times count, so 288.0 for 2 rooms gives
		// 576.0, and a count of 0 also gives 0.
		return PriceInfo == null ? 0 : PriceInfo.getAveragePrice() * roomCount;
	}
}
