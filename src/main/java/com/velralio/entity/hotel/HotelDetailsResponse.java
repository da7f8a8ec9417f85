/*
 * One hotel's detail: name, id, city and address, two coordinate pairs, and its room types as
 * RoomGroup items, each holding Room products priced through PriceInfo.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * A hotel with its room types.
 */
public class HotelDetailsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String address;
	private String cityName;
	private String hotelName;
	private String hotelId;
	/**
	 * The baidu pair is primitive double and reads 0.0 when unset, while the latitude and
	 * longitude pair below is boxed Double and reads null, so only the second pair can show a
	 * missing value.
	 */
	private double baiduLatitude;
	private double baiduLongitude;
	private Double latitude;
	private Double longitude;
	/**
	 * The room group list is held by reference and reads null until set.
	 */
	private List<RoomGroup> roomGroups;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public double getBaiduLatitude() {
		return baiduLatitude;
	}

	public void setBaiduLatitude(double baiduLatitude) {
		this.baiduLatitude = baiduLatitude;
	}

	public double getBaiduLongitude() {
		return baiduLongitude;
	}

	public void setBaiduLongitude(double baiduLongitude) {
		this.baiduLongitude = baiduLongitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public List<RoomGroup> getRoomGroups() {
		return roomGroups;
	}

	public void setRoomGroups(List<RoomGroup> roomGroups) {
		this.roomGroups = roomGroups;
	}
}
