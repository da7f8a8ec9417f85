/*
 * Three strings describing a room type: its name and its network and breakfast text, stored as
 * given.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * What a room type offers.
 */
public class RoomGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Network and breakfast values are free text, not codes, so they are shown as received.
	 */
	private String networkInfo;
	private String breakfastInfo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNetworkInfo() {
		return networkInfo;
	}

	public void setNetworkInfo(String networkInfo) {
		this.networkInfo = networkInfo;
	}

	public String getBreakfastInfo() {
		return breakfastInfo;
	}

	public void setBreakfastInfo(String breakfastInfo) {
		this.breakfastInfo = breakfastInfo;
	}
}
