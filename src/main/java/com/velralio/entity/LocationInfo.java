/*
 * Five-string bean for a resolved place, from the full address through area, city and province up
 * to country, each null until set and stored as given.
 */
package com.velralio.entity;

import java.io.Serializable;

public class LocationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The full address is kept next to the split parts; nothing here keeps it consistent with
	 * them.
	 */
	private String address;
	private String areaName;
	private String cityName;
	private String countryName;
	private String provinceName;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
