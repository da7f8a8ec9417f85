/*
 * Abstract card-payment state that reads the order from the launching Intent, checks what the user
 * entered for a saved or new bank card, and builds the card objects sent to the payment API. The
 * constructor wires the service controller both ways: the controller's confirm button calls back
 * into confirmToPay, and the controller is added as an observer so updateChange can push price
 * maps or flags to it. parseVerifyCardInfoFromAPI sets bankcardType and the need flags, which
 * decide what each valid method checks, so it has to run before validation. Subclasses supply the
 * actual pay and SMS-code requests.
 */
package com.velralio.payment.extraction.state.card;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.dialogutil.BookingPaymentDetailDialog;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentCallback;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.util.Map;

public abstract class BankCardLogicValidState extends BankCardFieldValidState {

	protected Intent orderInfoIntent;
	protected String orderId;
	/**
	 * Stays 0 when the Intent carries no totalPrice extra.
	 */
	protected double totalPrice;
	// 确认支付按钮
	protected AndroidLWavesTextView confirmPay;

	protected ScrollView paymentCounterScrollView;
	protected ScrollView payment_newcardinfo_container, payment_bankcardhistory_container;
	protected PaymentServiceController serviceController;
	/**
	 * Holds the countdown most recently started by regetMsgCodeButtonTimer.
	 */
	protected CountDownTimer btnTimer;

	/**
	 * Lets the controller's confirm button start the same pay flow as the in-page next button.
	 */
	protected PaymentCallback cardConfirmPayCallback = new PaymentCallback() {
		@Override
		public void callBack(Object extObj) {
			confirmToPay();
		}
	};

	/**
	 * paymentActivity is set by super first, so initIntentData can read its Intent; the callback
	 * and observer are registered only after serviceController is assigned.
	 */
	public BankCardLogicValidState(AbsPaymentCounterActivity paymentActivity,
	                               PaymentServiceController serviceController) {
		super(paymentActivity);
		initIntentData();
		this.serviceController = serviceController;
		this.serviceController.setConfirmButtonCallback(cardConfirmPayCallback);
		addObserver(this.serviceController);
	}

	private void initIntentData() {
		orderInfoIntent = paymentActivity.getIntent();
		orderId = orderInfoIntent.getStringExtra("orderId");
		totalPrice = orderInfoIntent.getDoubleExtra(
				"totalPrice", 0);

	}

	/**
	 * Each flag is true only when the API returns exactly 1, so 0, 2 or any other value turns the
	 * field off.
	 */
	protected void parseVerifyCardInfoFromAPI(VerifyCreditCardForNewResponse result) {
		bankcardType = result.getBankcardType();
		cardCategoryId = result.getCardCategoryId();
		paymentProductId = result.getPaymentProductId();
		productCode = result.getProductCode();
		productSubCode = result.getProductSubCode();
		needCvv = result.getNeedCvv() == 1 ? true : false;
		needCertificateNo = result.getNeedCertificateNo() == 1 ? true : false;
		needCardHolders = result.getNeedCardHolders() == 1 ? true : false;
		needExpireDate = result.getNeedExpireDate() == 1 ? true : false;
		needCardHoldersPhone = result.getNeedCardHoldersPhone() == 1 ? true : false;
		supportCa = result.getSupportCa() == 1 ? true : false;

	}

	/**
	 * Kept as a field so the adapter's click listener can close the popup that this handler opens.
	 */
	PopupWindow popupWindow;

	/**
	 * Clicks are dropped while the activity window is locked or the view is null; otherwise the
	 * view id picks the action.
	 */
	@Override
	public void onClick(View v) {
		if (paymentActivity.isWindowLocked()) {
			return;
		}
		if (v == null) {
			return;
		}
		int vId = v.getId();
		if (vId == R.id.payment_counter_next) {
			confirmToPay();
		} else if (vId == R.id.payment_change_paymethod
				|| vId == R.id.payment_change_paymethod_mvt_new) {
			NewCashDeskPayMethodAdapter cashDeskPayMethodAdapter;
			cashDeskPayMethodAdapter = new NewCashDeskPayMethodAdapter(
					new NewCashDeskPayMethodAdapter.OnConvertViewClickListener() {
						@Override
						public void convertClick(int commandFromView,
												 PaymentSortInfo selectedPaySortInfo) {
							serviceController.convertClick(commandFromView,
									selectedPaySortInfo);
							// The pay-click event is sent only if the popup was still showing,
							// then the popup is dismissed either way.
							if (popupWindow != null) {
								if (popupWindow.isShowing()) {
									serviceController.onPayClickEvent(false);
								}
								popupWindow.dismiss();
							}
						}
					});
			cashDeskPayMethodAdapter.setDefaultShowCount(0);
			// Offers only the pay methods left after filtering by points type, CA state and points
			// switch.
			cashDeskPayMethodAdapter.setPaymentSortInfos(BankCardUtil
					.filterPayMethodData(
							paymentDataBus.getUsePointsType(),
							paymentDataBus.list4ApiPaySortMethods,
							paymentDataBus.isCAOpen(),
							paymentDataBus.pointOpen));
			popupWindow = PayMethodUtil.popupPayMethodExchangeWindow(
					paymentActivity, "\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",
					cashDeskPayMethodAdapter);
			// The analytics page name follows payFlag, and new cards are also split into
			// international and domestic.
			if (payFlag == PAYFLAG_HISTORYCARD) {
				PaymentCountlyUtils.sendClickSpot(
						"historycardpaymentPage",
						"changemethod");
			} else if (payFlag == PAYFLAG_NEWCARD) {
				if (isInternationalCard()) {
					PaymentCountlyUtils.sendClickSpot(
							"exoticcardPage",
							"changemethod");
				} else {
					PaymentCountlyUtils.sendClickSpot(
							"newcardpaymentPage",
							"changemethod");
				}
			}

		} else if (vId == R.id.creditcard_expiretime_select) {
			showNumKeyBoard();
		} else if (vId == R.id.payment_iv_expire_detail) {
			// The numbers passed to createDialog select which detail dialog is shown and must
			// match what BookingPaymentDetailDialog expects.
			createDialog(0);
		} else if (vId == R.id.payment_iv_cvv_detail) {
			createDialog(1);
		} else if (vId == R.id.payment_rci_holdername_detail) {
			createDialog(4);
		} else if (vId == R.id.bt_payment_get_msgCode) {
			reGetMsgCodeRequest();
			if (payFlag == PAYFLAG_HISTORYCARD) {
				PaymentCountlyUtils.sendClickSpot(
						"historycardpaymentPage",
						"getcode");
			} else if (payFlag == PAYFLAG_NEWCARD) {
				PaymentCountlyUtils.sendClickSpot(
						"newcardpaymentPage",
						"getcode");
			}

		} else if (vId == R.id.ctv_payment_common_card) {
			// Toggles the common-card check box.
			commonCardCheckBox.setChecked(commonCardCheckBox.isChecked() ? false
					: true);
		}
	}

	private void createDialog(int i) {
		BookingPaymentDetailDialog dialog = new BookingPaymentDetailDialog(paymentActivity, i);
		dialog.show();
	}

	/**
	 * Checks fields in a fixed order and returns false at the first failure; values are stored as
	 * each check passes, so a late failure leaves earlier fields already updated.
	 */
	protected boolean validHistoryCardLocalData() {
		boolean validResult = false;
		if (null != idCardForHistory
				&& idCardForHistory.getVisibility() == View.VISIBLE) {
			// A visible certificate field overrides the saved card's certificate and resets idType
			// to 0.
			String ficatenumber = idCardForHistory.getText().toString();
			idType = 0;
			if (!validCertificateNo(ficatenumber)) {
				return validResult;
			} else {
				payBankCard.certificateType = 0;
				payBankCard.certificateNo = ficatenumber;
			}
		}
		// Runs only if the card still has no certificate number, so it is skipped when the step
		// above just filled one.
		if (needCertificateNo
				&& PaymentUtil.isEmptyString(payBankCard.certificateNo)) {
			String ficatenumber = certificate_number.getText();
			if (!validCertificateNo(ficatenumber)) {
				return validResult;
			} else {
				idNo = ficatenumber;
			}
		}
		// Type 0 takes its last four digits from the saved card when CVV is needed, else from the
		// input after validation; with neither source it stays empty.
		if (bankcardType == 0) {
			String last4Str = "";
			if (needCvv && payBankCard != null) {
				last4Str = payBankCard.bankCardLast4num;
			} else if (null != last4NumberView) {
				last4Str = last4NumberView.getText().trim();
				if (!validLast4Str(last4Str)) {
					return validResult;
				}
			}
			last4NumberStr = last4Str;
		}
		if ((bankcardType == 0 || bankcardType == 1) && needCvv) {
			String verifycodeStr = cvvEdit.getText();
			if (!validVerifyCodeStr(verifycodeStr)) {
				return validResult;
			} else {
				verifyCode = verifycodeStr;
			}
		}

		// For types 1 and 2 an empty typed phone falls back to the stored history phone, and the
		// result is validated even when needCardHoldersPhone is false.
		if (bankcardType == 1 || bankcardType == 2) {
			if (needCardHoldersPhone) {
				phoneNumber = phoneView.getText();
			}
			if (historypHoneNumber != null && historypHoneNumber.length() > 0
					&& phoneNumber.length() == 0) {
				phoneNumber = historypHoneNumber;
			}
			if (!validCardHoldersPhone(phoneNumber)) {
				return validResult;
			}
		}

		validResult = true;
		return validResult;
	}

	/**
	 * Validates the new-card form; the holder name uses the international or the domestic rule,
	 * and expiry and CVV are checked only for types 0 and 1.
	 */
	protected boolean validCreditCardNeedData() {
		boolean validResult = false;
		if (needCardHolders) {
			String holdername = cr_holder_name.getText().trim();
			if (isInternationalCard()) {
				if (!validInternationalCardHolderName(holdername)) {
					return validResult;
				} else {
					cardHolder = holdername;
				}
			} else {
				if (!validHolderName(holdername)) {
					return validResult;
				} else {
					cardHolder = holdername;
				}
			}
		}

		if (needCertificateNo) {
			String ficatenumber = certificate_number.getText().trim();
			if (!validCertificateNo(ficatenumber)) {
				return validResult;
			} else {
				idNo = ficatenumber;
			}
		}
		if (bankcardType == 0 || bankcardType == 1) {
			if (needExpireDate) {
				// The expiry text is only checked here; this method does not store it.
				if (!validExpireDate(common_newcreditcard_expire_time.getText()
						.toString())) {
					return validResult;
				}
			}
			if (needCvv) {
				String verifycodeStr = cvvEdit.getText();
				if (!validVerifyCodeStr(verifycodeStr)) {
					return validResult;
				} else {
					verifyCode = verifycodeStr;
				}
			}
		}
		validResult = true;
		return validResult;
	}

	/**
	 * Decides whether an SMS code may be requested: type 0 is always refused, other types need the
	 * full new-card data plus a valid phone when one is required.
	 */
	protected boolean validGetMsgData() {
		boolean validResult = false;
		if (bankcardType == 0) {
			return validResult;
		}
		if (validCreditCardNeedData()) {
			if (needCardHoldersPhone) {
				String phoneStr = phoneView.getText();
				if (!validCardHoldersPhone(phoneStr)) {
					return validResult;
				} else {
					phoneNumber = phoneStr;
				}
			}
			validResult = true;
		}
		return validResult;
	}

	/**
	 * Saved-card quick pay is valid only when all saved-card checks pass and the SMS code is
	 * valid.
	 */
	protected boolean validHistoryQuickPayLocalData() {
		boolean validResult = false;
		if (!validHistoryCardLocalData()) {
			return validResult;
		}
		String msgCode = et_payment_show_msgcode.getText();
		if (!validMsgCode(msgCode)) {
			return validResult;
		}
		validResult = true;
		return validResult;
	}

	/**
	 * Same as validCreditCardNeedData, then the phone if required, then the SMS code; any failure
	 * stops at false.
	 */
	protected boolean validQuickPayNeedData() {
		boolean validResult = false;
		if (!validCreditCardNeedData()) {
			return validResult;
		}
		if (needCardHoldersPhone) {
			String phoneStr = phoneView.getText();
			if (!validCardHoldersPhone(phoneStr)) {
				return validResult;
			} else {
				phoneNumber = phoneStr;
			}
		}

		String msgCode = et_payment_show_msgcode.getText().toString();
		if (!validMsgCode(msgCode)) {
			return validResult;
		}
		validResult = true;
		return validResult;
	}

	/**
	 * A saved card request carries only the history id, the card number and its category id as
	 * text.
	 */
	protected RequestCreditCardInfo getHistoryCardInfo(Bankcard payBankCard) {
		CreditCardType creditCardTyp = new CreditCardType();
		creditCardTyp.Id = payBankCard.getCardCategoryId() + "";
		RequestCreditCardInfo creditCardInfo = new RequestCreditCardInfo();
		creditCardInfo.Id = payBankCard.getCardHistoryId();
		creditCardInfo.CreditCardNumber = payBankCard.getBankcardNo();
		creditCardInfo.CreditCardType = creditCardTyp;
		return creditCardInfo;
	}

	/**
	 * Same mapping as the Bankcard overload, read from the sort-list card fields.
	 */
	protected RequestCreditCardInfo getHistoryCardInfo(
			PaymentSortBankCardInfo payBankCard) {
		CreditCardType creditCardTyp = new CreditCardType();
		creditCardTyp.Id = payBankCard.cardCategoryId + "";
		RequestCreditCardInfo creditCardInfo = new RequestCreditCardInfo();
		creditCardInfo.Id = payBankCard.cardHistoryId;
		creditCardInfo.CreditCardNumber = payBankCard.bankCardNo;
		creditCardInfo.CreditCardType = creditCardTyp;
		return creditCardInfo;
	}

	/**
	 * Builds the full new-card request from the fields set by validation; the certificate number
	 * comes through getIdNo, so for a new card it is already encrypted.
	 */
	protected RequestCreditCardInfo getCreditCardInfo() {
		CreditCardType creditCardTyp = new CreditCardType();
		creditCardTyp.Id = cardCategoryId + "";
		creditCardTyp.Name = BankCardUtil.getBankName(paymentDataBus,
				cardCategoryId, bankcardType);
		creditCardTyp.Cvv = needCvv ? 1 : 0;
		creditCardTyp.IdentityCard = needCertificateNo == false ? 0 : 1;
		creditCardTyp.ProductCode = productCode;
		creditCardTyp.ProductSubCode = productSubCode;

		RequestCreditCardInfo creditCardInfo = new RequestCreditCardInfo();
		creditCardInfo.CreditCardType = creditCardTyp;
		creditCardInfo.ElongCardNo = UserClientUtil.getCardNo();

		creditCardInfo.HolderName = cardHolder;
		creditCardInfo.CreditCardNumber = bankCardNumber;
		creditCardInfo.CertificateType = this.getIdType();
		creditCardInfo.CertificateNumber = getIdNo();
		creditCardInfo.VerifyCode = verifyCode;
		creditCardInfo.ExpireYear = expireYear;
		creditCardInfo.ExpireMonth = expireMonth;
		// An empty ExtCardInfo is attached to every request.
		creditCardInfo.extCardInfo = new ExtCardInfo();

		return creditCardInfo;
	}

	/**
	 * Returns the saved card's history id only for the history-card flow; every other case gives
	 * 0.
	 */
	protected long getHistoryId() {
		if (payFlag == PAYFLAG_HISTORYCARD) {
			if (!PaymentUtil.isEmptyString(payBankCard)) {
				return payBankCard.cardHistoryId;
			}
		}
		return 0;
	}

	/**
	 * For a new card, idType is an index into IDTYPE_INDEX4CREDITCARD and must be within its
	 * range; e.g. index 0 returns that table's first entry.
	 */
	public int getIdType() {
		if (payFlag == PAYFLAG_HISTORYCARD) {
			if (!PaymentUtil.isEmptyString(payBankCard)) {
				return BankCardUtil.getIdType("" + payBankCard.certificateType);
			}
		} else if (payFlag == PAYFLAG_NEWCARD) {
			return PaymentUtil.IDTYPE_INDEX4CREDITCARD[idType];
		}
		return idType;
	}

	/**
	 * A saved card returns its certificate number as stored, a new card returns idNo encrypted and
	 * encoded, and anything else returns null.
	 */
	public String getIdNo() {
		if (payFlag == PAYFLAG_HISTORYCARD) {
			if (!PaymentUtil.isEmptyString(payBankCard)) {
				return payBankCard.certificateNo;
			}
		} else if (payFlag == PAYFLAG_NEWCARD) {
			if (!PaymentUtil.isEmptyString(idNo)) {
				return PaymentUtil.encryptAndEncoding(idNo);
			}
		}
		return null;
	}

	/**
	 * Counts down 60 s in 1 s ticks with the button disabled; e.g. 45300 ms left shows 45, and
	 * onFinish restores the text and re-enables it.
	 */
	protected void regetMsgCodeButtonTimer(final Button resendBtn) {
		btnTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				resendBtn.setText(paymentActivity.getString(R.string.regetcodeaftertips,
						(millisUntilFinished / 1000)));
				resendBtn.setEnabled(false);
			}

			@Override
			public void onFinish() {
				resendBtn.setText(paymentActivity.getString(R.string.payment_reget_identifying_code));
				resendBtn.setEnabled(true);
			}
		};

		btnTimer.start();
	}

	/**
	 * Each container is shown or hidden independently, and a null container is skipped.
	 */
	public void setCardContainerVisible(boolean isCreditCardFlag, boolean isHistoryCardFlag) {
		if (null != payment_newcardinfo_container) {
			if (isCreditCardFlag) {
				payment_newcardinfo_container.setVisibility(View.VISIBLE);
			} else {
				payment_newcardinfo_container.setVisibility(View.GONE);
			}
		}
		if (null != payment_bankcardhistory_container) {
			if (isHistoryCardFlag) {
				payment_bankcardhistory_container.setVisibility(View.VISIBLE);
			} else {
				payment_bankcardhistory_container.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends a price map to the observers registered in the constructor, such as the service
	 * controller.
	 */
	protected void updateChange(Map<String, Object> priceDataMap) {
		setChanged();// 告诉控制器有数据变化
		notifyObservers(priceDataMap);// 通知控制器，有数据的变化
	}

	/**
	 * Same notification with an int flag instead of a map.
	 */
	protected void updateChange(int flag) {
		setChanged();// 告诉控制器有数据变化
		notifyObservers(flag);// 通知控制器，有数据的变化
	}

	public void setConfirmPayButton(AndroidLWavesTextView confirmPayButton) {
		confirmPay = confirmPayButton;
	}

	public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
		this.paymentDataBus = paymentDataBus;
	}

	public void setPaymentCounterScrollView(
			ScrollView paymentCounterScrollView) {
		this.paymentCounterScrollView = paymentCounterScrollView;
	}

	/**
	 * Subclasses run the payment here; both the next button and the controller callback lead here.
	 */
	protected abstract void confirmToPay();

	/**
	 * Subclasses send the SMS-code request here; onClick calls it before logging the click.
	 */
	protected abstract void reGetMsgCodeRequest();

}
