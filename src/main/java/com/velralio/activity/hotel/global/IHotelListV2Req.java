package com.velralio.activity.hotel.global;

import java.io.Serializable;
import java.util.List;

/**
 * A global hotel list search: rooms with their guests, and an optional place to search around.
 */
public class IHotelListV2Req implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<IHotelRoomPerson> roomInfos;
	public IHotelLatLngInfo latlngInfo;

	/** The guests of one room. */
	public class IHotelRoomPerson implements Serializable {

		private static final long serialVersionUID = 1L;

		public int adultNum;
		public String childAges;
	}

	/** A place to search around, with the radius in km. */
	public class IHotelLatLngInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		public Double longitude;
		public Double latiude;
		public double radius;
	}
}
