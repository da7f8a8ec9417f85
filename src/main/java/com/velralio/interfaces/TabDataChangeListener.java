package com.velralio.interfaces;

/**
 * A home page that shows the order counts and the global hotel tags of the home screen.
 */
public interface TabDataChangeListener {

	void onDataChange(String unTripOrders, String commentOrders);

	void onGlobalHotelTagChange(String homePageTags);
}
