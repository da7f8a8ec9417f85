/*
 * Holds the card data returned after the card-number check, the values the user typed and the
 * input views for a bank-card payment, and offers one validator per field. Each validator checks
 * its rules in order and stops at the first failure. On that failure it shows the rule's message
 * through PaymentUtil.showInfo and returns false, so callers can chain validators with && and only
 * one message appears. Subclasses fill the protected fields and supply isInternationalCard. The
 * expiry field is typed on the custom number keyboard created in the constructor.
 */
package com.velralio.payment.extraction.state.card;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.keyboard.numberkeyboard.NumberKeyboardBinder;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.riskcontrol.rcitool.RiskControlInfoUtil;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 银行卡支付需要填写的信息及其逐项校验：校验不通过时给出提示并返回false
 */
public abstract class BankCardFieldValidState extends BankCardBaseState {

	protected static final int PAYFLAG_HISTORYCARD = 1;
	protected static final int PAYFLAG_NEWCARD = 2;
	/**
	 * Starts as a history-card payment; PAYFLAG_NEWCARD marks a newly entered card.
	 */
	protected int payFlag = PAYFLAG_HISTORYCARD;

	// 校验卡号后接口返回的卡信息及需要填写的项
	protected int bankcardType;
	protected int cardCategoryId;
	protected int paymentProductId;
	protected String productCode;
	protected String productSubCode;
	protected boolean needCvv;
	protected boolean needCertificateNo;
	protected boolean needCardHolders;
	protected boolean needExpireDate;
	protected boolean needCardHoldersPhone;
	protected boolean supportCa;

	/** 历史卡 */
	protected PaymentSortBankCardInfo payBankCard;

	// 用户填写的信息
	protected int idType = 0;
	protected String idNo;
	protected String bankCardNumber;
	protected String cardHolder;
	protected String verifyCode;
	protected String last4NumberStr;
	protected String phoneNumber = "";
	protected String historypHoneNumber;
	/**
	 * validExpireDate reads expireYear rather than parsing its argument, so it must be set before
	 * that check runs; 0 means no date has been chosen.
	 */
	protected int expireYear;
	protected int expireMonth;

	// 填写信息的控件
	protected EditText idCardForHistory;
	protected CustomRelativeLayout cr_holder_name;
	protected CustomRelativeLayout certificate_number;
	protected CustomRelativeLayout last4NumberView;
	protected CustomRelativeLayout cvvEdit;
	protected CustomRelativeLayout phoneView;
	protected CustomRelativeLayout et_payment_show_msgcode;
	protected EditText common_newcreditcard_expire_time;
	protected CheckedTextView commonCardCheckBox;
	protected View payment_rci_holdername_detail;

	protected NumberKeyboardBinder numberKeyboardBinder;

	public BankCardFieldValidState(AbsPaymentCounterActivity paymentActivity) {
		super(paymentActivity);
		// One binder serves this state; calling showNumKeyBoard again re-registers the same field,
		// which only reinstalls its touch listener.
		numberKeyboardBinder = new NumberKeyboardBinder(paymentActivity);
	}

	protected abstract boolean isInternationalCard();

	/**
	 * 有效期用数字键盘输入
	 */
	protected void showNumKeyBoard() {
		// Does nothing while the expiry view is not bound. Focus is requested first so the field
		// has a cursor position for the keyboard to insert at.
		if (common_newcreditcard_expire_time != null) {
			common_newcreditcard_expire_time.requestFocus();
			numberKeyboardBinder.registerEditText(common_newcreditcard_expire_time);
			numberKeyboardBinder.show(common_newcreditcard_expire_time);
		}
	}

	protected boolean validHolderName(String holdername) {
		if (PaymentUtil.isEmptyString(holdername)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pl_input_holder_name));
			return false;
		}
		// Length is counted in chars: "张" (1) fails here, while "张三" (2) goes on to the character
		// checks; 21 or more chars also fail.
		if (holdername.length() < 2 || holdername.length() > 20) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_holdername_format));
			return false;
		}
		// Rejects names that contain characters from the validator's limit set or any of the words
		// listed in the payment_limitwords string.
		if (ElongValidator.checkStringWithLimitCharacter(holdername, ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)
				|| ElongValidator.checkStringWithLimitWords(holdername, paymentActivity.getString(R.string.payment_limitwords))) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_holdername_illegal));
			return false;
		}
		// Only asterisks, slashes, Latin letters and CJK ideographs from U+4E00 to U+9FA5 may
		// remain, so a name with a space or digit such as "ZHANG SAN" fails here if the earlier
		// checks let it through.
		if (!ElongValidator.checkStringWithRegex(holdername, "^[*/a-zA-Z\u4e00-\u9fa5]+$")) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_name_warning_addcreditcard));
			return false;
		}
		return true;
	}

	/**
	 * 国际卡持卡人姓名：英文，姓与名之间用 "/" 分隔，如 ZHANG/SAN
	 */
	protected boolean validInternationalCardHolderName(String holdername) {
		if (PaymentUtil.isEmptyString(holdername)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pl_input_holder_name));
			return false;
		}
		if (holdername.length() > 30) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_rci_holdername_word_limit));
			return false;
		}
		// Enforces the surname/given-name shape. "ZHANG/SAN" passes, while "/SAN", "ZHANG/",
		// "ZHANG//SAN" and "ZHANGSAN" all fail. Several single slashes such as "A/B/C" still pass
		// this step.
		if (holdername.startsWith("/") || holdername.endsWith("/") || holdername.contains("//")
				|| !holdername.contains("/")) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_rci_holdername_word_format));
			return false;
		}
		if (!RiskControlInfoUtil.isMatchPattern(20, holdername)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_rci_holdername_word_illegal));
			return false;
		}
		return true;
	}

	/**
	 * 身份证做完整校验，其他证件只检查非法字符
	 */
	protected boolean validCertificateNo(String ficatenumber) {
		if (PaymentUtil.isEmptyString(ficatenumber)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_idnum_error));
			return false;
		}
		// For idType 0 the helper's result is returned directly, so any message shown comes from
		// CreditCardPayUtil.validIDInfomation.
		if (idType == 0) {
			return CreditCardPayUtil.validIDInfomation(paymentActivity, ficatenumber);
		}
		return CreditCardPayUtil.illegalCheck(paymentActivity, ficatenumber,
				paymentActivity.getString(R.string.payment_certificate_no_illegal));
	}

	protected boolean validLast4Str(String last4Str) {
		// Only the length is checked, so "12a4" passes and "123" fails; empty input and wrong
		// length share one message.
		if (PaymentUtil.isEmptyString(last4Str) || last4Str.length() != 4) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_enter_last_fournum));
			return false;
		}
		return true;
	}

	protected boolean validVerifyCodeStr(String verifycodeStr) {
		if (PaymentUtil.isEmptyString(verifycodeStr)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_input_idcode));
			return false;
		}
		// Accepts 3 or 4 characters, e.g. "123" or "1234"; digits are not enforced here.
		if (verifycodeStr.length() < 3 || verifycodeStr.length() > 4) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_identifying_code_liiegal));
			return false;
		}
		return true;
	}

	protected boolean validCardHoldersPhone(String phoneStr) {
		if (PaymentUtil.isEmptyString(phoneStr)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_null));
			return false;
		}
		// The format rules are those of PaymentUtil.isPhoneNo; empty input gets its own message
		// first.
		if (!PaymentUtil.isPhoneNo(phoneStr)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
			return false;
		}
		return true;
	}

	protected boolean validMsgCode(String msgCode) {
		// Only emptiness is checked here.
		if (PaymentUtil.isEmptyString(msgCode)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_msg_code_empty));
			return false;
		}
		return true;
	}

	protected boolean validExpireDate(String expireDate) {
		// Fails when the shown text is empty or expireYear is still 0. expireMonth is not checked,
		// so a set year passes with any month.
		if (PaymentUtil.isEmptyString(expireDate) || expireYear == 0) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_choose_validity));
			return false;
		}
		return true;
	}
}
