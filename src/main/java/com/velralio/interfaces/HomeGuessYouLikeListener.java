package com.velralio.interfaces;

import java.util.Calendar;

/**
 * A home page with a "guess you like" list that follows the search choices.
 */
public interface HomeGuessYouLikeListener {

	void onSelectedCityChangeGuess(String cityId, String cityName);

	void onCheckInOutDateChangeGuess(Calendar checkInDate, Calendar checkOutDate);

	void onSearchTabChangeGuess(int code);
}
