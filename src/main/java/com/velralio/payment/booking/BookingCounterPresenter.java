/*
 * Declares three actions for the guarantee counter page: going back, picking a bank and opening
 * hotel details.
 */
package com.velralio.payment.booking;

/**
 * 担保收银台页面上的操作
 */
public interface BookingCounterPresenter {
	void bookingBackAction();

	void bookBankClickAction(BookingBankEntity bookingBankEntity);

	void bookingHotelDetailAction();
}
