/*
 * Collects a new bank card for quick pay: the card number, for credit cards the expiry month and
 * CVV, the holder name, ID type and number, phone number and agreement consent. It then requests
 * an SMS code and opens SmsVerifyActivity. Launch extras are read into fields first and shape the
 * layout, mainly through the credit or debit choice. Pressing next runs validateCardNo, which
 * sends a card check whenever the typed number differs from the last one the server accepted. The
 * reply records that number, sets CVV visibility and, unless the focus handler fired the check,
 * resumes LoacalVerifyAndRequst, which validates the other fields in a fixed order and sends the
 * SMS request. The fields isOnlyCheckCard and bankCardNo are shared by the focus handler, the
 * button path and the reply handlers.
 */
package com.velralio.payment.paymethod.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.VerifyCreditCardResponse;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.CustomCalendarDialog;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;
import java.util.Locale;

/**
 * Implements IValueSelectorListener so the ID type picker reports the chosen position back through
 * onValueSelected.
 */
public class AddCardActivity extends BaseNetActivity<IResponse<?>> implements
		PaymentUtil.IValueSelectorListener {

	public static final int JSONTASK_CHECK_CREDITCARD_VALIDITY = 0;

	public static final int JSONTASK_GET_SMS_CODE = JSONTASK_CHECK_CREDITCARD_VALIDITY + 1;

	private Intent intent;

	/**
	 * bankCardType is 1 for a credit card and 2 for a debit card, set in initOtherInfo and sent
	 * with the card check, the SMS request and the SMS screen extras.
	 */
	private int bizType, bankCardType;

	/**
	 * Amounts taken from the launch intent and passed unchanged to the SMS code request.
	 */
	private double totalPrice, caAmount, caPayAmount;

	/**
	 * cardHolder, phoneNumber, idNo and verifyCode are filled only once LoacalVerifyAndRequst has
	 * checked them. bankCardNo holds the card number text, spaces included, that the server last
	 * accepted, and stays null until then.
	 */
	private String bankName, categoryId, orderId, tradeNo, productCode, productSubCode, verifyCode,
			cardHolder, phoneNumber, idNo, bankCardNo;

	private long cardHistoryId;

	/**
	 * True when the pending card check was fired by the card field losing focus, false when it
	 * came from the next button; handleCheckCvv reads it to decide whether to go on to the SMS
	 * request.
	 */
	boolean isOnlyCheckCard;

	private boolean isCreditCard, isOpenCA;

	CheckBox checkBox;

	CustomRelativeLayout cr_holder_name, phoneView;

	private String[] types;

	/**
	 * Position in types of the selected ID type; position 0 turns on the 18-character limit and
	 * the ID number format checks.
	 */
	int idType = 0;

	/**
	 * Both are zero until a month is picked in selectDate; expireMonth is 1-based.
	 */
	int expireYear, expireMonth;

	/**
	 * Display text built in selectDate and forwarded to SmsVerifyActivity.
	 */
	String expireDate;

	EditText creditcardNumber;

	private EditText cvvEdit;

	/**
	 * The expiry and CVV views in this list are looked up only for credit cards and stay null
	 * otherwise, so each use of them sits behind an isCreditCard check.
	 */
	private View cvvCon, nextBtn, cvvSpliteLine,
			creditcard_expiretime_container, creditcard_expiretime_select,
			view_quickpay_expire_line, payment_iv_cvv_detail,
			payment_iv_expire_detail;

	private ArrayAdapter typeAdapter;

	/**
	 * Set from the card check reply; it decides whether the CVV row is shown and therefore
	 * required.
	 */
	private boolean needVerifyCode = false;

	private final static int VALUE_SELECTOR_TYPE = 1;

	/**
	 * Request code for SmsVerifyActivity, matched in onActivityResult.
	 */
	private final static int ACTIVITY_RESULT_BACK = 1;

	/**
	 * Both limits count the separator spaces the text watcher inserts. 16 characters is 13 digits
	 * (dddd dddd dddd d), and 23 is 19 digits with four spaces.
	 */
	private final static int BANK_CARD_NUMBER_MIN_LENGTH = 16;

	/**
	 * Also used as the LengthFilter cap on the card field.
	 */
	private final static int BANK_CARD_NUMBER_MAX_LENGTH = 23;

	@Override
	protected void initLocalData(Bundle data) {
		super.initLocalData(data);
		// Must run before initViewByLocalData, because the view setup reads isCreditCard and
		// bankName.
		getIntentData();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.payment_quick_pay_addcard);
		PaymentCountlyUtils.sendPageOpen(
				"quickpaymentinformation",
				getClass().getSimpleName());
	}

	@Override
	protected void initViewByLocalData() {
		super.initViewByLocalData();

		initOtherInfo();

		initBankInfoView();

		initCardNumberView();

		// Debit cards have no expiry or CVV, so those views are never looked up or shown.
		if (isCreditCard) {
			initExpiretimeView();

			initCvvView();
		}

		initHolderName();

		initCertificateView();

		initPhoneNumberView();

		initPayProtocol();
	}

	/**
	 * @Description 读取Intent传入的数据
	 */
	private void getIntentData() {

		intent = getIntent();

		// A missing flag defaults to a credit card.
		isCreditCard = intent.getBooleanExtra(
				"isCreditCard", true);

		bizType = intent.getIntExtra(
				"bizType", -1);

		bankName = intent
				.getStringExtra("bankName");

		categoryId = intent
				.getStringExtra("categoryId");

		// The trade number arrives under the extra key tradeToken.
		tradeNo = intent.getStringExtra("tradeToken");

		orderId = intent.getStringExtra("orderId");

		totalPrice = intent.getDoubleExtra(
				"totalPrice", 0);

		productCode = intent.getStringExtra("productCode");

		productSubCode = intent
				.getStringExtra("productSubCode");

		cardHistoryId = intent.getLongExtra(
				"cardHistoryId", 0);

		isOpenCA = intent.getBooleanExtra("isOpenCA", false);

		caPayAmount = intent.getDoubleExtra(
				"caPayAmount", 0);

		caAmount = intent.getDoubleExtra("caAmount", 0);
	}

	/**
	 * @Description 初始化页面其他信息
	 */
	private void initOtherInfo() {

		if (isCreditCard) {
			bankCardType = 1;
			setHeader(getString(R.string.payment_quick_pay_fill_creditcard));
		} else {
			bankCardType = 2;
			setHeader(getString(R.string.payment_quick_pay_fill_unicard));
		}

		nextBtn = findViewById(R.id.btn_next);
		// The activity itself is the click listener; onClick dispatches by view id.
		nextBtn.setOnClickListener(this);
	}

	/**
	 * @Description 初始化银行信息显示
	 */
	private void initBankInfoView() {
		// Strips the four-character 快捷支付 suffix and appends the card kind, so the label becomes
		// the bank's name followed by （信用卡） or （储蓄卡）. bankName must be present in the intent, or
		// endsWith throws a NullPointerException.
		if (bankName.endsWith("快捷支付")) {
			bankName = bankName.substring(0, bankName.length() - 4);
		}
		if (isCreditCard) {
			bankName = bankName + "（信用卡）";
		} else {
			bankName = bankName + "（储蓄卡）";
		}
		((TextView) findViewById(R.id.bank_name)).setText(bankName);
		// The icon is looked up with the already-suffixed name.
		PaymentUtil.setBankIcon(
				(ImageView) findViewById(R.id.bank_icon),
				bankName);
	}

	/**
	 * @Description 初始化卡号的显示区域
	 */
	private void initCardNumberView() {

		CustomRelativeLayout cr_creditCard = (CustomRelativeLayout) findViewById(R.id.crl_creditcard_number);
		cr_creditCard.setEditTextID(R.id.payment_creditcard_number);
		cr_creditCard.setHint(R.string.payment_quick_card_input_tip);

		creditcardNumber = (EditText) findViewById(R.id.payment_creditcard_number);

		// The watcher regroups the digits into blocks of four; the focus handler starts a silent
		// card check when the field loses focus.
		creditcardNumber.addTextChangedListener(editChangeListener);

		creditcardNumber.setOnFocusChangeListener(focusHandler);

		creditcardNumber
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						BANK_CARD_NUMBER_MAX_LENGTH) });
	}

	/**
	 * @Description 初始化有效期显示区域
	 */
	private void initExpiretimeView() {
		creditcard_expiretime_select = findViewById(R.id.creditcard_expiretime_select);
		view_quickpay_expire_line = findViewById(R.id.view_quickpay_expire_line);
		creditcard_expiretime_container = findViewById(R.id.creditcard_expiretime_container);
		payment_iv_expire_detail = findViewById(R.id.payment_iv_expire_detail);
		payment_iv_expire_detail.setOnClickListener(this);
		creditcard_expiretime_select.setOnClickListener(this);
		// The expiry row is shown straight away, unlike the CVV row, which stays hidden until a
		// card check reports that a verification code is needed.
		refreshExpireView(true);
	}

	/**
	 * @Description 初始化CVV输入区域
	 */
	private void initCvvView() {

		cvvCon = findViewById(R.id.verifycode_layout);
		cvvEdit = (EditText) findViewById(R.id.verify_code);
		cvvSpliteLine = findViewById(R.id.bank_use_cvv_splitline);
		payment_iv_cvv_detail = findViewById(R.id.payment_iv_cvv_detail);
		payment_iv_cvv_detail.setOnClickListener(this);
		refreshCvvView(false);
	}

	/**
	 * @Description 初始化持卡人姓名显示区域
	 */
	private void initHolderName() {

		cr_holder_name = (CustomRelativeLayout) findViewById(R.id.holder_name);

		// On loss of focus this only warns about the 2 to 20 character length;
		// LoacalVerifyAndRequst enforces it and the other name rules again on submit.
		cr_holder_name.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				cr_holder_name.onEditTextFocusChange(v, hasFocus);
				String holderName = ((EditText) v).getText().toString();
				if (!hasFocus && !TextUtils.isEmpty(holderName)) {
					int len = holderName.length();
					boolean right = len >= 2 && len <= 20;
					if (!right)
						PaymentUtil.showInfo(AddCardActivity.this, "持卡人姓名需（2到20个字符）");
				}
			}
		});
	}

	/**
	 * @Description 初始化证件显示区域
	 */
	private void initCertificateView() {

		findViewById(R.id.certificate_type_select).setOnClickListener(this);

		types = getResources().getStringArray(R.array.payment_papers_type_forcreditcard);

		typeAdapter = new ArrayAdapter(AddCardActivity.this,
				R.layout.payment_checklist_item,
				R.id.checklist_item_text, types);

		// Selecting position 0 here sets the default ID type label and its length filter before
		// any user choice.
		onValueSelected(VALUE_SELECTOR_TYPE, 0);

		((CustomRelativeLayout) findViewById(R.id.certificate_number)).getEditText().setOnFocusChangeListener(
				new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						((CustomRelativeLayout) findViewById(R.id.certificate_number)).onEditTextFocusChange(v, hasFocus);
						String cardNumner = ((EditText) v).getText()
								.toString();
						if (!hasFocus && !TextUtils.isEmpty(cardNumner)) {
							// Only position 0 is format-checked on blur; other ID types accept any
							// text.
							if (idType == 0) {
								if (!ElongValidator.personIdValidation(cardNumner)) {
									PaymentUtil.showInfo(AddCardActivity.this, "身份证格式不正确");
								}
							}
						}
					}
				});
	}

	/**
	 * @Description 初始化手机号显示区域
	 */
	private void initPhoneNumberView() {
		phoneView = (CustomRelativeLayout) findViewById(R.id.phone_number);
		phoneView.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		phoneView.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						phoneView.onEditTextFocusChange(v, hasFocus);
						String phoneNumber = ((EditText) v).getText()
								.toString();
						if (!hasFocus && !TextUtils.isEmpty(phoneNumber)) {
							if (!PaymentUtil.isPhoneNo(phoneNumber))
								PaymentUtil.showInfo(
										AddCardActivity.this,
										getString(R.string.payment_tel_warning));
						}
					}
				});
	}

	private void initPayProtocol() {
		TextView protocol = (TextView) findViewById(R.id.quick_pay_instruction);
		// Characters 4 through 13 (end index 14 exclusive) are 《快捷支付用户协议》, the only clickable
		// part. The span responds to taps only because LinkMovementMethod is set below.
		SpannableString ss = new SpannableString("我已阅读《快捷支付用户协议》并同意开通快捷支付");
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// 不带下划线
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				NBSEventTrace.onClickEvent(widget);
				// Opens the agreement page in the web view activity that PaymentConfig supplies.
				Intent i = new Intent(AddCardActivity.this,
						PaymentConfig.getWebViewActivity());
				i.putExtra("url",
						"http://agreement.example/FastPay");
				i.putExtra("title", "快捷支付用户协议");
				startActivity(i);
			}
		};
		ss.setSpan(clickableSpan, 4, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocol.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
		protocol.append(ss);
		protocol.setMovementMethod(LinkMovementMethod.getInstance());
		// Tapping the text outside the link toggles the checkbox through onClick.
		protocol.setOnClickListener(this);
		checkBox = (CheckBox) findViewById(R.id.check_box);

		checkBox.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checkBox.setChecked(isChecked);
			}
		});
	}

	/**
	 * @Description 刷新CVV显示区域
	 * @param isShow
	 *            是否显示CVV输入区域
	 */
	private void refreshCvvView(boolean isShow) {
		// Does nothing for debit cards, whose CVV views were never looked up.
		if (isCreditCard) {
			if (isShow) {
				cvvCon.setVisibility(View.VISIBLE);
				cvvSpliteLine.setVisibility(View.VISIBLE);
			} else {
				cvvCon.setVisibility(View.GONE);
				cvvSpliteLine.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * @Description 刷新有效期显示区域
	 * @param isShow
	 *            是否显示有效期区域
	 */
	private void refreshExpireView(boolean isShow) {
		if (isCreditCard) {
			if (isShow) {
				creditcard_expiretime_container
						.setVisibility(View.VISIBLE);
				view_quickpay_expire_line.setVisibility(View.VISIBLE);
			} else {
				creditcard_expiretime_container.setVisibility(View.GONE);
				view_quickpay_expire_line.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * @Description 跳转至短信验证界面
	 */
	private void gotoSmsVerify(String fastTradeNo) {
		// Reuses the launch intent, so every extra this activity received is forwarded along with
		// the new ones. The card number and ID number go through encryptAndEncoding, and the other
		// values are passed as plain extras.
		intent.setClass(this, SmsVerifyActivity.class);
		intent.putExtra("bankCardType",
				bankCardType);

		intent.putExtra("bankCardNo",
				getCreditcardNumber());

		intent.putExtra("cardHolder",
				cardHolder);

		intent.putExtra("phoneNumber",
				phoneNumber);

		// Translates the picker position into the ID type value that the requests carry.
		intent.putExtra("idType",
				PaymentUtil.IDTYPE_INDEX4CREDITCARD[idType]);

		intent.putExtra("idNo",
				PaymentUtil.encryptAndEncoding(idNo));

		intent.putExtra("fastTradeNo",
				fastTradeNo);
		// Expiry and CVV extras are added only for credit cards; verifyCode is null when the CVV
		// row was hidden.
		if (isCreditCard) {
			intent.putExtra("expireDate",
					expireDate);
			intent.putExtra("expireYear",
					expireYear);
			intent.putExtra("expireMonth",
					expireMonth);
			intent.putExtra("verifyCode",
					verifyCode);
		}

		startActivityForResult(intent, ACTIVITY_RESULT_BACK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result, or one without RESULT_BACK set to true, passes its result code to this
		// activity's caller and closes the form. When RESULT_BACK is true, the user left the SMS
		// screen by going back, and the form stays open for edits.
		if (requestCode == ACTIVITY_RESULT_BACK
				&& (data == null || !data.getBooleanExtra(
						"RESULT_BACK", false))) {
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * 选择有效期
	 */
	private void selectDate() {
		// Picks an expiry month. The callback stores the year and 1-based month and shows them as
		// the year, 年, the month without a leading zero, then 月.
		CustomCalendarDialog dialog = new CustomCalendarDialog(
				this, CustomCalendarDialog.CALENDAR_MONTHMODE_RESIDS,
				R.array.payment_calendar_text, 0,
				new CustomCalendarDialog.OnCalendarSelectedListener() {
					@Override
					public void onCalendarSelected(Calendar date) {
						Locale curLocal = Locale.getDefault();
						String lang = curLocal.getLanguage();
						boolean isEnLocale = lang.indexOf("en") != -1;

						String[] dateText = getResources().getStringArray(
								R.array.payment_calendar_text);

						String dateFormat;
						if (isEnLocale)
							dateFormat = "";
						else
							dateFormat = String.format("yyyy%1$sMM%2$s",
									dateText[7], dateText[8]);

						expireYear = date.get(Calendar.YEAR);
						// Calendar.MONTH is zero-based, so one is added.
						expireMonth = date.get(Calendar.MONTH) + 1;
						expireDate = String.valueOf(expireYear) + "年"
								+ String.valueOf(expireMonth) + "月";
						((TextView) findViewById(R.id.common_newcreditcard_expire_time))
								.setText(expireDate);
						((TextView) findViewById(R.id.common_newcreditcard_expire_time))
								.setTextColor(Color.BLACK);
					}
				}, 1);
		// The allowed range runs from one month after today to December of the year twenty years
		// ahead.
		Calendar now = PaymentUtil.getCalendarInstance();
		Calendar dayStart = (Calendar) now.clone();
		dayStart.add(Calendar.MONTH, 1);

		dialog.setStartDay(dayStart);
		Calendar dayEnd = (Calendar) now.clone();
		dayEnd.add(Calendar.YEAR, 20);
		dayEnd.set(Calendar.MONTH, Calendar.DECEMBER);
		dialog.setEndDay(dayEnd);

		// A previous pick reopens the dialog on that month, moved up to the range start if it now
		// falls before it; otherwise the dialog opens on the start month.
		if (expireYear != 0 && expireMonth != 0) {
			Calendar day = (Calendar) now.clone();
			day.set(Calendar.YEAR, expireYear);
			day.set(Calendar.MONTH, expireMonth - 1);
			day.set(Calendar.DAY_OF_MONTH, 1);
			if (day.before(dayStart))
				day = dayStart;
			dialog.setSelectedDay(day);
		} else
			dialog.setSelectedDay(dayStart);

		dialog.show();
	}

	/**
	 * @Description 发起获取短信验证码请求
	 */
	private void getSMS() {

		// year stays null when no expiry was picked, and month stays "0" for debit cards.
		String year = null;

		String month = "0";

		if (isCreditCard) {
			if (expireYear != 0) {
				year = String.valueOf(expireYear);
			}

			month = String.valueOf(expireMonth);
		}
		// The reply comes back through onTaskPost as quickpay_getmsgcode and leads to
		// gotoSmsVerify.
		QuickPayRequstUtil.getQuickPayGetMsgRequest(this, 
				String.valueOf(bizType), 
				tradeNo, 
				orderId, 
				totalPrice,
				productCode, 
				productSubCode, 
				UserClientUtil.getCardNo(), 
				cardHistoryId,
				bankCardType, 
				getCreditcardNumber(), 
				cardHolder, 
				year, 
				month, 
				phoneNumber,
				verifyCode,
				PaymentUtil.IDTYPE_INDEX4CREDITCARD[idType],
				PaymentUtil.encryptAndEncoding(idNo),
				isOpenCA, caAmount,caPayAmount);
	}

	/**
	 * @Description 信用卡支付本地验证和非本地验证
	 * @return
	 */
	public boolean LoacalVerifyAndRequst() {
		// 判断是否勾选协议
		if (!checkBox.isChecked()) {
			PaymentUtil.showInfo(AddCardActivity.this, "请勾选快捷支付协议！");
			return false;
		}

		// Checks run in a fixed order: agreement, expiry, CVV, holder name, ID number, phone. Each
		// failure shows one message and returns false before later fields are read, and true only
		// means the SMS request was sent. verifyCode is cleared first, so an earlier CVV is not
		// sent when the row is now hidden or the card is a debit card.
		verifyCode = null;

		if (isCreditCard) {
			// 到期时间验证
			String ExpireTime = ((TextView) findViewById(R.id.common_newcreditcard_expire_time))
					.getText().toString();
			// The expiry text is empty until selectDate has filled it.
			if (TextUtils.isEmpty(ExpireTime)) {
				PaymentUtil.showInfo(AddCardActivity.this, "请选择有效期");
				return false;
			}

			// The CVV is required only while its row is visible, which follows a card check that
			// reported a verification code; it must then be exactly three characters.
			if (cvvCon.getVisibility() == View.VISIBLE) {
				String tVerifcode = cvvEdit.getText().toString();
				if (!TextUtils.isEmpty(tVerifcode)) {
					if (tVerifcode.length() != 3) {
						PaymentUtil.showInfo(AddCardActivity.this,
								"验证码长度不符合要求（只准许为3位数字）");
						return false;
					}
					verifyCode = tVerifcode;
				} else {
					PaymentUtil.showInfo(AddCardActivity.this, "请输入验证码");
					return false;
				}
			}

		}

		String temp;
		temp = ((CustomRelativeLayout) findViewById(R.id.holder_name))
				.getText().toString();

		if (TextUtils.isEmpty(temp)) {
			PaymentUtil.showInfo(AddCardActivity.this, "请输入持卡人");
			return false;
		}

		int len = temp.length();
		boolean right = len >= 2 && len <= 20;

		if (!right) {
			PaymentUtil.showInfo(AddCardActivity.this, "持卡人姓名需（2到20个字符）");
			return false;
		}

		// Rejects names containing characters from the limit string or any of the words in
		// payment_limitwords.
		boolean containsIllegalCharacter = ElongValidator
				.checkStringWithLimitCharacter(
						temp,
						ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)
				|| ElongValidator.checkStringWithLimitWords(
						temp,
						getString(R.string.payment_limitwords));

		if (containsIllegalCharacter) {
			PaymentUtil.showInfo(AddCardActivity.this, "持卡人姓名包含非法字符");
			return false;
		}

		// containsLegalCharacter is true when the name fails the pattern. The pattern allows only
		// Latin letters, asterisk, slash and the CJK ideograph range 4E00 to 9FA5, so a name with
		// a digit or a space fails.
		boolean containsLegalCharacter = !ElongValidator
				.checkStringWithRegex(temp, "^[*/a-zA-Z\u4e00-\u9fa5]+$");

		if (containsLegalCharacter) {
			PaymentUtil.showInfo(AddCardActivity.this,
					getString(R.string.payment_name_warning_addcreditcard));
			return false;
		}

		// Each field is stored only once its own checks pass; a later failure leaves the earlier
		// values of the remaining fields in place.
		cardHolder = temp;

		temp = ((CustomRelativeLayout) findViewById(R.id.certificate_number))
				.getText().toString();

		if (TextUtils.isEmpty(temp)) {
			PaymentUtil.showInfo(AddCardActivity.this, "请输入正确的证件号码");
			return false;
		}

		// Only ID type position 0 gets the extra identity check, and no message is shown here when
		// it fails.
		if (idType == 0) {
			if (!CreditCardPayUtil.validIDInfomation(this, temp))
				return false;
		}

		idNo = temp;

		if (!PaymentUtil.isPhoneNo(phoneView.getText())) {
			PaymentUtil.showInfo(AddCardActivity.this,
					getString(R.string.payment_tel_warning));
			return false;
		}

		phoneNumber = phoneView.getText();

		getSMS();
		return true;
	}

	/**
	 * 校验cardNo
	 * 
	 * @return true:校验通过
	 */
	final boolean validateCardNo(boolean showToastMessage) {
		// 判断卡号
		String cardNum = creditcardNumber.getText().toString();
		// The local checks run on the displayed text, spaces included; with showToastMessage false
		// they fail silently, which the focus handler relies on.
		if (TextUtils.isEmpty(cardNum)) {
			if (showToastMessage)
				PaymentUtil.showInfo(AddCardActivity.this, "请输入卡号");
			return false;
		}
		// For example, 12 digits format to 14 characters and fail here.
		if (cardNum.length() < BANK_CARD_NUMBER_MIN_LENGTH) {
			if (showToastMessage)
				PaymentUtil.showInfo(AddCardActivity.this, "卡号需13到19个字符！");
			return false;
		}
		if (cardNum.length() > BANK_CARD_NUMBER_MAX_LENGTH) {
			if (showToastMessage)
				PaymentUtil.showInfo(AddCardActivity.this,
						"卡号长度错误，请核实并填写正确卡号！");
			return false;
		}

		if (ElongValidator.checkStringWithLimitWords(cardNum,
				getString(R.string.payment_limitwords))) {
			if (showToastMessage)
				PaymentUtil.showInfo(AddCardActivity.this, "卡号包含非法字符");
			return false;
		}

		// A number the server has not yet accepted triggers an asynchronous card check and returns
		// false. handleCheckCvv later stores it in bankCardNo and, on the next button path,
		// continues to LoacalVerifyAndRequst. categoryId must parse as an integer, or
		// Integer.valueOf throws.
		if (!cardNum.equals(bankCardNo)) {
			QuickPayRequstUtil.getQuickPayVerifyCardRequest(this,
					Integer.valueOf(categoryId), getCreditcardNumber(),
					null, bankCardType, bizType,
					String.valueOf(UserClientUtil.getCardNo()), 1, -1L);
			return false;
		}

		return true;
	}

	/**
	 * Reformats the card field into groups of four digits. afterTextChanged rebuilds the text and
	 * calls setText, which re-enters the watcher. There the set isChanged makes onTextChanged
	 * clear it and return, so the nested afterTextChanged does not reformat again.
	 */
	private final TextWatcher editChangeListener = new TextWatcher() {

		private final StringBuffer buffer = new StringBuffer();

		private char[] tempChar;

		int beforeTextLength = 0, onTextLength = 0, location = 0, spaceCount = 0;

		boolean isChanged = false;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			onTextLength = s.length();
			buffer.append(s.toString());

			// No reformat when the length is unchanged, the text is three characters or fewer, or
			// this is the nested call caused by the setText below.
			if (onTextLength == beforeTextLength || onTextLength <= 3
					|| isChanged) {
				isChanged = false;
				return;
			}
			isChanged = true;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			beforeTextLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			spaceCount = 0;
			// Counts the spaces before the edit, compared later to decide how far the cursor
			// moves.
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ')
					spaceCount++;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isChanged) {
				// Cursor position after the user's edit, before the spaces are rebuilt.
				location = ((EditText) findViewById(R.id.payment_creditcard_number))
						.getSelectionEnd();
				int index = 0;
				// Strips every space so grouping restarts from bare digits.
				while (index < buffer.length()) {
					if (buffer.charAt(index) == ' ') {
						buffer.deleteCharAt(index);
					} else {
						index++;
					}
				}

				// 每4位数字后插入一个空格
				int len = 0;
				for (int i = 0; i < buffer.length(); i++) {
					// The indices count the spaces already inserted, so 4, 9, 14 and 19 put a
					// space after every fourth digit; typing a fifth digit turns 12345 into 1234
					// 5.
					if (i == 4 || i == 9 || i == 14 || i == 19) {
						buffer.insert(i, ' ');
						len++;
					}
				}

				// When the rebuild added spaces, the cursor moves right by that many: for a fifth
				// digit with no prior spaces, len is 1 and spaceCount 0, so the cursor goes from 5
				// to 6. Fewer spaces leave it where it was, and the clamp below keeps it inside
				// the text.
				if (len > spaceCount) {
					location += (len - spaceCount);
				}

				tempChar = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), tempChar, 0);
				String str = buffer.toString();
				if (location > str.length()) {
					location = str.length();
				} else if (location < 0) {
					location = 0;
				}

				((EditText) findViewById(R.id.payment_creditcard_number))
						.setText(str);
				Editable etable = ((EditText) findViewById(R.id.payment_creditcard_number))
						.getText();
				if (etable instanceof Spannable) {
					Spannable spanText = (Spannable) etable;
					if (spanText.length() > 1 && location >= 0
							&& location <= spanText.length()) {
						Selection.setSelection(spanText, location);
					}
				}
				isChanged = false;
			}
		}
	};

	/**
	 * 获取有分隔符卡号的无分隔符卡号
	 * 
	 * @return 无分隔符卡号
	 */
	private String getCreditcardNumber() {
		// Removes the display spaces and returns the digits passed through encryptAndEncoding, the
		// form that both requests and the SMS screen receive.
		StringBuffer buffer = new StringBuffer(creditcardNumber.getText()
				.toString());
		int index = 0;
		while (index < buffer.length()) {
			if (buffer.charAt(index) == ' ') {
				buffer.deleteCharAt(index);
			} else {
				index++;
			}
		}
		return PaymentUtil.encryptAndEncoding(buffer.toString());
	}

	@Override
	public void onValueSelected(int type, Object... value) {
		switch (type) {
		case VALUE_SELECTOR_TYPE:
			// value[0] carries the chosen list position.
			idType = PaymentUtil.convertToInt(value[0], 0);

			((TextView) findViewById(R.id.certificate_type))
					.setText(types[idType]);

			CustomRelativeLayout certificateCardNumberView = (CustomRelativeLayout) findViewById(R.id.certificate_number);
			// Position 0 limits the number to 18 characters; other types drop every filter, so the
			// number has no length cap.
			if (idType == 0) {
				certificateCardNumberView.getEditText().setFilters(
						new InputFilter[] { new InputFilter.LengthFilter(18) });
			} else {
				certificateCardNumberView.getEditText().setFilters(
						new InputFilter[] {});
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void back() {
		PaymentCountlyUtils.sendPageBack("quickpaymentaddcreditcard");
		Intent intent = new Intent();
		// RESULT_BACK set to true, together with RESULT_CANCELED, is the same flag that
		// onActivityResult here reads from the SMS screen to detect a back exit.
		intent.putExtra("RESULT_BACK", true);
		setResult(Activity.RESULT_CANCELED, intent);
		super.back();
	}

	private final View.OnFocusChangeListener focusHandler = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if (v.getId() == R.id.payment_creditcard_number) {
				((CustomRelativeLayout) findViewById(R.id.crl_creditcard_number))
						.onEditTextFocusChange(v, hasFocus);
				if (!hasFocus
						&& !PaymentUtil.isEmptyString(creditcardNumber.getText()
								.toString())) {
					// Marks the check as focus-triggered, so its reply only updates the CVV row.
					// validateCardNo(false) shows no local messages and contacts the server only
					// for a number not yet accepted.
					isOnlyCheckCard = true;
					validateCardNo(false);
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// While the window is locked, clicks are dropped entirely, including the call to
		// super.onClick.
		if (isWindowLocked()) {
			return;
		}
		int id = v.getId();

		if (id == R.id.btn_next) {
			verifyDataAndPay();

		} else if (id == R.id.creditcard_expiretime_select) {
			selectDate();

		} else if (id == R.id.certificate_type_select) {
			PaymentUtil.popupValueSingleCheckList(this, VALUE_SELECTOR_TYPE,
					getString(R.string.payment_select_paper_type),
					typeAdapter, idType, this);

		} else if (id == R.id.quick_pay_instruction) {
			checkBox.setChecked(!checkBox.isChecked());
		} else if (id == R.id.payment_iv_expire_detail) {
			PaymentUtil.showPopupDetailGuidance(this, 101);

		} else if (id == R.id.payment_iv_cvv_detail) {
			PaymentUtil.showPopupDetailGuidance(this, 100);

		}
		// Each click that gets past the lock also reaches the base class after the handling above.
		super.onClick(v);
	}

	/**
	 * @Description 验证支付信息并发起支付请求
	 */
	private void verifyDataAndPay() {
		PaymentCountlyUtils.sendClickSpot("quickpaymentinformation",
				"codeget");
		// Clears any focus-triggered flag so that a needed check reply continues to the SMS
		// request.
		isOnlyCheckCard = false;
		// When the number is already accepted, validation continues at once; otherwise it resumes
		// in handleCheckCvv.
		if (validateCardNo(true)) {
			LoacalVerifyAndRequst();
		}
	}

	@Override
	public void onTaskPost(ElongRequest task,
			IResponse<?> response) {

		// Results are handled here before the base class sees them.
		processTask(task, response);

		super.onTaskPost(task, response);
	}

	/**
	 * 处理请求结果的函数
	 * 
	 * @param task
	 *            task与response
	 */
	protected void processTask(
			ElongRequest task, IResponse<?> response) {

		// Skips null input, replies to requests whose API key is not a PaymentApi value, and
		// responses that checkResponseIsError flags.
		if (task == null || response == null
				|| !task.getRequestOption().getHusky().getClass().equals(PaymentApi.class)
				|| checkResponseIsError(response.toString())) {
			return;
		}

		JSONObject jsonObject = JSON.parseObject(response.toString());
		final PaymentApi paymentApi = (PaymentApi) task.getRequestOption()
				.getHusky();
		switch (paymentApi) {

		case quickpay_verifycard:
			handleCheckCvv(jsonObject);
			break;

		case quickpay_getmsgcode:
			// The fastTradeNo from the SMS code reply is forwarded to the SMS screen.
			gotoSmsVerify(jsonObject.getString("fastTradeNo"));
			break;

		default:
			break;
		}
	}

	private void handleCheckCvv(JSONObject jsonObject) {
		// On a failed check bankCardNo stays unchanged, so the same number is checked again on the
		// next attempt.
		if (handleCardCheckResult(jsonObject)) {
			bankCardNo = creditcardNumber.getText().toString();
			// The CVV row is always updated. isOnlyCheckCard is true when the check came from the
			// card field losing focus. Otherwise the check came from the next button, and the
			// remaining validation and the SMS request also run.
			if (isCreditCard) {
				refreshCvvView(needVerifyCode);
			}
			if (!isOnlyCheckCard) {
				LoacalVerifyAndRequst();
			}
		}
	}

	/**
	 * @Description 处理卡有效性查询的结果
	 * @param json
	 * @return true：卡有效，false：卡无效
	 */
	private boolean handleCardCheckResult(JSONObject json) {
		// The reply is serialized again and bound to VerifyCreditCardResponse; an invalid card is
		// rejected before the blacklist flag is read.
		VerifyCreditCardResponse model = JSON.parseObject(json.toString(),
				VerifyCreditCardResponse.class);
		if (!model.getIsValid()) {
			PaymentUtil.showInfo(this, getString(R.string.payment_card_is_not_valid));
			return false;
		}

		if (model.getIsInBlackList()) {
			PaymentUtil
					.showInfo(this, getString(R.string.payment_card_in_blacklist));
			return false;
		}

		// Only an accepted card updates needVerifyCode, which handleCheckCvv then applies to the
		// CVV row.
		needVerifyCode = model.getHasVerifyCode();
		return true;
	}
}
