/*
 * Public string fields for opening a hotel detail from a scanned code; counts such as adultNum and
 * the dates stay text.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

public class QrCodeToGlobalHotelDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String providerId;
	public String sourceProviderId;
	public String elongPid;
	public String inDate;
	public String outDate;
	public String hotelId;
	public String adultNum;
	public String childrenAge;
}
