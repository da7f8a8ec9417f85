/*
 * Shows the add-bank step of a booking payment: it sets the layout, records a page-open event,
 * then builds a binder view and a presenter. Clicks and network results are passed straight to the
 * presenter after any base handling. The binder view is created before the presenter, so it is
 * already reachable through its getter when the presenter is built from this activity. Getters and
 * setters let collaborators reach or replace either object.
 */
package com.velralio.payment.newbooking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.newbooking.binderview.BookingPaymentAddBankBinderView;
import com.velralio.payment.newbooking.present.AbsBookingPaymentAddBankPresent;
import com.velralio.payment.utils.PaymentCountlyUtils;

public class BookingPaymentAddBankActivity extends
		BaseNetActivity<IResponse<?>> implements View.OnClickListener{
	private AbsBookingPaymentAddBankPresent absBookingPaymentAddBankPresent;
	private BookingPaymentAddBankBinderView bookingPaymentAddBankBinderView;
	private BookingEntity bookingEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pm_booking_payment_add_bank_activity);
		// Records a page-open event with an empty second argument each time the screen is created.
		PaymentCountlyUtils.sendPageOpen("bkpaymentPage", "");
		bookingPaymentAddBankBinderView = new BookingPaymentAddBankBinderView(
				this);
		absBookingPaymentAddBankPresent = new AbsBookingPaymentAddBankPresent(
				this);

	}

	@Override
	public void onClick(View v) {
		absBookingPaymentAddBankPresent.onActivityClick(v);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		// Base handling runs first, then the presenter.
		absBookingPaymentAddBankPresent.onTaskPost(request, t);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The binder view is finished and the presenter reference dropped.
		bookingPaymentAddBankBinderView.onFinish();
		absBookingPaymentAddBankPresent = null;
	}
	
	/**
	 * Reports RESULT_OK to the caller and closes the screen.
	 */
	public void setResultOkActivity(){
		setResult(Activity.RESULT_OK);
		finish();
	}

	public AbsBookingPaymentAddBankPresent getAbsBookingPaymentAddBankPresent() {
		return absBookingPaymentAddBankPresent;
	}

	/**
	 * Replaces the presenter that onClick and onTaskPost forward to.
	 */
	public void setAbsBookingPaymentAddBankPresent(
			AbsBookingPaymentAddBankPresent absBookingPaymentAddBankPresent) {
		this.absBookingPaymentAddBankPresent = absBookingPaymentAddBankPresent;
	}

	public BookingPaymentAddBankBinderView getBookingPaymentAddBankBinderView() {
		return bookingPaymentAddBankBinderView;
	}

	public void setBookingPaymentAddBankBinderView(
			BookingPaymentAddBankBinderView bookingPaymentAddBankBinderView) {
		this.bookingPaymentAddBankBinderView = bookingPaymentAddBankBinderView;
	}
}
