/*
 * Pairs one room type's RoomGroupInfo with the list of Room products sold under it; both are
 * stored by reference and read null until set.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * One room type with its bookable products.
 */
public class RoomGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Room> products;
	private RoomGroupInfo roomInfo;

	public List<Room> getProducts() {
		return products;
	}

	public void setProducts(List<Room> products) {
		this.products = products;
	}

	public RoomGroupInfo getRoomInfo() {
		return roomInfo;
	}

	public void setRoomInfo(RoomGroupInfo roomInfo) {
		this.roomInfo = roomInfo;
	}
}
