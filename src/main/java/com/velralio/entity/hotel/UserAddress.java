/*
 * Bean of one address split from country down to street number, each part a string, null until set
 * and stored as given.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

public class UserAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The parts are independent; no check keeps a city inside its province.
	 */
	private String country;
	private String province;
	private String city;
	private String district;
	private String streetName;
	/**
	 * streetNumber is text, so values such as 12A or a range fit; nothing parses it.
	 */
	private String streetNumber;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}
}
