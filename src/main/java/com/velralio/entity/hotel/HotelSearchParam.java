/*
 * One hotel list search: a nested SearchHeader with the channel, then place, stay dates, price
 * range, position and radius, filters, member values, sort order and paging as public fields.
 * Quick filters and the entrance and activity ids sit behind accessors.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * A hotel list search: where, when, filters, order and page.
 */
public class HotelSearchParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The request header the search goes out with. */
	public static class SearchHeader implements Serializable {

		private static final long serialVersionUID = 1L;

		public String ChannelId;
	}

	/**
	 * Header is created with the object, so Header.ChannelId can be set without a null check.
	 */
	public SearchHeader Header = new SearchHeader();
	public String CityID;
	public String CityName;
	public String AreaName;
	public String IntelligentSearchText;
	/**
	 * Dates are held by reference as mutable Calendars, so later changes to them show up in this
	 * search.
	 */
	public Calendar CheckInDate;
	public Calendar CheckOutDate;
	public int SearchType;
	public boolean IsPositioning;
	public double Latitude;
	public double Longitude;
	public int Radius;
	public int LowestPrice;
	public int HighestPrice;
	public boolean IsSearchAgain;
	public boolean IsAroundSale;
	public int Filter;
	public int MutilpleFilter;
	/**
	 * CardNo is a long, so a card number held as text must be parsed before it fits here.
	 */
	public long CardNo;
	public int MemberLevel;
	public String StarCode;
	public String HotelBrandID;
	public boolean IsApartment;
	public int OrderBy;
	/**
	 * Page index and size read 0 until set.
	 */
	public int PageIndex;
	public int PageSize;
	public String FacilitiesFilter;
	public String ThemesFilter;

	private List<FastFilterIns> newFastFilterInfo;
	private String searchEntranceId;
	private String searchActivityId;

	/**
	 * These setters only assign the matching public field, giving bean-style access to fields that
	 * are public anyway.
	 */
	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public void setIntelligentSearchText(String text) {
		IntelligentSearchText = text;
	}

	public void setStarCode(String starCode) {
		StarCode = starCode;
	}

	public void setCheckInDate(Calendar checkInDate) {
		CheckInDate = checkInDate;
	}

	public void setCheckOutDate(Calendar checkOutDate) {
		CheckOutDate = checkOutDate;
	}

	public List<FastFilterIns> getNewFastFilterInfo() {
		return newFastFilterInfo;
	}

	public void setNewFastFilterInfo(List<FastFilterIns> newFastFilterInfo) {
		this.newFastFilterInfo = newFastFilterInfo;
	}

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
