/*
 * Holds the shared state and form logic for one card-payment screen. It reads the order id and
 * total from the hosting activity's intent and takes the card's requirement flags from a
 * verification response. It wires the card, holder-name, certificate, expiry, CVV, phone, SMS-code
 * and agreement widgets, and checks their input before a payment or SMS request. Subclasses inject
 * the data bus, facades and confirm button through the setters and implement confirmToPay,
 * reGetMsgCodeRequest and release. Accepted values are copied into fields that getCreditCardInfo,
 * getIdType and getIdNo later package, and updateChange pushes results to the activity, which is
 * registered as an observer at construction.
 */
package com.velralio.payment.extraction.state;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.R;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.BankcardHistory;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.CardViewCache;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.facade.BusinessViewFacade;
import com.velralio.payment.extraction.facade.CashViewFacade;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.paymethod.pay.BankCardUtil;
import com.velralio.payment.paymethod.pay.PayMethodUtil;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.CustomCalendarDialog;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;

/**
 * <pre>
 * 支付方式抽象接口类
 */
public abstract class BaseCardState extends Observable implements View.OnClickListener, PaymentUtil.IValueSelectorListener {

	/**
	 * The SMS button counts down for 60 seconds and refreshes its label once per second in
	 * regetMsgCodeButtonTimer.
	 */
	protected final static int MILLIS_INFUTURE = 60000;
	protected final static int COUNTDOWN_INTERVAL = 1000;
	/**
	 * Key passed to the single-choice list for certificate type; onValueSelected acts only on this
	 * key and ignores any other.
	 */
	protected static final int VALUE_SELECTOR_TYPE = 1;
	protected static final String TAG = "BaseCardState";
	/** 证件类型索引，用于调用各种接口，参数使用时必须传[存储配置文件序号]，而非[用来界面交互的UI控件序号] */
	public final static int[] IDTYPE_INDEX4CREDITCARD = { 0, 4, 6 };

	/**
	 * UI list position of the certificate type: 0 ID card, 1 passport, 2 other, as handled in
	 * onValueSelected; for new cards getIdType maps it before sending.
	 */
	protected int idType = 0;
	protected double totalPrice;
	/**
	 * Type 2 is shown as debit, and any other value as credit. The validators ask for the last
	 * four digits on type 0, CVV and expiry on types 0 and 1, and a phone on types 1 and 2.
	 */
	protected int bankcardType;
	protected int cardCategoryId;
	protected int paymentProductId;

	protected String orderId;
	protected String productCode;
	protected String productSubCode;
	protected String expireDate;
	/**
	 * Kept in the form that PaymentUtil.decodingAndDecrypt reverses; it is decoded only for the
	 * masked display and is sent unchanged in getCreditCardInfo.
	 */
	protected String bankCardNumber;
	protected String cardHolder;
	protected String verifyCode;
	protected String idNo;
	protected String last4NumberStr;
	protected String weiXinProductName;
	protected String historypHoneNumber;
	protected String hotelName;
	/**
	 * Starts empty rather than null because validHistoryCardLocalData calls length() on it even
	 * when no phone was typed.
	 */
	protected String phoneNumber = "";

	/**
	 * Both stay 0 until a month is picked; selectDate treats either being 0 as no earlier choice.
	 * The month is stored 1-based.
	 */
	protected int expireYear;
	protected int expireMonth;
	protected static int PAYFLAG_HISTORYCARD = 1;
	protected static int PAYFLAG_NEWCARD = 2;
	/**
	 * Picks the source that getHistoryId, getIdType and getIdNo read: the saved card or the values
	 * typed for a new card. It defaults to the saved card.
	 */
	protected int payFlag = PAYFLAG_HISTORYCARD;

	protected String fastTradeNo;

	protected CardViewCache cardCache;

	protected Map<String, Object> priceDataMap = new HashMap<String, Object>();

	/**
	 * Requirement flags from the verification response; each is true only when the API sends
	 * exactly 1, and they decide which fields the validators demand.
	 */
	protected boolean needCvv;
	protected boolean needCertificateNo;
	protected boolean needCardHolders;
	protected boolean needExpireDate;
	protected boolean needCardHoldersPhone;
	protected boolean supportCa;

	protected Button bt_payment_get_msgCode;
	protected ScrollView payment_newcardinfo_container;
	protected ScrollView payment_bankcardhistory_container;
	/** 标记抽象业务门面，供调用具体逻辑业务 */
	protected BusinessViewFacade businessFacade;
	protected AbsPaymentCounterActivity paymentActivity;
	protected CustomRelativeLayout phoneView;
	protected AndroidLWavesTextView confirmPay;
	protected PopupWindow mWindow;
	protected PaymentDataBus paymentDataBus;

	/** 为接口服务的数据 */
	protected Bankcard payBankCard;
	/** 保存首页传过来的数据,如订单号,总金额等 */
	protected Intent orderInfoIntent;

	protected CashViewFacade cashViewFacade;
	protected PayMethodState payMethodState;
	protected BankcardHistory historyPayCard;
	protected String[] types;
	protected ArrayAdapter<?> typeAdapter;
	protected ImageView iv_bankcard_icon;
	protected CustomRelativeLayout certificate_number;
	protected CustomRelativeLayout last4NumberView;
	protected CustomRelativeLayout et_payment_show_msgcode;
	protected CustomRelativeLayout cvvEdit;
	protected TextView quickPayProtocol;
	protected TextView tv_bankcard_name;
	protected TextView tv_bankcard_type;
	protected TextView tv_bankcard_number;

	protected View payment_iv_expire_detail;
	protected View payment_iv_cvv_detail;

	protected TextView common_newcreditcard_expire_time;
	protected TextView tv_bankcard_holdername;
	protected View creditcard_expiretime_select;
	protected View payment_change_paymethod;
	protected TextView tv_idtype_tip;
	protected CustomRelativeLayout cr_holder_name;
	protected CheckBox checkBox;

	/**
	 * The activity must already carry its launch intent and must implement Observer, because it is
	 * registered here to receive updateChange notifications.
	 */
	public BaseCardState(AbsPaymentCounterActivity paymentActivity) {
		this.paymentActivity = paymentActivity;
		initIntentData();
		cardCache = new CardViewCache();
		addObserver(paymentActivity);
	}

	/** 初始化数据 */
	private void initIntentData() {
		orderInfoIntent = paymentActivity.getIntent();
		orderId = orderInfoIntent.getStringExtra("orderId");
		// A missing total defaults to 0.
		totalPrice = orderInfoIntent.getDoubleExtra("totalPrice", 0);
	}

	/** 解析API返回的银行卡校验信息 */
	public void parseVerifyCardInfoFromAPI(VerifyCreditCardForNewResponse data) {
		bankcardType = data.getBankcardType();
		cardCategoryId = data.getCardCategoryId();
		paymentProductId = data.getPaymentProductId();
		productCode = data.getProductCode();
		productSubCode = data.getProductSubCode();
		// Any value other than 1, including 0, turns the matching requirement off.
		needCvv = data.getNeedCvv() == 1;
		needCertificateNo = data.getNeedCertificateNo() == 1;
		needCardHolders = data.getNeedCardHolders() == 1;
		needExpireDate = data.getNeedExpireDate() == 1;
		needCardHoldersPhone = data.getNeedCardHoldersPhone() == 1;
		supportCa = data.getSupportCa() == 1;
	}

	/** 初始化银行卡信息 */
	protected void initBankCardInfo(View PaymethodView) {
		iv_bankcard_icon = (ImageView) PaymethodView.findViewById(R.id.iv_bankcard_icon);
		// The icon lookup is keyed on the category id as a string.
		String id = String.valueOf(cardCategoryId);
		iv_bankcard_icon.setBackgroundResource(CreditCardPayUtil.getBankIconById(id));
		tv_bankcard_name = (TextView) PaymethodView.findViewById(R.id.tv_bankcard_name);
		tv_bankcard_name.setText(BankCardUtil.getBankName(paymentDataBus, cardCategoryId, bankcardType));
		tv_bankcard_type = (TextView) PaymethodView.findViewById(R.id.tv_bankcard_type);
		// Type 2 gets the debit label, and every other type, including 0 and 1, gets the credit
		// label.
		tv_bankcard_type.setText(bankcardType == 2 ? paymentActivity.getString(R.string.payment_debit_card)
				: paymentActivity.getString(R.string.payment_credit_card));
		// The stored number is decoded and decrypted first, then passed through showMarkStr, and
		// only that result is put on screen.
		String bankCardNo = BankCardUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(bankCardNumber));
		tv_bankcard_number = (TextView) PaymethodView.findViewById(R.id.tv_bankcard_number);
		tv_bankcard_number.setText(bankCardNo);

		payment_change_paymethod = PaymethodView.findViewById(R.id.payment_change_paymethod);
		payment_change_paymethod.setOnClickListener(this);

		tv_bankcard_holdername = (TextView) PaymethodView.findViewById(R.id.tv_bankcard_holdername);
	}

	/** 初始化持卡人姓名控件 */
	protected void initHolderName(View view) {
		cr_holder_name = (CustomRelativeLayout) view.findViewById(R.id.payment_holder_name);
		cr_holder_name.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// The layout's own focus handler still runs before the length check.
				cr_holder_name.onEditTextFocusChange(v, hasFocus);
				String cardHolderName = ((EditText) v).getText().toString();

				// Checks only on losing focus with non-empty text. For example, a 1- or
				// 21-character name shows the format hint, and 2 to 20 pass. The hint does not
				// block editing; validCreditCardNeedData repeats the check at submit.
				if (!hasFocus && !TextUtils.isEmpty(cardHolderName)) {
					int nameLength = cardHolderName.length();
					boolean isNameValid = (nameLength >= 2 && nameLength <= 20);
					if (!isNameValid) {
						PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_holdername_format));
					}
				}
			}
		});
	}

	/** 初始化证件类型控件 */
	protected void initCertificateView(View view) {
		view.findViewById(R.id.certificate_type_select).setOnClickListener(this);
		certificate_number = (CustomRelativeLayout) view.findViewById(R.id.certificate_number);
		tv_idtype_tip = (TextView) view.findViewById(R.id.tv_idtype_tip);
		// The list position the user picks becomes idType, so the array order must match the cases
		// in onValueSelected.
		types = paymentActivity.getResources().getStringArray(R.array.payment_papers_type_forcreditcard);
		typeAdapter = new ArrayAdapter<Object>(paymentActivity, R.layout.payment_checklist_item, R.id.checklist_item_text, types);
		// Preselects position 0, the ID card, which applies the 18-character limit and tip;
		// certificate_number and tv_idtype_tip must be assigned before this call because
		// onValueSelected uses them.
		onValueSelected(VALUE_SELECTOR_TYPE, 0);

		certificate_number.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				certificate_number.onEditTextFocusChange(v, hasFocus);
				String idcard = ((EditText) v).getText().toString();

				// Only ID card numbers (idType 0) are checked on blur; passport and other numbers
				// are accepted as typed until submit.
				if (!hasFocus && !TextUtils.isEmpty(idcard) && 0 == idType) {
					boolean isIDCardValid = ElongValidator.personIdValidation(idcard);
					if (!isIDCardValid) {
						PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_idcard_format_error));
					}
				}
			}
		});
	}

	/** 初始化有效期时间控件 */
	protected void initExpiretimeView(View view) {
		creditcard_expiretime_select = view.findViewById(R.id.creditcard_expiretime_select);
		creditcard_expiretime_select.setOnClickListener(this);
		common_newcreditcard_expire_time = (TextView) view.findViewById(R.id.common_newcreditcard_expire_time);
		payment_iv_expire_detail = view.findViewById(R.id.payment_iv_expire_detail);
		payment_iv_expire_detail.setOnClickListener(this);
	}

	/** 初始化cvv控件 */
	protected void initCvvView(View view) {
		cvvEdit = (CustomRelativeLayout) view.findViewById(R.id.verify_code);
		// The 3-character cap matches the exact-length-3 CVV checks in both validators.
		cvvEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		payment_iv_cvv_detail = view.findViewById(R.id.payment_iv_cvv_detail);
		payment_iv_cvv_detail.setOnClickListener(this);
	}

	/** 初始化手机号控件 */
	protected void initPhoneNumberView(View view) {
		phoneView = (CustomRelativeLayout) view.findViewById(R.id.phone_number);
		// At most 11 characters on a numeric keyboard; the full format is checked by
		// PaymentUtil.isPhoneNo on blur and again at submit.
		phoneView.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		phoneView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneView.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				phoneView.onEditTextFocusChange(v, hasFocus);
				String phone = ((EditText) v).getText().toString();

				if (!hasFocus && !TextUtils.isEmpty(phone)) {
					boolean validatemobile = PaymentUtil.isPhoneNo(phone);
					if (!validatemobile) {
						PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
					}
				}
			}
		});
	}

	/** 初始化获取验证码的控件 */
	protected void initMsgCodeView(View view) {
		et_payment_show_msgcode = (CustomRelativeLayout) view.findViewById(R.id.et_payment_show_msgcode);
		bt_payment_get_msgCode = (Button) view.findViewById(R.id.bt_payment_get_msgCode);
		// Taps on the button go through onClick to the subclass's reGetMsgCodeRequest.
		bt_payment_get_msgCode.setOnClickListener(this);
	}

	/** 初始化信用卡后4位控件 */
	protected void initLast4NumberView(View view) {
		last4NumberView = (CustomRelativeLayout) view.findViewById(R.id.payemnt_card_last_four_number);
		last4NumberView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		last4NumberView.getEditText().setSingleLine();
		last4NumberView.getEditText().setMaxLines(1);
		// Numeric, single line, at most 4 characters; validHistoryCardLocalData then requires
		// exactly 4.
		last4NumberView.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
	}

	/** 初始化快捷支付协议及勾选框，点击可查看协议 */
	protected void initPayProtocol(View view) {
		quickPayProtocol = (TextView) view.findViewById(R.id.quick_pay_instruction);
		// The clickable span runs from offset 4 up to but not including 14, which covers the
		// bracketed agreement title in this text; if the text changes, those offsets must move
		// with it.
		String protocol = "我已阅读《快捷支付用户协议》并同意开通快捷支付";
		SpannableString spannableStr = new SpannableString(protocol);
		spannableStr.setSpan(new ClickableSpan() {

			public void updateDrawState(TextPaint ds) {// 删除下划线
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				NBSEventTrace.onClickEvent(widget);
				Intent intent = new Intent(paymentActivity, PaymentConfig.getWebViewActivity());
				intent.putExtra("url", "http://d.payment.example/FastPay");
				intent.putExtra("title", "快捷支付用户协议");
				paymentActivity.startActivity(intent);
			}
		}, 4, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// A transparent highlight hides the tap color on the span. LinkMovementMethod is what lets
		// the ClickableSpan receive taps.
		quickPayProtocol.setHighlightColor(Color.TRANSPARENT);
		quickPayProtocol.append(spannableStr);
		quickPayProtocol.setMovementMethod(LinkMovementMethod.getInstance());
		// A tap elsewhere on the text toggles the checkbox through onClick.
		quickPayProtocol.setOnClickListener(this);

		checkBox = (CheckBox) view.findViewById(R.id.check_box);
		checkBox.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checkBox.setChecked(isChecked);
			}
		});
	}

	/** 日历选择框 */
	protected void selectDate() {
		// Opens a month picker for the card expiry. It writes the chosen month into expireYear,
		// expireMonth and the displayed text.
		CustomCalendarDialog selectYearDailog = null;
		// 截止时间 当前时间延长20年
		int last_year = 20;
		int start_Month = 1;
		int end_Month = 12;

		selectYearDailog = new CustomCalendarDialog(paymentActivity, CustomCalendarDialog.CALENDAR_MONTHMODE_RESIDS, R.array.payment_calendar_text,
				0, new CustomCalendarDialog.OnCalendarSelectedListener() {
					public void onCalendarSelected(Calendar selectedDate) {
						boolean isEn = Locale.getDefault().getLanguage().indexOf("en") != -1;
						String[] str = paymentActivity.getResources().getStringArray(R.array.payment_calendar_text);
						if (!isEn) {
							String monthMode = String.format("yyyy%1$sMM%2$s", str[7], str[8]);
						}
						// Calendar.MONTH is 0-based, so adding 1 stores a 1-based month; for
						// example, picking March stores 3 and shows the year followed by 年3月.
						expireYear = selectedDate.get(Calendar.YEAR);
						expireMonth = selectedDate.get(Calendar.MONTH) + 1;
						expireDate = expireYear + "年" + expireMonth + "月";
						common_newcreditcard_expire_time.setText(expireDate);
						common_newcreditcard_expire_time.setTextColor(Color.BLACK);
					}
				}, 1);

		final Calendar today = PaymentUtil.getCalendarInstance();
		final Calendar startDay = (Calendar) today.clone();
		// The earliest selectable month is one month after today.
		startDay.add(Calendar.MONTH, start_Month);
		selectYearDailog.setStartDay(startDay);
		final Calendar endDay = (Calendar) today.clone();
		// The latest is December of the year 20 years on; the month field is 0-based, so end_Month
		// - 1 gives 11.
		endDay.add(Calendar.YEAR, last_year);
		endDay.set(Calendar.MONTH, end_Month - 1);
		selectYearDailog.setEndDay(endDay);

		// With no earlier pick the dialog opens on the start month. Otherwise it opens on the
		// first day of the earlier pick, or on the start month if that pick now lies before it.
		if ((0 == expireYear) || (0 == expireMonth)) {
			selectYearDailog.setSelectedDay(startDay);
		} else {
			Calendar newDay = (Calendar) today.clone();
			newDay.set(Calendar.YEAR, expireYear);
			newDay.set(Calendar.MONTH, expireMonth - 1);
			newDay.set(Calendar.DAY_OF_MONTH, 1);
			Calendar lastDay = newDay.before(startDay) ? startDay : newDay;
			selectYearDailog.setSelectedDay(lastDay);
		}
		selectYearDailog.show();
	}

	@Override
	public void onValueSelected(int valueType, Object... value) {
		switch (valueType) {
		case VALUE_SELECTOR_TYPE:
			// The picked list position becomes idType and drives the limit and tip below.
			idType = PaymentUtil.convertToInt(value[0], 0);
			switch (idType) {
			case 0:// 身份证号码
				// ID numbers are capped at 18 characters, while passport and other types clear all
				// filters so any length is allowed.
				certificate_number.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
				tv_idtype_tip.setText(paymentActivity.getString(R.string.payment_idcard));
				break;
			case 1:// 护照
				certificate_number.requestFocus();
				tv_idtype_tip.setText(paymentActivity.getString(R.string.payment_passport));
				certificate_number.getEditText().setFilters(new InputFilter[] {});
				break;
			case 2:// 其它
				certificate_number.requestFocus();
				tv_idtype_tip.setText(paymentActivity.getString(R.string.payment_other_id));
				certificate_number.getEditText().setFilters(new InputFilter[] {});
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// Taps are ignored while the activity reports its window as locked, and for a null view.
		// Otherwise they are routed by view id, and confirm, change-method and get-code taps also
		// send an analytics click.
		if (!paymentActivity.isWindowLocked() && v != null) {
			int cmd = v.getId();
			if (cmd == R.id.payment_counter_next) {
				confirmToPay();
				PaymentCountlyUtils.sendClickSpot("paymentConfirmedPage", "confirmpay");

			} else if (cmd == R.id.payment_change_paymethod) {
				PayMethodUtil.popupPayMethodExchangeWindow(paymentActivity, "选择支付方式", paymentDataBus.getPaymethodAdapter());
				PaymentCountlyUtils.sendClickSpot("paymentConfirmedPage", "changemethod");

			} else if (cmd == R.id.certificate_type_select) {
				// Shows the type list with the current idType checked; the choice comes back
				// through onValueSelected under VALUE_SELECTOR_TYPE.
				PaymentUtil.popupValueSingleCheckList(paymentActivity, VALUE_SELECTOR_TYPE, paymentActivity.getString(R.string.payment_select_paper_type),
						typeAdapter, idType, this);

			} else if (cmd == R.id.creditcard_expiretime_select) {
				selectDate();

			} else if (cmd == R.id.payment_iv_expire_detail) {
				// The expiry help button passes code 101 and the CVV help button passes 100 to the
				// same guidance popup.
				PaymentUtil.showPopupDetailGuidance(paymentActivity, 101);

			} else if (cmd == R.id.payment_iv_cvv_detail) {
				PaymentUtil.showPopupDetailGuidance(paymentActivity, 100);

			} else if (cmd == R.id.quick_pay_instruction) {
				checkBox.setChecked(!checkBox.isChecked());

			} else if (cmd == R.id.bt_payment_get_msgCode) {
				reGetMsgCodeRequest();
				PaymentCountlyUtils.sendClickSpot("paymentConfirmedPage", "getcode");
			}
		}
	}

	/** 历史卡支付 本地参数的校验 */
	protected boolean validHistoryCardLocalData() {
		// A certificate number is asked for only when the card requires one and the saved card has
		// none. An ID card number must pass validIDInfomation, while other types only need to be
		// non-empty.
		if (needCertificateNo && PaymentUtil.isEmptyString(payBankCard.getCertificateNo())) {
			String id = certificate_number.getText().toString();
			boolean idInfoEmpty = PaymentUtil.isEmptyString(id);
			if (idInfoEmpty) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_idnum_error));
				return false;
			} else {
				if (0 == idType) {
					boolean validIDCode = CreditCardPayUtil.validIDInfomation(paymentActivity, id);
					if (!validIDCode) {
						return false;
					}
				}
				idNo = id;
			}
		}

		// 后4位是否需要输入
		if (bankcardType == 0) {
			// Type 0 needs the last four digits. They are taken from the saved card when CVV is
			// required; otherwise they are typed and must be exactly 4 characters. If neither
			// source applies, last4NumberStr becomes empty.
			String last4Number = "";
			if (needCvv && null != payBankCard) {
				last4Number = payBankCard.getBankcardListFourNum();
			} else if (null != last4NumberView) {
				last4Number = last4NumberView.getText().toString().trim();
				if (PaymentUtil.isEmptyString(last4Number) || last4Number.length() != 4) {
					Toast.makeText(paymentActivity, paymentActivity.getString(R.string.payment_pls_enter_last_fournum), Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			last4NumberStr = last4Number;
		}

		// Types 0 and 1 with CVV required must give exactly 3 characters; for example, 12 is
		// rejected and 123 is stored in verifyCode.
		if ((0 == bankcardType || 1 == bankcardType) && (needCvv)) {
			String code = cvvEdit.getText().toString();
			if (PaymentUtil.isEmptyString(code)) {
				Toast.makeText(paymentActivity, paymentActivity.getString(R.string.payment_pls_enter_safe_verify_code), Toast.LENGTH_SHORT).show();
				return false;
			}
			if (code.length() != 3) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_identifying_code_liiegal));
				return false;
			}
			verifyCode = code;
		}

		// Types 1 and 2 need a phone. The typed number is used when required, and the saved
		// historypHoneNumber fills in when nothing was typed. The result must be non-empty and
		// pass isPhoneNo.
		if (1 == bankcardType || 2 == bankcardType) {
			if (needCardHoldersPhone) {
				phoneNumber = phoneView.getText().toString();
			}

			if (null != historypHoneNumber && historypHoneNumber.length() > 0 && phoneNumber.length() == 0) {
				phoneNumber = historypHoneNumber;
			}

			if (PaymentUtil.isEmptyString(phoneNumber)) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_null));
				return false;
			}
			if (!PaymentUtil.isPhoneNo(phoneNumber)) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
				return false;
			}
		}
		return true;
	}

	/** 校验获取短信验证码所需的数据 */
	protected boolean validGetMsgData() {
		// Type 0 cards always get false here with no message. Other types run the credit-card
		// checks first, then the phone when required, and store an accepted phone in phoneNumber.
		if (bankcardType != 0 && validCreditCardNeedData()) {
			if (needCardHoldersPhone) {
				String phone = phoneView.getText();
				if (PaymentUtil.isEmptyString(phone)) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_null));
					return false;
				}
				boolean validatemobile = PaymentUtil.isPhoneNo(phone);
				if (!validatemobile) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
					return false;
				}
				phoneNumber = phone;
			}
			return true;
		}
		return false;
	}

	/** 校验信用卡需要的数据 */
	protected boolean validCreditCardNeedData() {
		// Checks run in order and stop at the first failure with its own message, so only one
		// problem is reported per attempt. Accepted values go into cardHolder, idNo and
		// verifyCode.
		if (needCardHolders) {
			String name = cr_holder_name.getText().toString();
			if (PaymentUtil.isEmptyString(name)) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pl_input_holder_name));
				return false;
			}
			// 持卡人姓名长度须为2~20个字符
			int nameLength = name.length();
			boolean isNameValid = (nameLength >= 2 && nameLength <= 20);

			if (!isNameValid) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_holdername_format));
				return false;
			}
			// After the 2-to-20 length check, the name must hold no restricted characters or
			// words. It must then match the pattern of Latin letters, CJK ideographs, asterisk and
			// slash only, so a name with a space or a digit cannot pass.
			boolean isIllegalCharExist = ElongValidator.checkStringWithLimitCharacter(name, ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO);
			boolean isLimitWordsExist = ElongValidator.checkStringWithLimitWords(name, paymentActivity.getString(R.string.payment_limitwords));
			if (isIllegalCharExist || isLimitWordsExist) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_holdername_illegal));
				return false;
			}
			boolean isLegalName = ElongValidator.checkStringWithRegex(name, "^[*/a-zA-Z\u4e00-\u9fa5]+$");
			if (!isLegalName) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_name_warning_addcreditcard));
				return false;
			}

			cardHolder = name;
		}

		// Unlike the saved-card path, a number is demanded whenever needCertificateNo is set, even
		// if the card already has one.
		if (needCertificateNo) {
			String id = certificate_number.getText().toString();
			boolean idInfoEmpty = PaymentUtil.isEmptyString(id);
			if (idInfoEmpty) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_idnum_error));
				return false;
			} else {
				if (0 == idType) {
					boolean validIDCode = CreditCardPayUtil.validIDInfomation(paymentActivity, id);
					if (!validIDCode) {
						return false;
					}
				}
				idNo = id;
			}
		}

		if (0 == bankcardType || 1 == bankcardType) {

			if (needExpireDate) {
				// Only the displayed text is checked here; expireYear and expireMonth are filled
				// when selectDate records a pick.
				String dateStr = common_newcreditcard_expire_time.getText().toString();
				if (PaymentUtil.isEmptyString(dateStr)) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_choose_validity));
					return false;
				}
			}

			if (needCvv) {
				String code = cvvEdit.getText().toString();
				if (PaymentUtil.isEmptyString(code)) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_input_idcode));
					return false;
				}
				if (code.length() != 3) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_identifying_code_liiegal));
					return false;
				}
				verifyCode = code;
			}
		}
		return true;
	}

	/** 历史卡信息填写完整性 */
	protected boolean validHistoryQuickPayLocalData() {

		// Runs the saved-card checks and then requires a non-empty SMS code, returning false at
		// the first failure.
		if (validHistoryCardLocalData()) {
			if (PaymentUtil.isEmptyString(et_payment_show_msgcode.getText().toString())) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_msg_code_empty));
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/** 快捷支付信息填写完整性 */
	protected boolean validQuickPayNeedData() {
		// Returns true only when the card data, any required phone and the SMS code are all
		// present and the agreement box is ticked. An empty SMS code shows its message and falls
		// through to false.
		if (validCreditCardNeedData()) {
			if (needCardHoldersPhone) {
				String phone = phoneView.getText();
				if (PaymentUtil.isEmptyString(phone)) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_null));
					return false;
				}
				boolean validatemobile = PaymentUtil.isPhoneNo(phone);
				if (!validatemobile) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
					return false;
				}
				phoneNumber = phone;
			}

			if (PaymentUtil.isEmptyString(et_payment_show_msgcode.getText().toString())) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_msg_code_empty));
			} else {
				if (checkBox.isChecked()) {
					return true;
				} else {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_check_quick_pay_Agreement));
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * Called from onClick when the view with id payment_counter_next is tapped.
	 */
	protected abstract void confirmToPay();

	/**
	 * Called from onClick when the get-code button is tapped; regetMsgCodeButtonTimer can drive
	 * that button's countdown.
	 */
	protected abstract void reGetMsgCodeRequest();

	/*
	 * 创建历史卡信息： 历史卡id作为creditCardInfo.Id，卡类别id作为creditCardInfo.CreditCardType.Id
	 */
	protected RequestCreditCardInfo getHistoryCardInfo(Bankcard bankcard) {
		// Only the history id, card number and category id are set; every other request field is
		// left at its default.
		CreditCardType creditCardType = new CreditCardType();
		creditCardType.Id = String.valueOf(bankcard.getCardCategoryId());
		RequestCreditCardInfo creditCardInfo = new RequestCreditCardInfo();
		creditCardInfo.Id = bankcard.getCardHistoryId();
		creditCardInfo.CreditCardNumber = bankcard.getBankcardNo();
		creditCardInfo.CreditCardType = creditCardType;
		return creditCardInfo;
	}

	/**
	 * Builds the new-card request from values left by parseVerifyCardInfoFromAPI and the
	 * validators, so it should follow a successful validation. Certificate type and number come
	 * from getIdType and getIdNo, and the CVV and certificate flags are sent as 1 or 0.
	 */
	protected RequestCreditCardInfo getCreditCardInfo() {
		CreditCardType creditCardType = new CreditCardType();
		creditCardType.Id = String.valueOf(cardCategoryId);
		creditCardType.Name = BankCardUtil.getBankName(paymentDataBus, cardCategoryId, bankcardType);
		creditCardType.Cvv = needCvv ? 1 : 0;
		creditCardType.IdentityCard = needCertificateNo ? 1 : 0;
		creditCardType.ProductCode = productCode;
		creditCardType.ProductSubCode = productSubCode;

		RequestCreditCardInfo creditCardInfo = new RequestCreditCardInfo();
		creditCardInfo.CreditCardType = creditCardType;
		creditCardInfo.ElongCardNo = UserClientUtil.getCardNo();
		creditCardInfo.HolderName = cardHolder;
		creditCardInfo.CreditCardNumber = bankCardNumber;
		creditCardInfo.CertificateType = getIdType();
		creditCardInfo.CertificateNumber = getIdNo();
		creditCardInfo.VerifyCode = verifyCode;
		creditCardInfo.ExpireYear = expireYear;
		creditCardInfo.ExpireMonth = expireMonth;

		return creditCardInfo;
	}

	protected long getHistoryId() {
		// Returns 0 unless a saved card is both selected and present.
		return (payFlag == PAYFLAG_HISTORYCARD && !PaymentUtil.isEmptyString(payBankCard)) ? payBankCard.getCardHistoryId() : 0;
	}

	public int getIdType() {
		// A saved card gives its stored certificate type converted by BankCardUtil. A new card
		// gives the UI index mapped through PaymentUtil.IDTYPE_INDEX4CREDITCARD into the config
		// number the interfaces expect. Any other case returns the raw index.
		return (payFlag == PAYFLAG_HISTORYCARD && !PaymentUtil.isEmptyString(payBankCard)) ? BankCardUtil.getIdType(payBankCard.getCertificateType())
				: ((payFlag == PAYFLAG_NEWCARD) ? PaymentUtil.IDTYPE_INDEX4CREDITCARD[idType] : idType);
	}

	public String getIdNo() {
		// A new card sends idNo only after encryptAndEncoding, or null if no number was accepted.
		// A saved card sends its stored number unchanged.
		return (payFlag == PAYFLAG_HISTORYCARD && !PaymentUtil.isEmptyString(payBankCard)) ? payBankCard.getCertificateNo()
				: ((payFlag == PAYFLAG_NEWCARD && !PaymentUtil.isEmptyString(idNo)) ? PaymentUtil.encryptAndEncoding(idNo) : null);
	}

	/**
	 * 重新获取短信校验码，倒计时60秒提示
	 */
	protected void regetMsgCodeButtonTimer(final Button view) {
		// Each tick shows the remaining whole seconds, for example 45300 ms shows 45, and keeps
		// the button disabled. When the timer finishes, the label resets and the button is enabled
		// again.
		CountDownTimer timer = new CountDownTimer(MILLIS_INFUTURE, COUNTDOWN_INTERVAL) {

			public void onTick(long millis) {
				long time = millis / 1000;
				view.setText(paymentActivity.getString(R.string.regetcodeaftertips, time));
				view.setEnabled(false);
			}

			public void onFinish() {
				view.setText(paymentActivity.getString(R.string.payment_reget_identifying_code));
				view.setEnabled(true);
			}
		};
		timer.start();
	}

	/** 控制新卡区域和历史卡区域的显示隐藏 */
	public void setCardContainerVisible(boolean isNewCardContainerVisible, boolean isHistoryCardContainerVisible) {
		// The null checks let this be called when either container was never assigned.
		if (null != payment_newcardinfo_container) {
			if (isNewCardContainerVisible) {
				payment_newcardinfo_container.setVisibility(View.VISIBLE);
			} else {
				payment_newcardinfo_container.setVisibility(View.GONE);
			}
		}
		if (null != payment_bankcardhistory_container) {
			if (isHistoryCardContainerVisible) {
				payment_bankcardhistory_container.setVisibility(View.VISIBLE);
			} else {
				payment_bankcardhistory_container.setVisibility(View.GONE);
			}
		}
	}

	/** 通知观察者数据变化 */
	protected void updateChange(Map<String, Object> data) {
		// setChanged must come first, or Observable.notifyObservers delivers nothing.
		setChanged();
		notifyObservers(data);
	}

	public abstract void release();

	public void setConfirmPayButton(AndroidLWavesTextView confirmPay) {
		this.confirmPay = confirmPay;
		// Taps on this button reach onClick, which calls confirmToPay only if the button's id is
		// payment_counter_next.
		this.confirmPay.setOnClickListener(this);
	}

	public void setPayMethodState(PayMethodState payMethodState) {
		this.payMethodState = payMethodState;
	}

	public void setBusinessFacade(BusinessViewFacade businessFacade) {
		this.businessFacade = businessFacade;
	}

	public void setCashViewFacade(CashViewFacade cashViewFacade) {
		this.cashViewFacade = cashViewFacade;
	}

	public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
		// Must be set before initBankCardInfo, getCreditCardInfo or a change-method tap, since
		// each of them reads the data bus.
		this.paymentDataBus = paymentDataBus;
	}
}
