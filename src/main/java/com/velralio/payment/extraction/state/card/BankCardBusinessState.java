/*
 * Drives payment with a saved card on the cashier screen. onBankCardItemClick resets the per-card
 * state and sends a validation request. processTask handles the validation reply by rebuilding the
 * form, and handles the SMS-code reply by storing fastTradeNo and starting the resend countdown.
 * confirmToPay then sends either a card payment or a quick payment. The quick payment needs a code
 * obtained under the current cash-account setting. Most fields used here, such as the need flags,
 * the entered values and the view references, come from the parent class.
 */
package com.velralio.payment.extraction.state.card;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 收银台的历史卡支付：校验所选的卡，按接口要求展示需要补填的信息，获取短信验证码并支付。
 * 信用卡（类型0）走卡支付接口，快捷支付卡（类型1、2）走快捷支付接口。
 */
public class BankCardBusinessState extends BankCardRiskControlInfoState {

	private static final String TAG = "BankCardBusinessState";

	/** 快捷支付短信验证码请求返回的交易号，支付时带上 */
	private String fastTradeNo;

	/**
	 * Send-code button, created only for card types 1 and 2; it is nulled on each rebuild, so for
	 * type 0 it stays null.
	 */
	private Button bt_payment_get_msgCode;

	public BankCardBusinessState(AbsPaymentCounterActivity paymentActivity, PaymentServiceController serviceController) {
		super(paymentActivity, serviceController);
	}

	/**
	 * 选择了历史卡：先向服务端校验该卡，校验结果决定需要填写的信息
	 */
	public void onBankCardItemClick(PaymentSortInfo paymentSortInfo, PopupWindow popupWindow) {
		// The popup closes first, so it goes away even when the chosen entry holds no card.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (paymentSortInfo == null || paymentSortInfo.paymentSortBankCardInfo == null) {
			return;
		}
		// Card data is copied into fields because the form, the code request and the payment read
		// payBankCard, bankCardNumber and historypHoneNumber rather than the list entry.
		payFlag = PAYFLAG_HISTORYCARD;
		payBankCard = paymentSortInfo.paymentSortBankCardInfo;
		bankCardNumber = payBankCard.bankCardNo;
		historypHoneNumber = payBankCard.mobile;
		// Dropping fastTradeNo means a code fetched for a previously chosen card cannot pay for
		// this one; confirmToPay refuses until a new code arrives.
		fastTradeNo = null;
		// Stored on the shared bus, where the quick-pay request later reads it.
		paymentDataBus.paymentProductId = paymentSortInfo.paymentProductId;
		BankCardUtil.requestVerifyBankCardNum(paymentActivity, paymentDataBus.getBizType(), PaymentConstants.CHANNEL_TYPE,
				7801, payBankCard.bankCardNo, String.valueOf(UserClientUtil.getCardNo()), payBankCard.cardHistoryId, 1,
				paymentDataBus.getOrderId(), 0);
		PaymentCountlyUtils.sendClickSpot("paymentPage", "historycard");
	}

	/**
	 * 银行卡相关接口的返回
	 */
	public void processTask(ElongRequest elongRequest, IResponse<?> baseResponse) {
		IResponse<?> response = baseResponse;
		// Requests are told apart by their husky, compared by reference against PaymentApi
		// constants, so it must be the very same object.
		Object husky = elongRequest.getRequestOption().getHusky();
		try {
			if (husky == PaymentApi.payment_CreditCardValidation) {
				// Parsing comes before the error check; a body that is not a JSON object throws
				// here and ends in the catch below.
				JSONObject obj = JSON.parseObject(response.toString());
				if (paymentActivity.checkResponseIsError(response.toString())) {
					return;
				}
				// A validResult of 0 rejects the card: the message is shown and the form is left
				// unchanged.
				if (obj.getIntValue("validResult") == 0) {
					String desc = obj.getString("validDescMessage");
					PaymentUtil.showInfo(paymentActivity, PaymentUtil.isEmptyString(desc)
							? paymentActivity.getString(R.string.payment_unknow_error) : desc);
					return;
				}
				VerifyCreditCardForNewResponse resp = JSON.parseObject(response.toString(),
						VerifyCreditCardForNewResponse.class);
				// The reply is parsed into this state before initHistoryCardView builds the form
				// from fields such as bankcardType and the need flags, and before the risk-control
				// step reads the same reply.
				parseVerifyCardInfoFromAPI(resp);
				initHistoryCardView();
				processRCIFromHistoryCardResult(resp, payBankCard);
			} else if (husky == PaymentApi.quickpay_getmsgcode) {
				if (!paymentActivity.checkResponseIsError(response.toString())) {
					fastTradeNo = JSON.parseObject(response.toString()).getString("fastTradeNo");
					// The cash-account state at request time is kept, so confirmToPay can demand a
					// new code if the user toggles the cash account afterwards.
					paymentDataBus.setHadGetMsgCode(true);
					paymentDataBus.setRequestMsgCodeCAOpen(paymentDataBus.isCAOpen());
					regetMsgCodeButtonTimer(bt_payment_get_msgCode);
				}
			}
		} catch (Exception e) {
			// Any failure, including a parse error or a null reference, is only logged; the screen
			// keeps its previous state.
			PaymentLogWriter.logException(TAG, "processTask", e);
		}
	}

	/**
	 * 按校验结果展示历史卡需要补填的信息
	 */
	private void initHistoryCardView() {
		payment_bankcardhistory_container = (ScrollView) paymentActivity.findViewById(R.id.payment_bankcardhistory_container);
		// The scroll view's first child holds the form; emptying it keeps sections from a
		// previously chosen card from piling up.
		LinearLayout container = (LinearLayout) payment_bankcardhistory_container.getChildAt(0);
		container.removeAllViews();
		// References are cleared so none points at a view that was just removed; each is set again
		// only if its section is inflated below.
		idCardForHistory = null;
		cr_holder_name = null;
		certificate_number = null;
		last4NumberView = null;
		cvvEdit = null;
		phoneView = null;
		et_payment_show_msgcode = null;
		common_newcreditcard_expire_time = null;
		bt_payment_get_msgCode = null;

		View.inflate(paymentActivity, R.layout.pm_payment_counter_newcard_bankinfo_container, container);
		ImageView bankIcon = (ImageView) container.findViewById(R.id.iv_bankcard_icon);
		SupportBankUtil.setBankIconByUrl(bankIcon,
				SupportBankUtil.searchBankcardById(String.valueOf(cardCategoryId), paymentDataBus.bankCardTypeInfos));
		// The name falls back to the selected pay sort entry when the lookup gives nothing. The
		// type label shows 2 as debit and every other value as credit, and the number is
		// decrypted, then masked.
		String bankName = BankCardUtil.getBankName(paymentDataBus, cardCategoryId, bankcardType);
		((TextView) container.findViewById(R.id.tv_bankcard_name)).setText(
				PaymentUtil.isEmptyString(bankName) ? serviceController.getPaySortInfo().name : bankName);
		((TextView) container.findViewById(R.id.tv_bankcard_type)).setText(bankcardType == 2
				? paymentActivity.getString(R.string.payment_debit_card) : paymentActivity.getString(R.string.payment_credit_card));
		((TextView) container.findViewById(R.id.tv_bankcard_number)).setText(
				BankCardUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(bankCardNumber)));
		container.findViewById(R.id.payment_change_paymethod_mvt_new).setOnClickListener(this);

		if (needCardHolders) {
			View.inflate(paymentActivity, R.layout.pm_payment_counter_newcard_holdername_container, container);
			cr_holder_name = (CustomRelativeLayout) container.findViewById(R.id.payment_holder_name);
			payment_rci_holdername_detail = container.findViewById(R.id.payment_rci_holdername_detail);
			payment_rci_holdername_detail.setOnClickListener(this);
		}
		if (needCertificateNo) {
			View.inflate(paymentActivity, R.layout.pm_payment_counter_newcard_idinfo_container, container);
			certificate_number = (CustomRelativeLayout) container.findViewById(R.id.certificate_number);
			idType = 0;
		}
		// A type 0 card with no CVV request asks for the last four digits instead. Example: type 0
		// with needCvv false and needExpireDate true shows bank info, last four digits and expiry,
		// and no SMS section.
		if (bankcardType == 0 && !needCvv) {
			View.inflate(paymentActivity, R.layout.pm_payment_counter_last4number_container, container);
			last4NumberView = (CustomRelativeLayout) container.findViewById(R.id.payemnt_card_last_four_number);
			last4NumberView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
			last4NumberView.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		}
		// Expiry and CVV are offered only for types 0 and 1.
		if (bankcardType == 0 || bankcardType == 1) {
			if (needExpireDate) {
				View.inflate(paymentActivity, R.layout.pm_payment_counter_newcard_expiretime_container, container);
				common_newcreditcard_expire_time = (EditText) container.findViewById(R.id.common_newcreditcard_expire_time);
				container.findViewById(R.id.creditcard_expiretime_select).setOnClickListener(this);
				container.findViewById(R.id.payment_iv_expire_detail).setOnClickListener(this);
				// This callback is the only code in the class that sets expireMonth and
				// expireYear.
				common_newcreditcard_expire_time.addTextChangedListener(new com.velralio.payment.customview.CreditCardTextWatcher(
						common_newcreditcard_expire_time,
						new com.velralio.payment.customview.CreditCardTextWatcher.OnCreditCardExpireDataFinishedListener() {
							@Override
							public void dataFinished(com.velralio.payment.customview.CreditCardTextWatcher.ExpireEntity entity) {
								expireMonth = entity.getExpireMonth();
								expireYear = entity.getExpireYear();
							}
						}));
			}
			if (needCvv) {
				View.inflate(paymentActivity, R.layout.pm_payment_counter_newcard_cvv_container, container);
				cvvEdit = (CustomRelativeLayout) container.findViewById(R.id.verify_code);
				cvvEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
				container.findViewById(R.id.payment_iv_cvv_detail).setOnClickListener(this);
			}
		}
		// Types 1 and 2 may ask for a phone number and always get the SMS code section, so
		// confirmToPay needs a code for them.
		if (bankcardType == 1 || bankcardType == 2) {
			if (needCardHoldersPhone) {
				View.inflate(paymentActivity, R.layout.pm_payment_counter_newcard_phone_container, container);
				phoneView = (CustomRelativeLayout) container.findViewById(R.id.phone_number);
				phoneView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
				phoneView.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
				// With a stored number, the field gets a different hint; when no phone field is
				// required, reGetMsgCodeRequest sends the stored number.
				if (!PaymentUtil.isEmptyString(historypHoneNumber)) {
					phoneView.setHint(paymentActivity.getString(R.string.payment_history_phone_hint));
				}
			}
			View.inflate(paymentActivity, R.layout.pm_payment_counter_newcard_msgcode_container, container);
			et_payment_show_msgcode = (CustomRelativeLayout) container.findViewById(R.id.et_payment_show_msgcode);
			bt_payment_get_msgCode = (Button) container.findViewById(R.id.bt_payment_get_msgCode);
			bt_payment_get_msgCode.setOnClickListener(this);
		}
		commonCardCheckBox = (CheckedTextView) paymentActivity.findViewById(R.id.ctv_payment_common_card);

		// The method list and the footer are hidden, the card form is shown, and the bus records
		// that the bank-card view is now in control.
		paymentDataBus.getPaymethod_container().setVisibility(View.GONE);
		setCardContainerVisible(false, true);
		serviceController.setFootViewAtt(false);
		paymentDataBus.setPayViewControllerFlag(PaymentServiceController.PAY_VIEW_CONTROLLER_FLAG_BANKCARD);
		paymentCounterScrollView.fullScroll(View.FOCUS_UP);
		PaymentCountlyUtils.sendPageOpen("historycardpaymentPage", getClass().getSimpleName());
	}

	/**
	 * 历史卡的快捷支付先获取短信验证码
	 */
	@Override
	protected void reGetMsgCodeRequest() {
		if (!validGetMsgData()) {
			return;
		}
		// Without a phone field, the phone number stored with the card is used.
		if (!needCardHoldersPhone) {
			phoneNumber = historypHoneNumber;
		}
		// An unset year of 0 is sent as null, while the month is always sent as text; with both at
		// 0, the request gets null and "0".
		String yearStr = expireYear != 0 ? String.valueOf(expireYear) : null;
		BankCardUtil.getQuickPayGetMsgRequest(paymentActivity, paymentDataBus.companyCode,
				String.valueOf(paymentDataBus.getBizType()), paymentDataBus.getTradeToken(), paymentDataBus.getOrderId(),
				paymentDataBus.getCaProCash(), productCode, productSubCode, UserClientUtil.getCardNo(),
				payBankCard.cardHistoryId, bankcardType, bankCardNumber, cardHolder, yearStr,
				String.valueOf(expireMonth), phoneNumber, verifyCode, getIdType(), getIdNo(), paymentDataBus.isCAOpen(),
				paymentDataBus.getRemainingAmount(), paymentDataBus.getCaPayAmount(), paymentDataBus.device);
	}

	/**
	 * 校验补填的信息后支付；需要风控信息时先进入风控信息页
	 */
	@Override
	protected void confirmToPay() {
		if (payBankCard == null) {
			return;
		}
		// A card that does not support the cash account stops here while the cash account is on,
		// with the message chosen by type 2 versus the others.
		if (paymentDataBus.isCAOpen() && !supportCa) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(bankcardType == 2
					? R.string.payment_nosupport_ca_with_debit : R.string.payment_nosupport_ca_with_credit));
			return;
		}
		if (bankcardType == 0) {
			if (!validHistoryCardLocalData()) {
				return;
			}
			// Starts from the saved card and overwrites the holder, certificate, CVV and expiry
			// with what was entered; for sections that were not shown, these keep whatever the
			// fields hold.
			RequestCreditCardInfo cardInfo = getHistoryCardInfo(payBankCard);
			cardInfo.HolderName = cardHolder;
			cardInfo.CertificateType = getIdType();
			cardInfo.CertificateNumber = getIdNo();
			cardInfo.VerifyCode = verifyCode;
			cardInfo.ExpireYear = expireYear;
			cardInfo.ExpireMonth = expireMonth;
			// When risk-control info is needed, the risk page takes over; otherwise payment goes
			// out at once, with no points object on a second points payment.
			if (needRCinfo()) {
				startRickControlInfoPage(cardInfo);
			} else {
				CreditCardPayUtil.requestPay(paymentActivity, envelopePayParams(cardInfo),
						paymentDataBus.isSeconedPointPay ? null : paymentDataBus.point4PointPay, 1);
			}
		} else {
			if (!validHistoryQuickPayLocalData()) {
				return;
			}
			if (PaymentUtil.isEmptyString(fastTradeNo)) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_get_msgcode_first));
				return;
			}
			// Example: a code requested with the cash account on, followed by turning the cash
			// account off, blocks payment until a new code is requested.
			if (paymentDataBus.isHadGetMsgCode() && paymentDataBus.isRequestMsgCodeCAOpen() != paymentDataBus.isCAOpen()) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_get_msgcode_again));
				return;
			}
			String yearStr = expireYear != 0 ? String.valueOf(expireYear) : null;
			// The typed SMS code and the trade number from the code reply are sent together, along
			// with the bus amounts and the points settings.
			BankCardUtil.getQuickPayRequest(paymentActivity, paymentDataBus.companyCode, paymentDataBus.getOrderId(),
					paymentDataBus.getRemainingAmount(), paymentDataBus.getNotifyUrl(), paymentDataBus.getTradeToken(),
					paymentDataBus.getBizType(), paymentDataBus.getTotalPrice(), paymentDataBus.getCaProCash(),
					paymentDataBus.isCAOpen(), paymentDataBus.getCaPayAmount(), paymentDataBus.paymentProductId, cardHolder,
					yearStr, String.valueOf(expireMonth), fastTradeNo, bankCardNumber, verifyCode, getIdType(), getIdNo(),
					productCode, productSubCode, phoneNumber, et_payment_show_msgcode.getText(), payBankCard.cardHistoryId,
					cardCategoryId, bankcardType, false, paymentDataBus.point4PointPay, paymentDataBus.isSeconedPointPay,
					paymentDataBus.isSeconedCashPay);
		}
		PaymentCountlyUtils.sendClickSpot("historycardpaymentPage", "historycardconfirmpay");
	}

	/**
	 * 从添加银行卡页面返回：新卡已支付成功则收银台结束
	 */
	public void initNewCard(int requestCode, int resultCode, Intent data) {
		// Any other result code leaves the cashier open.
		if (resultCode == Activity.RESULT_OK) {
			paymentActivity.setResult(Activity.RESULT_OK, null);
			paymentActivity.finish();
		}
	}

	@Override
	public void release() {
		// The inherited timer is cancelled before references are cleared, so it does not keep
		// running after release.
		if (btnTimer != null) {
			btnTimer.cancel();
		}
		payBankCard = null;
		fastTradeNo = null;
		if (riskInfoPageInstance != null) {
			riskInfoPageInstance.releaseData();
			riskInfoPageInstance = null;
		}
		numberKeyboardBinder.dismiss();
		// Observers are removed, then the bus and the activity are released, so this state cannot
		// be used again.
		deleteObservers();
		paymentDataBus = null;
		PaymentUtil.releaseActivity(paymentActivity);
	}
}
