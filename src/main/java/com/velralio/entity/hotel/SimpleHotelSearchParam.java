package com.velralio.entity.hotel;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Minimal search: a hotel id and check-in and check-out Calendars as public fields.
 */
public class SimpleHotelSearchParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public String HotelId;
	public Calendar CheckInDate;
	public Calendar CheckOutDate;
}
