/*
 * Collects the cardholder name, expiry and three-digit code for a card number entered earlier, and
 * saves them as the guarantee card. initLocalData reads the amount, display card number, chosen
 * bank and booking data from Intent extras. The confirm button checks the inputs in order and
 * shows only the first failing message. A valid form becomes one bookingPaySave request. When that
 * reply is not an error, the activity shows a toast, returns RESULT_OK and finishes.
 */
package com.velralio.payment.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.request.BookingPaySaveRequest;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 担保第二步：卡号校验通过后填写持卡人、有效期和验证码，保存为担保卡
 */
public class BookingCardCollectActivity extends BaseNetActivity<IResponse<?>> {

	private BookingBankEntity bookingBankEntity;
	private BookingBundleData bundleData;
	private String cardNumShow;
	private double totalPrice;
	private EditText holderNameEdit;
	private EditText expireEdit;
	private EditText cvvEdit;

	@Override
	protected void initLocalData(Bundle savedInstanceState) {
		// Defaults to 0 when the extra is missing, and is sent later through String.valueOf, so
		// 1280 becomes "1280.0".
		totalPrice = getIntent().getDoubleExtra("bundle_key_4_total_price", 0);
		cardNumShow = getIntent().getStringExtra("bundle_key_4_card_num_show");
		bookingBankEntity = (BookingBankEntity) getIntent().getSerializableExtra("bundle_key_4_add_new_bank");
		bundleData = (BookingBundleData) getIntent().getSerializableExtra("bundle_key_4_bundle_data");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.pm_booking_card_collect_activity);
		setHeader(R.string.payment_add_bank);
		holderNameEdit = (EditText) findViewById(R.id.booking_collect_holder_name);
		expireEdit = (EditText) findViewById(R.id.booking_collect_expire);
		cvvEdit = (EditText) findViewById(R.id.booking_collect_cvv);
		// Only the confirm button is wired here; onClick passes any other view to the base class.
		findViewById(R.id.awt_booking_collect_confirm).setOnClickListener(this);
	}

	@Override
	protected void initViewByLocalData() {
		// The bank card name is shown only when a bank entity came in the extras.
		if (bookingBankEntity != null) {
			((TextView) findViewById(R.id.tv_bank_card_name)).setText(bookingBankEntity.bankCardName);
		}
		((TextView) findViewById(R.id.booking_collect_card_num)).setText(cardNumShow);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.awt_booking_collect_confirm) {
			super.onClick(v);
			return;
		}
		// Checked before any input is read, so a locked window sends nothing.
		if (isWindowLocked()) {
			return;
		}
		String holderName = holderNameEdit.getText().toString().trim();
		String expire = expireEdit.getText().toString().trim();
		String cvv = cvvEdit.getText().toString().trim();
		if (PaymentUtil.isEmptyString(holderName)) {
			PaymentUtil.showInfo(this, getString(R.string.payment_pl_input_holder_name));
		} else if (!expire.matches("(0[1-9]|1[0-2])/\\d{2}")) {
			PaymentUtil.showInfo(this, getString(R.string.payment_choose_validity));
		} else if (!cvv.matches("\\d{3}")) {
			PaymentUtil.showInfo(this, getString(R.string.payment_identifying_code_liiegal));
		} else {
			BookingPaySaveRequest request = new BookingPaySaveRequest();
			request.setBusinessType(bundleData.getBizType());
			request.setNotifyUrl(bundleData.getNotifyUrl());
			// The trade number is parsed as a long, so a non-numeric value throws
			// NumberFormatException.
			request.setTradeNo(Long.parseLong(bundleData.getTradeNo()));
			request.setOrderId(bundleData.getOrderId());
			request.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
			// Display spaces are removed before encrypting, so "1234 5678" becomes "12345678".
			request.setCreditCardNo(PaymentUtil.encryptAndEncoding(cardNumShow.replace(" ", "")));
			request.setCreditCardType(bookingBankEntity.creditCardType);
			request.setCardHolder(holderName);
			// Turns MM/YY into a first-of-month date, taking the year from index 3 and the month
			// from the first two characters: 07/26 gives 2026-07-01.
			request.setExpireDate("20" + expire.substring(3) + "-" + expire.substring(0, 2) + "-01");
			request.setVerifyCode(cvv);
			request.setTotalAmt(String.valueOf(totalPrice));
			request.setCardhistorySaveStatus("0");
			requestHttp(request, PaymentApi.bookingPaySave, StringResponse.class, true);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> result) {
		super.onTaskPost(request, result);
		// Compares the husky so only the save reply closes the page; checkResponseIsError inspects
		// the reply text.
		if (result != null && request.getRequestOption().getHusky() == PaymentApi.bookingPaySave
				&& !checkResponseIsError(result.toString())) {
			PaymentUtil.showToast(this, getString(R.string.payment_booking_success), true);
			// RESULT_OK tells the calling screen that the guarantee card was saved.
			setResult(RESULT_OK);
			finish();
		}
	}
}
