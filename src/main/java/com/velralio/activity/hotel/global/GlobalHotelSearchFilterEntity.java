package com.velralio.activity.hotel.global;

import java.util.Calendar;

/**
 * The global hotel search that a link or a scanned code opens: the region and the stay.
 */
public class GlobalHotelSearchFilterEntity extends IHotelListV2Req {

	private static final long serialVersionUID = 1L;

	public Integer regionId;
	public Calendar checkInDate;
	public Calendar checkOutDate;
}
