/*
 * Carries the hotel id, check-in and check-out Calendars and a sugActInfo string as public fields,
 * with the search entrance and activity ids behind accessors.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Opens a hotel's detail page: the hotel, the stay and where the visit came from.
 */
public class HotelInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public String HotelId;
	/**
	 * Calendars are mutable and held by reference, so changing one after assigning it also changes
	 * this request.
	 */
	public Calendar CheckInDate;
	public Calendar CheckOutDate;
	public String sugActInfo;

	private String searchEntranceId;
	private String searchActivityId;

	public String getSearchEntranceId() {
		return searchEntranceId;
	}

	public void setSearchEntranceId(String searchEntranceId) {
		this.searchEntranceId = searchEntranceId;
	}

	public String getSearchActivityId() {
		return searchActivityId;
	}

	public void setSearchActivityId(String searchActivityId) {
		this.searchActivityId = searchActivityId;
	}
}
