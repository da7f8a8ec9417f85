package com.velralio.interfaces;

import java.util.Calendar;

/**
 * A home page whose boutique list follows the search choices.
 */
public interface IHomeBoutiqueListener {

	void onSelectedCityChange(String cityId);

	void onGlobalCityChange(String cityNum);

	void onCheckInOutDateChange(Calendar checkInDate, Calendar checkOutDate);

	void onGlobalDateChange(Calendar checkInDate, Calendar checkOutDate);

	void onSearchTabChange(int code);

	void onBottomHasMoreClick();

	void onBottomHotelItemClick(String hotelId);
}
