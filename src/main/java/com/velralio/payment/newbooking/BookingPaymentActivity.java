/*
 * Concrete subclass that adds nothing, so the abstract booking payment screen can be launched.
 */
package com.velralio.payment.newbooking;

public class BookingPaymentActivity extends AbsBookingPaymentActivity {

}
