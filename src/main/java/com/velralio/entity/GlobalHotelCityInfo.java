/*
 * Bean of one city entry for the global hotel search: names in several forms, number and code,
 * country, a China-city flag with its own id and name, composed suggestion values and an advised
 * keyword. Each getter returns the value the matching setter stored, unchanged.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * A city of the global hotel search.
 */
public class GlobalHotelCityInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * String properties read null until set, and nothing here checks their format or keeps them
	 * consistent with one another.
	 */
	private String cityName;
	private String cityNum;
	private String cityCode;
	private String country;
	private String cityPy;
	private String composedName;
	/**
	 * A boolean property, so its getter is isChinaCity rather than getChinaCity; it reads false on
	 * a fresh instance.
	 */
	private boolean chinaCity;
	private String chinaCityId;
	private String chinaCityName;
	/**
	 * The composed type and id are ints with no range check, and 0 is also what an unset value
	 * reads as, so a real 0 cannot be told apart from a missing one.
	 */
	private int composedSugType;
	private int composedId;
	/**
	 * isGAT is kept as an int rather than a boolean, so its getter is getIsGAT and it returns the
	 * stored number, 0 on a fresh instance.
	 */
	private int isGAT;
	/**
	 * The accessors spell the property advisedkeyword with a lower-case k, so renaming them
	 * changes the property name that bean-style tools see.
	 */
	private String advisedkeyword;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityNum() {
		return cityNum;
	}

	public void setCityNum(String cityNum) {
		this.cityNum = cityNum;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCityPy() {
		return cityPy;
	}

	public void setCityPy(String cityPy) {
		this.cityPy = cityPy;
	}

	public String getComposedName() {
		return composedName;
	}

	public void setComposedName(String composedName) {
		this.composedName = composedName;
	}

	public boolean isChinaCity() {
		return chinaCity;
	}

	public void setChinaCity(boolean chinaCity) {
		this.chinaCity = chinaCity;
	}

	public String getChinaCityId() {
		return chinaCityId;
	}

	public void setChinaCityId(String chinaCityId) {
		this.chinaCityId = chinaCityId;
	}

	public String getChinaCityName() {
		return chinaCityName;
	}

	public void setChinaCityName(String chinaCityName) {
		this.chinaCityName = chinaCityName;
	}

	public int getComposedSugType() {
		return composedSugType;
	}

	public void setComposedSugType(int composedSugType) {
		this.composedSugType = composedSugType;
	}

	public int getComposedId() {
		return composedId;
	}

	public void setComposedId(int composedId) {
		this.composedId = composedId;
	}

	public int getIsGAT() {
		return isGAT;
	}

	public void setIsGAT(int isGAT) {
		this.isGAT = isGAT;
	}

	public String getAdvisedkeyword() {
		return advisedkeyword;
	}

	public void setAdvisedkeyword(String advisedkeyword) {
		this.advisedkeyword = advisedkeyword;
	}
}
