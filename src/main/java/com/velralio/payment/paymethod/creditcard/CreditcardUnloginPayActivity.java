/*
 * Runs the screen where a user pays with a credit card typed into a form instead of a saved card.
 * The bank list, CVV rule and ID-document rule per bank are rebuilt from the payment JSON passed
 * in the launching Intent, and the pay amount depends on the CA extras. On the pay button the form
 * is checked field by field and the card is sent for server verification; only when the
 * verification reply is valid does pay() send the payment request. A successful payment reply
 * finishes the activity with RESULT_OK. The flags isUseCvv, isUsePaper and isOpenCA and the field
 * creditCardInfo carry state between the form, the verification reply and the pay request.
 */
package com.velralio.payment.paymethod.creditcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.R;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.CreditCardTypeResponse;
import com.velralio.payment.entity.PaymentEntity;
import com.velralio.payment.entity.PaymentProduct;
import com.velralio.payment.entity.PaymentTag;
import com.velralio.payment.entity.PaymentType;
import com.velralio.payment.utils.CustomCalendarDialog;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.velralio.payment.utils.UserClientUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CreditcardUnloginPayActivity extends BaseNetActivity implements PaymentUtil.IValueSelectorListener {
	/**
	 * Selector ids passed to PaymentUtil.popupValueSingleCheckList and handed back to
	 * onValueSelected, which switches on them to tell the bank, document-type and expiry pickers
	 * apart.
	 */
	public static final int VALUE_SELECTOR_BANK = 0;
	public static final int VALUE_SELECTOR_TYPE = 1;
	public static final int VALUE_SELECTOR_EXPIRE = 2;
	private static final int JSONTASK_CHECK_CREDITCARD_VALIDITY = 1;
	private static final int JSONTASK_PAY = 2;
	/**
	 * Indexed by typeIdx, so position i of the types label array maps to the certificate type code
	 * sent with the card; for example typeIdx 1 sends 4.
	 */
	public static final int[] IDTYPE_INDEX4CREDITCARD = { 0, 4, 6 };// 0为身份证，4为护照，6为其它

	private ArrayAdapter typeAdapter;
	private ArrayAdapter bankTypeAdapter;
	private String[] types;
	/**
	 * Current index into both types and IDTYPE_INDEX4CREDITCARD; it starts at 0, the first
	 * document type.
	 */
	private int typeIdx = 0;
	String expireDate;
	/**
	 * Month is kept 1-based (1 to 12), unlike Calendar.MONTH; 0 in either field means no expiry
	 * has been set yet.
	 */
	int expireYear, expireMonth;
	private CreditCardTypeResponse bankNameResponse;
	/**
	 * Read from the add_pay_from_flag extra; -1 when the extra is absent; back() checks it.
	 */
	private int fromFlag = -1;

	/**
	 * Parallel to bankNameResponse.CreditCardTypeList: entry i is the display name of list item i,
	 * so a picked index can be used on both.
	 */
	private String[] bankNames;

	@Override
	protected void initContentView() {
		setContentView(R.layout.payment_creditcard_add_newcard);
		PaymentCountlyUtils.sendPageOpen("newcreditcardpay", getClass().getSimpleName());
	}

	@Override
	protected void initLocalData(Bundle savedInstanceState) {
		super.initLocalData(savedInstanceState);
		Intent intent = getIntent();
		fromFlag = intent.getIntExtra("add_pay_from_flag", -1);
		String paymentJsonString = intent.getStringExtra("paymentJsonStr");
		bizType = intent.getIntExtra("bizType", -1);
		orderId = intent.getStringExtra("orderId");
		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		notifyUrl = intent.getStringExtra("notifyUrl");
		tradeToken = intent.getStringExtra("tradeToken");
		
		// 只有登录用户才可能使用CA支付
		if (UserClientUtil.isLogin()) {
			caPayAmount = intent.getDoubleExtra("caPayAmount", 0);
			caAmount = intent.getDoubleExtra("caAmount", 0);
			isOpenCA = intent.getBooleanExtra("isOpenCA", false);
		}

		// Label order must match IDTYPE_INDEX4CREDITCARD, because the picked index is used for
		// both.
		types = new String[] { "身份证", "护照", "其它" };
		typeAdapter = new ArrayAdapter(this, R.layout.payment_checklist_item, R.id.checklist_item_text, types);

		// Must run after isOpenCA is read above, since getNewPaymentBankList uses isOpenCA to
		// decide whether to build the CA support map.
		bankNameResponse = getNewPaymentBankList(paymentJsonString);

	}

	@Override
	protected void initViewByLocalData() {
		setHeader(R.string.payment_creditcard_pay);

		findViewById(R.id.creditcard_bankselect).setOnClickListener(this);

		// All form wiring happens only when at least one bank was parsed; otherwise
		// chekBankDataAvailable shows a message whose buttons both call back(), and the form stays
		// unwired.
		if (chekBankDataAvailable(bankNameResponse)) {
			fillBankList();

			CustomRelativeLayout crl_creditcard_number = (CustomRelativeLayout) findViewById(R.id.crl_creditcard_number);
			crl_creditcard_number.setEditTextID(R.id.payment_creditcard_number);
			crl_creditcard_number.setHint(R.string.payment_creditcard_no_tip);

			((EditText) findViewById(R.id.payment_creditcard_number)).addTextChangedListener(editChangeListener);
			findViewById(R.id.payment_creditcard_number).setOnFocusChangeListener(focusHandler);
			findViewById(R.id.creditcard_expiretime_select).setOnClickListener(this);

			findViewById(R.id.certificate_type_select).setOnClickListener(this);
			findViewById(R.id.add_creditcard_save).setVisibility(View.GONE);
			findViewById(R.id.payment_add_pay_price_button).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.payment_btn_pay)).setText(getString(R.string.payment_confirm_pay));
			findViewById(R.id.payment_btn_pay).setOnClickListener(this);
			// Shown amount is totalPrice minus caPayAmount, or minus caAmount when CA is open; for
			// example, total 500 and caPayAmount 100 show 400, while CA open with caAmount 150
			// shows 350.
			String price = getPriceString(PaymentUtil.doubleFormat(totalPrice - caPayAmount), "RMB");
			if (isOpenCA) {
				double total_price = totalPrice - caAmount;
				price = getPriceString(PaymentUtil.doubleFormat(total_price), "RMB");
			}
			((TextView) findViewById(R.id.payemnt_total_price)).setText(price);

			findViewById(R.id.verify_code).setOnFocusChangeListener(focusHandler);
			findViewById(R.id.holder_name).setOnFocusChangeListener(focusHandler);
			findViewById(R.id.certificate_number).setOnFocusChangeListener(focusHandler);
			((EditText) findViewById(R.id.certificate_number)).setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(18),
			});
			payment_iv_expire_detail = findViewById(R.id.payment_iv_expire_detail);
			payment_iv_cvv_detail = findViewById(R.id.payment_iv_cvv_detail);
			// The expiry and CVV help icons open the same PaymentUtil guidance popup, each with
			// its own code.
			payment_iv_expire_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PaymentUtil.showPopupDetailGuidance(CreditcardUnloginPayActivity.this, 101);

				}
			});
			payment_iv_cvv_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PaymentUtil.showPopupDetailGuidance(CreditcardUnloginPayActivity.this, 100);

				}
			});
		}
	}

	private void fillBankList() {
		// Builds the name and id arrays in list order, so a picker position maps straight back to
		// CreditCardTypeList.
		int bankCount = bankNameResponse.CreditCardTypeList.size();
		bankNames = new String[bankCount];
		String[] bankIds = new String[bankCount];
		for (int i = 0; i < bankCount; i++) {
			bankNames[i] = bankNameResponse.CreditCardTypeList.get(i).Name;
			bankIds[i] = bankNameResponse.CreditCardTypeList.get(i).getId();
		}
		bankTypeAdapter = getBankNameAdapter(bankNames, bankIds);
		((TextView) findViewById(R.id.certificate_type)).setText(types[0]);
		// Expiry starts one month ahead of today; if today is in the twelfth month, the add rolls
		// into the next year and expireMonth becomes 1.
		Calendar calendar = PaymentUtil.getCalendarInstance();
		calendar.add(Calendar.MONTH, 1);
		typeIdx = 0;
		expireYear = calendar.get(Calendar.YEAR);
		expireMonth = calendar.get(Calendar.MONTH) + 1;
		// All CVV and document rows start visible, which matches the default true values of
		// isUseCvv and isUsePaper until a bank is chosen.
		findViewById(R.id.verifycode_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.VISIBLE);
		findViewById(R.id.holder_name_split).setVisibility(View.VISIBLE);
		findViewById(R.id.certificate_type_select).setVisibility(View.VISIBLE);
		findViewById(R.id.certificate_type_split).setVisibility(View.VISIBLE);
		findViewById(R.id.certificate_number_select).setVisibility(View.VISIBLE);
		((EditText) findViewById(R.id.holder_name)).addTextChangedListener(holdNameTextWatcher);
	}

	/**
	 * 创建银行卡种类列表适配器
	 * 
	 * @param bankArray
	 *            银行名称数组
	 * @param bankIds
	 *            CA银行需要
	 */
	protected ArrayAdapter getBankNameAdapter(String[] bankArray, final String[] bankIds) {
		// getView is overridden so each recycled row also gets its bank icon and CA hint, through
		// setBankIcon.
		return new ArrayAdapter(this, R.layout.payment_checklist_item_banklist, R.id.checklist_item_text,
				bankArray) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				setBankIcon(position, v, bankIds);
				return v;
			}
		};
	}

	protected void setBankIcon(final int position, View v, String[] bankIds) {
		ImageView iv = (ImageView) v.findViewById(R.id.checklist_item_icon);
		// Positions beyond bankNames only hide the icon, so bankNames[position] and
		// bankIds[position] are never read out of range.
		if (bankNames.length < position + 1) {
			iv.setVisibility(View.GONE);
			return;
		}
		String bankName = bankNames[position];
		String bankId = bankIds[position];
		View ca_tips = v.findViewById(R.id.ca_support_tips);
		ca_tips.setVisibility(View.GONE);
		// The CA hint appears only when the CA map exists, which needs isOpenCA, and the map marks
		// this bank id as not supporting CA.
		if (checkBankSupportCA != null && !checkBankSupportCA.get(bankId)) {
			ca_tips.setVisibility(View.VISIBLE);
		}

		// A non-positive resource id means no icon is known for that bank name, so the icon is
		// hidden.
		int resId = CreditCardPayUtil.getBankResId(bankName);

		if (resId > 0) {
			iv.setVisibility(View.VISIBLE);
			iv.setBackgroundResource(resId);
		} else {
			iv.setVisibility(View.GONE);
			v.findViewById(R.id.checklist_item_icon).setVisibility(View.GONE);
		}

	}

	/**
	 * Whenever the trimmed holder name contains '*', that star is removed from the text.
	 */
	private final TextWatcher holdNameTextWatcher = new TextWatcher() {

		String holdName = "";

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				holdName = s.toString().trim();
				// The star index comes from the untrimmed text so it matches the Editable's own
				// positions; deleting inside afterTextChanged fires the watcher again, so several
				// stars go away one per pass.
				if (holdName.contains("*")) {
					int starIndex = s.toString().indexOf('*');
					s.delete(starIndex, starIndex + 1);
				}
			}
		}
	};

	/**
	 * Keeps the card number grouped as "1234 5678 9012 3456". The setText call inside
	 * afterTextChanged fires this watcher again, and isChanged makes that nested pass do nothing.
	 */
	private final TextWatcher editChangeListener = new TextWatcher() {

		// beforeTextLength and onTextLength are the text lengths before and after one edit; a
		// change in length is one of the conditions for reformatting.
		int beforeTextLength = 0;
		int onTextLength = 0;
		private char temp[];
		int location = 0;
		boolean isChanged = false;
		// Holds a copy of the whole new text, filled in onTextChanged and rebuilt in
		// afterTextChanged.
		private final StringBuffer buffer = new StringBuffer();
		// Number of spaces before the edit; used to move the cursor past spaces the reformat adds.
		int spaceCount = 0;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			onTextLength = s.length();
			buffer.append(s.toString());
			// Reformat only when the length changed, the text is longer than 3 chars and no
			// reformat is running. During the nested setText pass isChanged is already true, so
			// this sets it back to false and the nested afterTextChanged is skipped.
			if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
				isChanged = true;
			} else {
				isChanged = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Clearing the buffer here means onTextChanged appends to an empty buffer, so it
			// always holds exactly the current text.
			beforeTextLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			spaceCount = 0;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') {
					spaceCount += 1;
				}
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isChanged) {
				EditText ed = (EditText) findViewById(R.id.payment_creditcard_number);
				// The cursor position is saved before the text is replaced so it can be put back
				// after the spaces shift.
				location = ed.getSelectionEnd();
				int index = 0;
				// All old spaces are stripped first, so spaces come back only at group boundaries,
				// wherever the user edited.
				while (index < buffer.length()) {
					if (buffer.charAt(index) == ' ') {
						buffer.deleteCharAt(index);
					}
					else {
						index++;
					}
				}
				int enterCount = 0;

				int index1 = 0;
				while (index1 < buffer.length()) {
					// Positions are checked on the growing buffer: after a space is inserted at 4,
					// the next group fills 5 to 8 and its space lands at 9. So 16 digits give
					// "1234 5678 9012 3456" and a 17th digit adds a space at 19. Only these four
					// positions get a space, so digits past the twentieth stay ungrouped.
					if (index1 == 4 || index1 == 9 || index1 == 14 || index1 == 19) {
						buffer.insert(index1, ' ');
						enterCount += 1;
					}
					index1++;
				}
				// Example: "1234" plus a typed 5 gives "1234 5" with one space added and none
				// before, so the cursor moves from 5 to 6. Deleting from "1234 5" down to "1234 "
				// removes the trailing space, and the cursor is then clamped to 4.
				if (enterCount > spaceCount) {
					location += (enterCount - spaceCount);
				}
				temp = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), temp, 0);
				String str = buffer.toString();
				if (location > str.length()) {
					location = str.length();
				}
				else if (location < 0) {
					location = 0;
				}
				EditText et = (EditText) findViewById(R.id.payment_creditcard_number);
				// setText starts the nested watcher pass described above; the selection is
				// restored afterwards because setText moves the cursor.
				et.setText(str);
				Editable etable = ((EditText) findViewById(R.id.payment_creditcard_number)).getText();
				if (etable instanceof Spannable) {
					Spannable spanText = (Spannable) etable;
					if (spanText.length() > 1 && location >= 0 && location <= spanText.length()) {
						Selection.setSelection(spanText, location);
					}
				}
				// Reset so the next user edit can trigger formatting again.
				isChanged = false;
			}
		}
	};

	private View payment_iv_expire_detail;
	private View payment_iv_cvv_detail;

	@Override
	public void onClick(View v) {
		// While the window is locked, clicks are ignored entirely, and the base class handling is
		// skipped as well.
		if (isWindowLocked() || v == null) {
			return;
		}

		super.onClick(v);

		if (v.getId() == R.id.payment_btn_pay) {
			PaymentCountlyUtils.sendClickSpot("newcreditcardpay", "confirmbutton");
			// "all" runs every field check in order and submits only if each one passes.
			currentValidate("all");
		}

		if (v.getId() == R.id.creditcard_bankselect) {// 选择银行
			String bankName = ((TextView) findViewById(R.id.credit_type)).getText().toString();
			// -1 when nothing has been chosen yet or the shown name isn't in the list; it is
			// passed to the picker as the preselected index.
			int bankIdx = findBankIndexByName(bankName);
			PaymentUtil.popupValueSingleCheckList(this, VALUE_SELECTOR_BANK,
					getString(R.string.payment_add_creditcard), bankTypeAdapter, bankIdx, this);
		}

		if (v.getId() == R.id.creditcard_expiretime_select) {// 弹出有效期选择器
			CustomCalendarDialog ccd = new CustomCalendarDialog(CreditcardUnloginPayActivity.this,
					CustomCalendarDialog.CALENDAR_MONTHMODE_RESIDS, R.array.payment_calendar_text, 0,
					new CustomCalendarDialog.OnCalendarSelectedListener() {

						@Override
						public void onCalendarSelected(Calendar calendar) {
							boolean isEn = Locale.getDefault().getLanguage().indexOf("en") != -1;
							String[] cal = getResources().getStringArray(R.array.payment_calendar_text);
							if (!isEn) {
								String.format("yyyy%1$sMM%2$s", cal[7], cal[8]);
							}

							// Calendar.MONTH is 0-based, so 1 is added to keep expireMonth in 1 to
							// 12; the label then reads as year, 年, month, 月.
							expireYear = calendar.get(Calendar.YEAR);
							expireMonth = calendar.get(Calendar.MONTH) + 1;

							expireDate = String.valueOf(expireYear) + "年" + String.valueOf(expireMonth) + "月";
							((TextView) findViewById(R.id.common_newcreditcard_expire_time)).setText(expireDate);
							((TextView) findViewById(R.id.common_newcreditcard_expire_time)).setTextColor(Color.BLACK);
						}
					}, 1);

			// Selectable range runs from one month after today to December of the year twenty
			// years ahead.
			Calendar currentCalendar = PaymentUtil.getCalendarInstance();
			Calendar start = (Calendar) currentCalendar.clone();
			start.add(Calendar.MONTH, 1);
			ccd.setStartDay(start);

			Calendar end = (Calendar) currentCalendar.clone();
			end.add(Calendar.YEAR, 20);
			end.set(Calendar.MONTH, Calendar.DECEMBER);
			ccd.setEndDay(end);

			// Zero year or month means no expiry is stored, so the picker opens at the earliest
			// month.
			if (expireYear == 0 || expireMonth == 0) {
				ccd.setSelectedDay(start);
			}
			else {
				// The stored expiry is rebuilt on day 1 of its month. If it is now earlier than
				// the start month, it is raised to the start so the picker never opens outside its
				// range.
				Calendar temp = (Calendar) currentCalendar.clone();
				temp.set(Calendar.YEAR, expireYear);
				temp.set(Calendar.MONTH, expireMonth - 1);
				temp.set(Calendar.DAY_OF_MONTH, 1);
				if (temp.before(start)) {
					temp = start;
				}

				ccd.setSelectedDay(temp);
			}
			ccd.show();
		}
		if (v.getId() == R.id.certificate_type_select) {// 选择证件类型
			PaymentUtil.popupValueSingleCheckList(this, VALUE_SELECTOR_TYPE,
					getString(R.string.payment_select_paper_type), typeAdapter, typeIdx, this);
		}
	}

	@Override
	public void onValueSelected(int selector, Object... values) {
		switch (selector) {
			case VALUE_SELECTOR_BANK:// 选择银行种类回调
				// Cleared first so a null type entry leaves CVV off, while isUsePaper keeps its
				// previous value in that case.
				isUseCvv = false;
				int idx = PaymentUtil.convertToInt(values[0], 0);
				((TextView) findViewById(R.id.credit_type)).setText(bankNames[idx]);
				CreditCardType type = bankNameResponse.CreditCardTypeList.get(idx);
				if (type != null) {
					isUseCvv = type.Cvv == 1;
					isUsePaper = type.IdentityCard == 1;
				}
				if (isUseCvv) {
					findViewById(R.id.verifycode_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.VISIBLE);
				}
				else {
					findViewById(R.id.verifycode_layout).setVisibility(View.GONE);
					findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.GONE);
				}

				if (isUsePaper) {
					findViewById(R.id.holder_name_split).setVisibility(View.VISIBLE);
					findViewById(R.id.certificate_type_select).setVisibility(View.VISIBLE);
					findViewById(R.id.certificate_type_split).setVisibility(View.VISIBLE);
					findViewById(R.id.certificate_number_select).setVisibility(View.VISIBLE);
				}
				else {
					findViewById(R.id.holder_name_split).setVisibility(View.GONE);
					findViewById(R.id.certificate_type_select).setVisibility(View.GONE);
					findViewById(R.id.certificate_type_split).setVisibility(View.GONE);
					findViewById(R.id.certificate_number_select).setVisibility(View.GONE);
				}
				break;
			case VALUE_SELECTOR_TYPE:// 选择证件类型回调
				int idx1 = PaymentUtil.convertToInt(values[0], 0);
				typeIdx = idx1;
				((TextView) findViewById(R.id.certificate_type)).setText(types[idx1]);
				EditText etPaperidNumber = (EditText) findViewById(R.id.certificate_number);
				// Only the ID card keeps the 18-character cap; other document types get an empty
				// filter array, which removes the cap.
				if (idx1 == 0) {
					etPaperidNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
				}
				else {
					etPaperidNumber.setFilters(new InputFilter[] {});
				}
				break;
			case VALUE_SELECTOR_EXPIRE:// 选则有效期回调
				((TextView) findViewById(R.id.common_newcreditcard_expire_time)).setText(String.valueOf(values[0]));
				expireDate = String.valueOf(values[0]);
				// For this selector, values[1] and values[2] must be numeric strings for year and
				// month; anything else makes Integer.valueOf throw.
				expireYear = Integer.valueOf((String) values[1]);
				expireMonth = Integer.valueOf((String) values[2]);
				break;
		}

	}

	/**
	 * Returns the list entry whose Name equals bankName. If there is no match it falls back to the
	 * first entry, and it returns null only for an empty name.
	 */
	private CreditCardType findBankByName(String bankName) {
		CreditCardType creditCardType = null;
		if (!TextUtils.isEmpty(bankName)) {
			int i = 0;
			int count = bankNameResponse.CreditCardTypeList.size();
			while (i < count) {

				creditCardType = bankNameResponse.CreditCardTypeList.get(i);

				if (bankName.equals(creditCardType.Name)) {
					return creditCardType;
				}

				i++;
			}

			// Reached only after a full scan with no match, so a name that is not in the list
			// still yields a bank type.
			creditCardType = bankNameResponse.CreditCardTypeList.get(0);
		}
		return creditCardType;
	}

	/**
	 * Same scan as findBankByName, but it returns the position and gives -1 rather than falling
	 * back.
	 */
	private int findBankIndexByName(String bankName) {
		int index = -1;
		if (!TextUtils.isEmpty(bankName)) {
			int i = 0;
			int count = bankNameResponse.CreditCardTypeList.size();
			while (i < count) {

				if (bankName.equals(bankNameResponse.CreditCardTypeList.get(i).Name)) {
					index = i;
					break;
				}

				i++;
			}

		}
		return index;
	}

	/**
	 * Default true matches the rows fillBankList shows; a bank selection overwrites both flags,
	 * and a server reply asking for a verify code turns isUseCvv back on.
	 */
	boolean isUseCvv = true;
	boolean isUsePaper = true;
	private String orderId;
	private String notifyUrl;
	private int bizType;
	private double totalPrice;
	private String tradeToken;
	private double caAmount;
	private double caPayAmount;
	boolean isOpenCA;
	private HashMap<String, Integer> checkCategoryId;// 银行卡ID用来查询ProductId
	private HashMap<String, Boolean> checkBankSupportCA;// 是否支持CA支付

	/*
	 * 网络请求相关
	 */

	private CreditCardInfo creditCardInfo;

	/*
	 * 支付新结构
	 */

	private CreditCardTypeResponse getNewPaymentBankList(String paymentList) {

		// Any missing layer (no JSON, no entity, no tags) returns null, which
		// chekBankDataAvailable then reports as an empty bank list.
		if (PaymentUtil.isEmptyString(paymentList)) {
			return null;
		}

		PaymentEntity paymentEntity = JSON.parseObject(paymentList, PaymentEntity.class);
		if (PaymentUtil.isEmptyString(paymentEntity)) {
			return null;
		}

		List<PaymentTag> paymentTags = paymentEntity.getPaymentTags();
		if (PaymentUtil.isEmptyString(paymentTags) || paymentTags.size() < 1) {
			return null;
		}

		// Both maps are keyed by the category id as a string, which is the same value written as
		// each type's Id. The CA map exists only when isOpenCA is set, so for a logged-out user it
		// stays null.
		checkCategoryId = new HashMap<String, Integer>();
		if (isOpenCA) {
			checkBankSupportCA = new HashMap<String, Boolean>();
		}
		else {
			checkBankSupportCA = null;
		}

		JSONObject creditCardTypeRes = new JSONObject();
		JSONArray creditCardTypeList = new JSONArray();
		int paymentTagSize = paymentTags.size();

		for (int paymentTagIdx = 0; paymentTagIdx < paymentTagSize; paymentTagIdx++) {
			List<PaymentType> paymentTypes = paymentTags.get(paymentTagIdx).getPaymentTypes();
			if (PaymentUtil.isEmptyString(paymentTypes) || paymentTypes.size() < 1) {
				continue;
			}
			int paymentTypesSize = paymentTypes.size();
			for (int paymentTypesIdx = 0; paymentTypesIdx < paymentTypesSize; paymentTypesIdx++) {
				List<PaymentProduct> paymentProducts = paymentTypes.get(paymentTypesIdx).getPaymentProducts();
				if (PaymentUtil.isEmptyString(paymentProducts) || paymentProducts.size() < 1) {
					continue;
				}

				int paymentProductsSize = paymentProducts.size();
				for (int paymentProductsIdx = 0; paymentProductsIdx < paymentProductsSize; paymentProductsIdx++) {
					PaymentProduct paymentProduct = paymentProducts.get(paymentProductsIdx);
					String productCode = paymentProduct.getProductCode();
					String productSubCode = paymentProduct.getProductSubCode();
					boolean supportCA = paymentProduct.getSupportCA();
					int productId = paymentProduct.getProductId();// 银行卡的ID
					// Only products whose product code and sub-code equal these two literals
					// become selectable banks; all others are skipped.
					if (!"0000".equals(productCode) || !"0".equals(productSubCode)) {
						continue;
					}

					// If two products share a category id, the later one replaces the map entries,
					// but both are still added to the list.
					checkCategoryId.put(paymentProduct.getCategoryId() + "", productId);

					if (checkBankSupportCA != null) {
						checkBankSupportCA.put(paymentProduct.getCategoryId() + "", supportCA);
					}

					// Booleans are turned into 1 or 0 because onValueSelected tests Cvv == 1 and
					// IdentityCard == 1.
					JSONObject creditCardType = new JSONObject();
					creditCardType.put("Id", paymentProduct.getCategoryId() + "");
					creditCardType.put("Cvv", paymentProduct.getNeedCVV2() ? 1 : 0);
					creditCardType.put("IdentityCard", paymentProduct.getNeedCertificateNo() ? 1 : 0);
					creditCardType.put("Name", paymentProduct.getProductNameCN());
					creditCardTypeList.add(creditCardType);
				}
			}
		}

		// The hand-built JSON is converted into the same CreditCardTypeResponse shape, so the rest
		// of the screen reads one type. If no product passed the filter, the list is empty and
		// chekBankDataAvailable rejects it.
		creditCardTypeRes.put("CreditCardTypeList", creditCardTypeList);
		return JSON.toJavaObject(creditCardTypeRes, CreditCardTypeResponse.class);
	}

	private void processPayResullt() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void back() {
		PaymentCountlyUtils.sendPageBack("newcreditcardpay");
		// When the screen was opened with flag 103, PaymentUtil.setBackResult runs before the
		// normal back handling.
		if (fromFlag == 103) {
			PaymentUtil.setBackResult(this);
		}
		super.back();
	}

	/**
	 * Returns true only for a non-null response with at least one bank; on false the message's
	 * confirm and continue buttons both leave the screen through back().
	 */
	private boolean chekBankDataAvailable(CreditCardTypeResponse creditCardTypeResponse) {
		if (creditCardTypeResponse == null || creditCardTypeResponse.CreditCardTypeList == null
				|| creditCardTypeResponse.CreditCardTypeList.size() < 1) {
			PaymentUtil.showInfo(this, getString(R.string.payment_creditcardlist_is_empty),
					new IHttpErrorConfirmListener() {

						@Override
						public void onHttpErrorConfirm(ElongRequest task) {
							back();
						}

						@Override
						public void onHttpContinue(ElongRequest task) {
							back();
						}
					});
			return false;
		}
		return true;
	}

	protected void processTask(ElongRequest task, IResponse<?> resp) {
		if (task == null) {
			return;
		}
		if (resp == null) {
			return;
		}

		// Only requests whose option carries a PaymentApi value are handled; the reply text is
		// parsed as JSON once and used by the branches below.
		if (task.getRequestOption().getHusky().getClass().equals(PaymentApi.class)) {
			JSONObject jo = (JSONObject) JSON.parse(resp.toString());
			switch ((PaymentApi) task.getRequestOption().getHusky()) {
				case payment_pay:// 信用卡支付通知
					if (!checkResponseIsError(resp.toString())) {

						// A payment reply without an error closes the screen with RESULT_OK
						// through processPayResullt.
						processPayResullt();
					}
					break;
				case payment_verifyCreditCard:// 信用卡支付校验
					boolean isError = jo.getBooleanValue("IsError");
					String errorCode = jo.getString("ErrorCode");
					String errorMsg = jo.getString("ErrorMessage");
					// For this error code the server's message is shown when present, otherwise a
					// local unknown-error text; the check stops here either way.
					if (isError && errorCode.equals("1060")) {// 未知错误提示为空的问题，客户端自己设置一个提示文字
						if (!PaymentUtil.isEmptyString(errorMsg)) {
							PaymentUtil.showInfo(this, errorMsg);
						}
						else {
							PaymentUtil.showInfo(this, getString(R.string.payment_unknown_error));
						}

						return;
					}

					boolean isValid = jo.getBooleanValue("IsValid");
					boolean isInBlackList = jo.getBooleanValue("IsInBlackList");
					boolean hasVerifyCode = jo.getBooleanValue("HasVerifyCode");
					// The card can be used only when it is valid and not blacklisted. If the
					// server wants a verify code that the user left empty, the code is asked for
					// instead of paying. Otherwise, with CA open and the bank marked as not
					// supporting CA, the user must first confirm paying without CA; in all other
					// cases pay() runs at once.
					if (isValid && !isInBlackList) {
						if (hasVerifyCode && TextUtils.isEmpty(creditCardInfo.VerifyCode)) {
							PaymentUtil.showInfo(this, getString(R.string.payment_creditcard_verifycode_warning),
									new IHttpErrorConfirmListener() {

										@Override
										public void onHttpErrorConfirm(ElongRequest task) {
											// Setting isUseCvv here makes the next "all"
											// validation require a 3-character code, because the
											// row was hidden for this bank.
											isUseCvv = true;
											findViewById(R.id.verifycode_layout).setVisibility(View.VISIBLE);
											findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.VISIBLE);
										}

										@Override
										public void onHttpContinue(ElongRequest task) {
										}
									});
						}
						else {
							// 支付
							if (isOpenCA && checkBankSupportCA != null
									&& !checkBankSupportCA.get(creditCardInfo.getCreditCardType().getId())) {
								showConfirmDialog();
							}
							else {
								pay();
							}
						}
					}
					else {// 无效或在黑名单中的信用卡，不能使用
						PaymentUtil.showInfo(this, getString(R.string.payment_creditcardfail));
					}

					break;
				default:
					if (checkResponseIsError(resp.toString())) {
					}
					break;
			}
		}
	}

	@Override
	public void onTaskPost(ElongRequest task, IResponse response) {
		// The reply is handled here before the base class's own post-task handling.
		processTask(task, response);
		super.onTaskPost(task, response);
	}

	private void onValidateSucceed() {

		// The extra ID-card check runs only when the ID card type is selected and the document
		// rows are shown; a non-empty message from it means the number failed.
		if (typeIdx == 0 && isUsePaper) {
			String message = StringUtils.iDCardValidate(((EditText) findViewById(R.id.certificate_number)).getText()
					.toString().trim());
			if (!StringUtils.isEmpty(message)) {
				PaymentUtil.showInfo(this, message);
				return;
			}
		}

		// The verification reply branch in processTask reads creditCardInfo, so the field must be
		// set before the request goes out.
		creditCardInfo = getCreditCardInfo();
		CreditCardPayUtil.requestVerifyCVVCode(this, creditCardInfo, creditCardInfo.VerifyCode, 0);
	}

	/**
	 * Gathers the form into a CreditCardInfo. The card number and certificate number are sent
	 * encrypted, while the holder name and verify code stay as typed. The bank comes from
	 * findBankByName and can be the fallback first entry.
	 */
	private CreditCardInfo getCreditCardInfo() {
		String bankName = ((TextView) findViewById(R.id.credit_type)).getText().toString();
		CreditCardType creditCardType = findBankByName(bankName);

		CreditCardInfo creditCardInfo = new CreditCardInfo();
		creditCardInfo.ElongCardNo = UserClientUtil.getCardNo();
		creditCardInfo.CreditCardType = creditCardType;
		// getCreditcardNumber removes the grouping spaces before encrypting, so only the digits
		// are sent.
		creditCardInfo.CreditCardNumber = getCreditcardNumber();

		creditCardInfo.HolderName = ((EditText) findViewById(R.id.holder_name)).getText().toString();
		creditCardInfo.CertificateType = IDTYPE_INDEX4CREDITCARD[typeIdx];
		creditCardInfo.CertificateNumber = PaymentUtil.encryptAndEncoding(((EditText) findViewById(R.id.certificate_number)).getText().toString());
		creditCardInfo.VerifyCode = ((EditText) findViewById(R.id.verify_code)).getText().toString();
		creditCardInfo.ExpireYear = expireYear;
		creditCardInfo.ExpireMonth = expireMonth;
		return creditCardInfo;
	}

	/**
	 * The validateType key picks which sections run: "all" runs them all and ends in
	 * onValidateSucceed, while the field keys come from focusHandler and run only their own
	 * section. Each failed check shows one message and returns, so only the first problem is
	 * reported.
	 */
	final void currentValidate(String validateType) {
		TextView creditCardType = (TextView) findViewById(R.id.credit_type);
		String creditCardNumber = ((EditText) findViewById(R.id.payment_creditcard_number)).getText().toString();
		String verifyCode = ((EditText) findViewById(R.id.verify_code)).getText().toString();
		String holderName = ((TextView) findViewById(R.id.holder_name)).getText().toString();
		String certificateNumber = ((EditText) findViewById(R.id.certificate_number)).getText().toString();
		String expireTime = ((TextView) findViewById(R.id.common_newcreditcard_expire_time)).getText().toString();
		if (validateType.equals("all") && TextUtils.isEmpty(creditCardType.getText())) {
			PaymentUtil.showInfo(this, getResources().getString(R.string.payment_credit_type_hint));
			return;
		}
		if (validateType.equals("all") || validateType.equals("creditcard_number")) {
			if (TextUtils.isEmpty(creditCardNumber)) {// 判断银行卡
				PaymentUtil.showInfo(this, "请输入卡号");
				return;
			}

			int creditCardNumberLength = creditCardNumber.length();
			// Length is counted on the field text, grouping spaces included; for example, 16
			// digits show as "1234 5678 9012 3456", which is 19 chars.
			if (creditCardNumberLength < 15 || creditCardNumberLength > 30) {
				PaymentUtil.showInfo(this, "卡号需（15到30个字符）");
				return;
			}
			if (ElongValidator.checkStringWithLimitWords(creditCardNumber, getString(R.string.payment_limitwords))) {
				PaymentUtil.showInfo(this, "卡号包含非法字符");
				return;
			}
		}

		if (validateType.equals("all") || validateType.equals("verify_code")) {
			if (isUseCvv) {// 验证码处理
				if (TextUtils.isEmpty(verifyCode)) {
					PaymentUtil.showInfo(this, "请输入验证码");
					return;
				}

				// Checked only while isUseCvv is true, so a hidden CVV row never blocks
				// submission; the code must be exactly 3 chars long.
				if (verifyCode.length() != 3) {
					PaymentUtil.showInfo(this, "验证码长度不符合要求（只准许为3位数字）");
					return;
				}
			}
		}

		if (validateType.equals("all") || validateType.equals("holder_name")) {


			if (TextUtils.isEmpty(holderName)) {
				PaymentUtil.showInfo(this, "请输入持卡人");
				return;
			}


			int holderNameLength = holderName.length();
			// Name checks run in this order: 2 to 20 chars, two sets of banned characters or
			// words, then a pattern that allows only Latin letters, '*', '/' and CJK ideographs.
			if (holderNameLength < 2 || holderNameLength > 20) {
				PaymentUtil.showInfo(this, "持卡人姓名需（2到20个字符）");
				return;
			}


			if (ElongValidator.checkStringWithLimitCharacter(holderName,
					ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)) {
				PaymentUtil.showInfo(this, "持卡人姓名包含非法字符");
				return;
			}
			if (ElongValidator.checkStringWithLimitWords(holderName, getString(R.string.payment_limitwords))) {
				PaymentUtil.showInfo(this, "持卡人姓名包含非法字符");
				return;
			}
			if(!ElongValidator.checkStringWithRegex(holderName, "^[*/a-zA-Z\u4e00-\u9fa5]+$")){
				PaymentUtil.showInfo(this, getString(R.string.payment_name_warning_addcreditcard));
				return;
			}
		
		}

		if (validateType.equals("all") || validateType.equals("certificate_number")) {
			if (isUsePaper) {// 证件号码验证
				if (TextUtils.isEmpty(certificateNumber)) {
					PaymentUtil.showInfo(this, "请输入正确的证件号码");
					return;
				}

				// The personIdValidation check applies only to the ID card type; other document
				// types just need a non-empty number.
				if (typeIdx == 0) {
					if (!ElongValidator.personIdValidation(certificateNumber)) {
						PaymentUtil.showInfo(this, "身份证格式不正确");
						return;
					}
				}
			}
		}

		// Expiry is checked only on a full submit, and only as non-empty label text.
		if (validateType.equals("all")) {
			if (TextUtils.isEmpty(expireTime)) {
				PaymentUtil.showInfo(this, "请选择有效期");

				return;
			}
			onValidateSucceed();
		}
	}

	private String getCreditcardNumber() {
		StringBuffer buffer = new StringBuffer(((EditText) findViewById(R.id.payment_creditcard_number)).getText().toString());
		int index = 0;
		while (index < buffer.length()) {
			if (buffer.charAt(index) == ' ') {
				buffer.deleteCharAt(index);
			}
			else {
				index++;
			}
		}
		return PaymentUtil.encryptAndEncoding(buffer.toString());
	}

	/**
	 * Checks a field when it loses focus. The card number is checked even when empty, so leaving
	 * it blank prompts at once; the other fields are checked only when they contain text, and CVV
	 * and document only while their rows apply.
	 */
	private final View.OnFocusChangeListener focusHandler = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (view.getId() == R.id.payment_creditcard_number) {
				if (!hasFocus) {
					currentValidate("creditcard_number");
				}
			}
			else if (view.getId() == R.id.verify_code) {
				if (isUseCvv && !hasFocus && !TextUtils.isEmpty(((EditText) findViewById(R.id.verify_code)).getText().toString())) {
					currentValidate("verify_code");
				}
			}
			else if (view.getId() == R.id.holder_name) {
				if (!hasFocus && !TextUtils.isEmpty(((EditText) findViewById(R.id.holder_name)).getText().toString())) {
					currentValidate("holder_name");
				}
			}
			else if (view.getId() == R.id.certificate_number) {
				if (isUsePaper && !hasFocus && !TextUtils.isEmpty(((EditText) findViewById(R.id.certificate_number)).getText().toString())) {
					currentValidate("certificate_number");
				}

			}
		}
	};



	/**
	 * 查询产品ID
	 */
	public int getProductId(String categoryId) {
		int result = 0;
		// Returns 0 when the map was never built or the category id was not kept by the product
		// filter in getNewPaymentBankList.
		if (checkCategoryId != null && checkCategoryId.containsKey(categoryId)) {
			result = checkCategoryId.get(categoryId);
		}
		return result;
	}

	/**
	 * Confirming turns CA off before calling pay(), so the request goes out with isOpenCA false;
	 * choosing continue does nothing and the user stays on the form.
	 */
	private void showConfirmDialog() {

		PaymentUtil.showInfo(this, getString(R.string.payment_ca_cant_use_curr_creditcard), new IHttpErrorConfirmListener() {

			@Override
			public void onHttpErrorConfirm(ElongRequest task) {
				isOpenCA = false;
				refreshView();
				pay();
			}

			@Override
			public void onHttpContinue(ElongRequest task) {

			}

		});

	}

	final void refreshView() {

	}


	final void pay() {
		// The card type id is the category id, which getProductId maps to the product id saved
		// while the bank list was built.
		int productId = getProductId(creditCardInfo.getCreditCardType().getId());
		CreditCardPayUtil.requestPay(this, orderId, caAmount, notifyUrl, tradeToken, bizType, creditCardInfo,
				totalPrice, isOpenCA, caPayAmount, productId);
	}

}
