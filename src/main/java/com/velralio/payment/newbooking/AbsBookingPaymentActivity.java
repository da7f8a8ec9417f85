/*
 * Shows the payment screen for one booking: it parses the booking from the launching intent's JSON
 * extra, asks the server for initial payment data, and hands clicks, network results and activity
 * results to a presenter. The presenter and the activity share one binder view, created in
 * onCreate and released in onDestroy. The init request is issued from loadContentView before the
 * presenter is assigned, and onTaskPost forwards to whatever presenter is set at that point. The
 * back key never closes the screen directly; it goes through backAction.
 */
package com.velralio.payment.newbooking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.entity.request.BookingInitInfoRequest;
import com.velralio.payment.newbooking.binderview.BookingPaymentBinderView;
import com.velralio.payment.newbooking.present.AbsBookingPaymentPresent;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

public abstract class AbsBookingPaymentActivity extends
		BaseNetActivity<IResponse<?>> implements View.OnClickListener {

	private AbsBookingPaymentPresent absBookingPaymentPresent;
	private BookingPaymentBinderView bookingPaymentBinderView;
	private BookingEntity bookingEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadContentView fills bookingEntity and sends the init request, so it must run before
		// the presenter is built; otherwise the presenter would receive a null booking.
		loadContentView();
		bookingPaymentBinderView = new BookingPaymentBinderView(this);
		absBookingPaymentPresent = new AbsBookingPaymentPresent(this,
				bookingEntity, bookingPaymentBinderView);
	}

	private void loadContentView() {
		setContentView(R.layout.pm_booking_payment_activity);
		String bookingEntityStr = getIntent().getStringExtra("bookingEntity");
		// getBookingInitInfo and backAction read bookingEntity without a null check, so the
		// "bookingEntity" extra must hold valid booking JSON.
		bookingEntity = JSON.parseObject(bookingEntityStr, BookingEntity.class);
		getBookingInitInfo();
	}

	@Override
	public void onClick(View v) {
		absBookingPaymentPresent.onActivityClick(v);
	}

	public void getBookingInitInfo() {
		try {
			BookingInitInfoRequest bookingInitInfoRequest = new BookingInitInfoRequest();
			bookingInitInfoRequest.setBizType(bookingEntity.getBizType());
			bookingInitInfoRequest.setOrderId(bookingEntity.getOrderId());
			bookingInitInfoRequest.setMemberSource(0);
			bookingInitInfoRequest.setCardNo(String.valueOf(UserClientUtil
					.getCardNo()));
			bookingInitInfoRequest.setBanks(bookingEntity.getBanks());
			// The server reply is parsed as a StringResponse and comes back through onTaskPost.
			requestHttp(bookingInitInfoRequest, PaymentApi.getBookingInitInfo,
					StringResponse.class, true);
		} catch (Exception e) {
			PaymentLogWriter.logException("getBookingInitInfo", "", e);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		// Base handling runs first, then the presenter reacts to the same request and result.
		absBookingPaymentPresent.onTaskPost(request, t);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		absBookingPaymentPresent.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The binder view is told to finish before both references are cleared.
		bookingPaymentBinderView.onFinish();
		bookingPaymentBinderView = null;
		absBookingPaymentPresent = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnBoolean = false;
		// The event's own key code is tested, and every back press is consumed, so the default
		// back handling is bypassed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			backAction();
			returnBoolean = true;
		} else {
			returnBoolean = super.onKeyDown(keyCode, event);
		}
		return returnBoolean;
	}

	public void backAction() {
		// If the booking forbids going back, a dialog offers viewing the order or continuing
		// payment.
		if (bookingEntity.isCanBack()) {
			back();
		} else {
			PaymentUtil
					.showInfo(
							this,
							getString(R.string.payment_pay_fillin_order_back),
							getString(R.string.payment_view_order),
							getString(R.string.payment_goon_pay),
							new IHttpErrorConfirmListener() {

								@Override
								public void onHttpErrorConfirm(
										ElongRequest request) {
									// Choosing to leave reports RESULT_CANCELED and closes; the
									// continue callback does nothing, so the user stays on the
									// page.
									setResult(Activity.RESULT_CANCELED, null);
									finish();
								}

								@Override
								public void onHttpContinue(ElongRequest request) {
								}
							});
		}
	}
	
	/**
	 * Reports RESULT_OK to the caller and closes the screen.
	 */
	public void setResultOkActivity(){
		setResult(Activity.RESULT_OK);
		finish();
	}
}
