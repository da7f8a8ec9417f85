/*
 * Activity screen that collects a credit card's bank, number, CVV, holder name, certificate type,
 * certificate number and expiry in one of four modes read from the intent's "type" extra: local
 * add, new card for an account, edit of a saved card, or confirm-and-pay. The bank list comes
 * either from the "paymentJsonStr" extra, flattened by getNewPaymentBankList, or from a network
 * request whose reply processTask hands to fillBankList. The chosen bank's Cvv and IdentityCard
 * values set isUseCvv and isUsePaper, which show or hide rows and decide which checks
 * CurrentValidate runs. Saving runs CurrentValidate("all"), after which onValidateSucceed either
 * returns a CreditCardInfo through setResult or starts a verify or edit request. processTask then
 * turns a passed verification into the add request or a returned card, and turns a successful add
 * or modify into backWithCreditCardInfo.
 */
package com.velralio.payment.paymethod.creditcard;

import android.content.Intent;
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
import android.widget.Toast;

import com.a.a.a.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.CreditCardListResponse;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.CreditCardTypeResponse;
import com.velralio.payment.entity.PaymentEntity;
import com.velralio.payment.entity.PaymentProduct;
import com.velralio.payment.entity.PaymentTag;
import com.velralio.payment.entity.PaymentType;
import com.velralio.payment.utils.CustomCalendarDialog;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.velralio.payment.utils.UserClientUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 添加、编辑信用卡页面
 */
public class AddCreditcardActivity extends
        com.velralio.payment.base.BaseNetActivity<IResponse<?>> implements
        PaymentUtil.IValueSelectorListener {
    /**
     * 信用卡银行FIELD
     */
    private TextView credit_type;
    /**
     * 信用卡号FIELD
     */
    TextView creditcard_number;
    /**
     * cvv号FIELD
     */
    EditText verify_code;
    /**
     * 有效期
     */
    TextView common_newcreditcard_expire_time;
    /**
     * 持卡人
     */
    TextView holder_name;
    /**
     * 证件类型
     */
    private TextView certificate_type;
    /**
     * 证件号
     */
    TextView certificate_number;
    /**
     * 下拉选择银行
     */
    private View creditcard_bankselect;
    /**
     * 选择证件类型
     */
    private View certificate_type_select;
    /**
     * 选择证件号
     */
    private View certificate_number_select;
    /**
     * 保存信息
     */
    private TextView add_creditcard_save;
    /**
     * CVV输入区域
     */
    private View verifycode_layout;
    /**
     * CVV下面的分割线
     */
    private View bank_use_cvv_splitline;
    /**
     * 持卡人下面的分割线
     */
    private View holder_name_split;
    /**
     * 证件类型下面的分割线
     */
    private View certificate_type_split;
    /**
     * 类型 0：本地添加 1：新建 2：编辑 3：确认支付
     */
    private int m_editMode;
    /**
     * 添加
     */
    public static final int TYPE_ADDCREDITCARD_LOCAL = 0;
    /**
     * 新建
     */
    public static final int TYPE_NEWCREDITCARD = 1;

    /**
     * Confirm-pay mode relabels the save button, and after a passed card verification it returns
     * the card info to the caller instead of saving it.
     */
    public static final int TYPE_CONFIRM_PAY = 3;
    /**
     * 编辑
     */
    public static final int TYPE_EDITCREDITCARD = 2;

    public static final int JSONTASK_GETBANKLIST = 0;
    public static final int JSONTASK_NEWCREDITCARD = 2;
    public static final int JSONTASK_MODIFYCREDITCARD = 3;
    public static final int JSONTASK_CHECK_CREDITCARD_VALIDITY = 4;

    /**
     * Selector ids passed to PaymentUtil.popupValueSingleCheckList and matched again in
     * onValueSelected; for the expiry id the callback expects display text plus year and month
     * strings.
     */
    public static final int VALUE_SELECTOR_GETBANK = 0;
    public static final int VALUE_SELECTOR_GETTYPE = 1;
    public static final int VALUE_SELECTOR_GETTIMEOUT = 2;

    /**
     * 银行列表
     */
    private CreditCardTypeResponse m_bankListData;
    /**
     * 已有信用卡列表
     */
    private CreditCardListResponse m_creditCardListData;
    /**
     * 编辑时默认信用卡数据
     */
    private CreditCardInfo m_OldData;
    /**
     * 证件类型列表
     */
    private String[] s_paperTypes4Creditcard;
    /**
     * 银行选择器内容
     */
    private ArrayAdapter m_bankTypeAdapter;
    /**
     * 证件选择器内容
     */
    private ArrayAdapter m_paperTypeAdapter;
    /**
     * 证件类型索引
     */
    private int m_certificateTypeIdx = 0;
    /**
     * Keyed by the bank's category id as a string. It is filled only by getNewPaymentBankList, so
     * it stays null when the bank list came from the network, and setBankIcon then shows no CA tip
     * at all.
     */
    private HashMap<String, Boolean> checkBankSupportCA; // 银行卡是否支持CA

    /**
     * Month is 1-12 and year is a full calendar year; 0 in either field means no expiry has been
     * chosen yet, which fillBankList and the calendar dialog both test for.
     */
    int m_expireMonth; // 有效期月份
    int m_expireYear; // 有效期年份
    /**
     * Text of the last expiry choice, written by the calendar callback and by the expiry branch of
     * onValueSelected.
     */
    String m_selectedData;

    private View payment_iv_expire_detail;
    private View payment_iv_cvv_detail;

    /**
     * Parallel to m_bankListData.CreditCardTypeList: onValueSelected uses one picker index to read
     * both arrays, so they must stay in the same order and length.
     */
    private String[] m_bankNameList;

    /**
     * Tag passed to PaymentLogWriter when JSON handling throws.
     */
    private final String TAG = "AddCreditcardActivity";

    @Override
    protected void initContentView() {
        // Single layout holding every field; the views looked up in initView must exist in it.
        setContentView(R.layout.payment_creditcard_add_newcard);
    }

    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        // Superclass setup runs first, then the certificate names, mode and bank data are read
        // from resources and the intent.
        super.initLocalData(savedInstanceState);

        // Position in this array is the certificate type index used throughout: it indexes
        // PaymentUtil.IDTYPE_INDEX4CREDITCARD when sending, and index 0 is treated as the ID card,
        // which gets the 18-character limit and ID format checks.
        if (s_paperTypes4Creditcard == null) {
            s_paperTypes4Creditcard = getResources().getStringArray(
                    R.array.payment_papers_type_forcreditcard);
        }

        // One adapter is built here and reused every time the certificate type picker opens.
        m_paperTypeAdapter = new ArrayAdapter<String>(this,
                R.layout.payment_checklist_item, R.id.checklist_item_text,
                s_paperTypes4Creditcard);
        Intent intent = getIntent();
        // A missing "type" extra falls back to local add mode.
        m_editMode = intent.getIntExtra("type", TYPE_ADDCREDITCARD_LOCAL);
        String creditCardListResponseJsonStr = intent
                .getStringExtra("CreditCardListResponse");
        // The saved card list feeds the duplicate-number check and, in edit mode, supplies the
        // card selected by the "idx" extra.
        if (!PaymentUtil.isEmptyString(creditCardListResponseJsonStr)) {
            m_creditCardListData = JSON.parseObject(creditCardListResponseJsonStr,
                    CreditCardListResponse.class);
        }
        String paymentJsonStr = intent
                .getStringExtra("paymentJsonStr"); // 新的支付接口对产品，分类和属性的分层获取
        // When this extra is absent or fails to parse, m_bankListData stays null and onCreate
        // falls back to requesting the bank list from the network.
        if (paymentJsonStr != null) { // 银行列表数据从传入值获取
            try {
                // Any exception from parsing is dropped here, so a malformed payload behaves
                // exactly like a missing one.
                m_bankListData = getNewPaymentBankList(paymentJsonStr);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Looks up every view the rest of the class touches; fillBankList, refreshCvvUI and
     * refreshCertificateUI all rely on these fields being set before they run.
     */
    void initView() {
        certificate_type = (TextView) findViewById(R.id.certificate_type);
        verifycode_layout = findViewById(R.id.verifycode_layout);
        bank_use_cvv_splitline = findViewById(R.id.bank_use_cvv_splitline);

        holder_name_split = findViewById(R.id.holder_name_split);
        certificate_type_select = findViewById(R.id.certificate_type_select);
        certificate_type_split = findViewById(R.id.certificate_type_split);

        certificate_number_select = findViewById(R.id.certificate_number_select);

        // The holder name and card number views are EditTexts in the layout even though their
        // fields are declared as TextView; the TextWatchers and the selection code in
        // editChangeListener depend on that.
        holder_name = (EditText) findViewById(R.id.holder_name);
        credit_type = (TextView) findViewById(R.id.credit_type);
        creditcard_number = (EditText) findViewById(R.id.payment_creditcard_number);
        common_newcreditcard_expire_time = ((TextView) findViewById(R.id.common_newcreditcard_expire_time));

        certificate_number = (TextView) findViewById(R.id.certificate_number);

        add_creditcard_save = (TextView) findViewById(R.id.add_creditcard_save);

        verify_code = (EditText) findViewById(R.id.verify_code);

        creditcard_bankselect = findViewById(R.id.creditcard_bankselect);
        payment_iv_expire_detail = findViewById(R.id.payment_iv_expire_detail);
        payment_iv_cvv_detail = findViewById(R.id.payment_iv_cvv_detail);

        // The expiry and CVV help icons each open a guidance popup; the two integer codes passed
        // choose which popup PaymentUtil shows.
        payment_iv_expire_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                PaymentUtil.showPopupDetailGuidance(AddCreditcardActivity.this, 101);
            }
        });

        payment_iv_cvv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                PaymentUtil.showPopupDetailGuidance(AddCreditcardActivity.this, 100);
            }
        });

    }

    @Override
    protected void initViewByLocalData() {
        // After the superclass step this binds the card-number custom layout, finds views, applies
        // the mode-specific setup and then wires listeners, which must come after initView so the
        // fields are non-null.
        super.initViewByLocalData();

        /* 初始化自定义View begin */
        CustomRelativeLayout crl_creditcard_number = (CustomRelativeLayout) this
                .findViewById(R.id.crl_creditcard_number);
        // Binds the custom card-number container to its EditText id and sets its hint text.
        crl_creditcard_number.setEditTextID(R.id.payment_creditcard_number);
        crl_creditcard_number.setHint(R.string.payment_creditcard_no_tip);

        /* 初始化自定义View end */

        initView();

        // Every mode except edit attaches the card-number formatter; in edit mode the number field
        // is disabled by setEditModeViewDisable and shows the saved number only as a hint.
        switch (m_editMode) {
            case TYPE_ADDCREDITCARD_LOCAL:
                setHeader(R.string.payment_add_creditcard);
                creditcard_number.addTextChangedListener(editChangeListener);
                break;
            case TYPE_NEWCREDITCARD:
                setHeader(R.string.payment_add_creditcard);
                creditcard_number.addTextChangedListener(editChangeListener);
                break;
            case TYPE_EDITCREDITCARD: {
                setHeader(R.string.payment_edit_creditcard);
                Intent intent = getIntent();
                // "idx" is the position of the card being edited in the list passed as
                // "CreditCardListResponse"; an index outside that list leaves m_OldData unset.
                int m_creditcardPos = intent.getIntExtra("idx", -1);
                if (m_creditcardPos > -1
                        && (m_creditcardPos < m_creditCardListData.CreditCards.size())) {
                    m_OldData = m_creditCardListData.CreditCards.get(m_creditcardPos);
                }
                // Both m_certificateTypeIdx and idCardType start from the saved card's type, so
                // CurrentValidate can tell later whether the user switched certificate type.
                m_certificateTypeIdx = PaymentUtil.getIdTypeIndex4Creditcard(m_OldData.CertificateType);
                certificate_type.setText(s_paperTypes4Creditcard[m_certificateTypeIdx]);
                idCardType = m_certificateTypeIdx;
                // Looks up the saved card's bank in the bank list to set the CVV and certificate
                // flags; if the list has not arrived yet the flags keep their defaults and
                // fillBankList repeats this lookup once it does.
                isBankNeedCVVAndPaper(m_creditcardPos);
                refreshCvvUI(isUseCvv);
                refreshCertificateUI(isUsePaper);
                setEditModeViewDisable();

                m_expireMonth = m_OldData.ExpireMonth;
                m_expireYear = m_OldData.ExpireYear;

                // Builds the shown expiry from the year plus an entry of the payment_month_text
                // array indexed directly by the month number, e.g. year 2030 with month 5 uses
                // element 5 of that array.
                String expiryDateStr = m_OldData.ExpireYear
                        + "年"
                        + getResources().getStringArray(R.array.payment_month_text)[m_OldData.ExpireMonth];

                // A saved card with no month or year shows a masked placeholder rather than a
                // built date.
                if (m_expireMonth == 0 || m_expireYear == 0) {
                    expiryDateStr = "*年*月";
                }
                common_newcreditcard_expire_time.setText(expiryDateStr);

                // Overdue saved cards get their expiry drawn in red; a new pick in the calendar
                // dialog resets it to black.
                if (m_OldData.IsOverdue) {
                    common_newcreditcard_expire_time.setTextColor(0xffff0000);
                }
                holder_name.setText(m_OldData.HolderName);
                // The certificate number is stored encrypted, so it is decrypted once for display
                // and again for idCardNo, the baseline CurrentValidate compares against to set
                // isIdCardChanged.
                certificate_number.setText(PaymentUtil
                        .decodingAndDecrypt(m_OldData.CertificateNumber));

                idCardNo = PaymentUtil.decodingAndDecrypt(m_OldData.CertificateNumber);
            }
            break;

            case TYPE_CONFIRM_PAY:
                setHeader(R.string.payment_creditcard_pay);
                creditcard_number.addTextChangedListener(editChangeListener);
                add_creditcard_save.setText(getString(R.string.payment_confirm_pay));
                break;
        }

        // The Activity itself handles these clicks in onClick; the four fields share focusHandler,
        // which validates each one when it loses focus.
        add_creditcard_save.setOnClickListener(this);
        creditcard_bankselect.setOnClickListener(this); // 信用卡银行选择
        findViewById(R.id.creditcard_expiretime_select).setOnClickListener(this); // 信用卡有效期选择
        certificate_type_select.setOnClickListener(this); // 新建与编辑页面使用
        creditcard_number.setOnFocusChangeListener(focusHandler);
        verify_code.setOnFocusChangeListener(focusHandler);
        holder_name.setOnFocusChangeListener(focusHandler);
        certificate_number.setOnFocusChangeListener(focusHandler);

        // Index 0 (ID card) limits certificate input to 18 characters, and any other type removes
        // the limit; onValueSelected applies the same rule when the type changes.
        if (m_certificateTypeIdx == 0) {
            certificate_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else {
            certificate_number.setFilters(new InputFilter[]{});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Once the superclass creation has run, the bank list from the intent is used if it has at
        // least one entry, and the network is asked for it otherwise.
        super.onCreate(savedInstanceState);

        if (m_bankListData != null && m_bankListData.CreditCardTypeList != null
                && m_bankListData.CreditCardTypeList.size() > 0) {
            fillBankList(m_bankListData);
        } else {
            getBankList();
        }
    }

    private void getBankList() {
        // The reply arrives in processTask under payment_getBankList, which stores it and calls
        // fillBankList.
        CreditCardPayUtil.requestCreditCardBankList(this);
    }

    private void fillBankList(CreditCardTypeResponse creditCardListData) {
        // Builds m_bankNameList and a parallel id array from the bank list, wraps them in the bank
        // picker adapter, then applies mode-specific defaults.
        if (creditCardListData == null) {
            return;
        }

        try {
            if (creditCardListData != null && creditCardListData.CreditCardTypeList != null && creditCardListData.CreditCardTypeList.size() > 0) {
                int count = creditCardListData.CreditCardTypeList.size();
                m_bankNameList = new String[count];
                String[] strings = new String[count];
                for (int i = 0; i < count; i++) {
                    m_bankNameList[i] = creditCardListData.CreditCardTypeList.get(i).Name;
                    // Ids go into a separate array in the same order so each picker row can look
                    // up its CA support by id in setBankIcon.
                    strings[i] = creditCardListData.CreditCardTypeList.get(i).getId();
                }
                m_bankTypeAdapter = getBankNameAdapter(m_bankNameList, strings);
                m_bankTypeAdapter.notifyDataSetChanged();
            } else {
                m_bankNameList = getResources().getStringArray(R.array.payment_bank_type_forcreditcard);
            }

            // Outside edit mode the certificate label is reset and an unset expiry defaults to one
            // month ahead; in December, adding one month rolls the year forward and MONTH becomes
            // 0, stored as month 1.
            if (m_editMode != TYPE_EDITCREDITCARD) {
                certificate_type.setText(s_paperTypes4Creditcard[m_certificateTypeIdx]);
                if (m_expireYear == 0 || m_expireMonth == 0) {
                    Calendar calendar = PaymentUtil.getCalendarInstance();
                    calendar.add(Calendar.MONTH, 1);
                    m_expireYear = calendar.get(Calendar.YEAR);
                    m_expireMonth = calendar.get(Calendar.MONTH) + 1;
                }
            }

            // In edit mode the CVV and certificate flags are recomputed now that bank data exists,
            // using "idx" with 0 as default.
            if (m_editMode == TYPE_EDITCREDITCARD) {
                isBankNeedCVVAndPaper(getIntent().getIntExtra("idx", 0));
                refreshCvvUI(isUseCvv);
                refreshCertificateUI(isUsePaper);
                // This listener replaces focusHandler on the holder name in edit mode: focusing a
                // masked name that contains '*' clears it, and blur validation of the holder name
                // no longer runs from focus changes.
                holder_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            String _holderName = holder_name.getText().toString().trim();
                            if (_holderName.contains("*")) {
                                holder_name.setText("");
                            }
                        }
                    }
                });
                // Also strips any '*' typed into the holder name while editing, so a masked value
                // cannot be saved back.
                holder_name.addTextChangedListener(holdNameTextWatcher);
            }
        } catch (JSONException e) {
            PaymentLogWriter.logException(TAG, "", e);
        }
    }

    protected ArrayAdapter<String> getBankNameAdapter(final String[] bankNameList, final String[] bankIdList) {
        // Each row comes from the standard ArrayAdapter view with the bank icon and CA tip added
        // by setBankIcon; bankIdList must be in the same order as bankNameList.
        return new ArrayAdapter<String>(this, R.layout.payment_checklist_item_banklist, R.id.checklist_item_text, bankNameList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                setBankIcon(position, view, bankIdList);
                return view;
            }
        };
    }

    /**
     * 设置银行列表icon及不支持CA的提示，按银行id查询
     */
    protected void setBankIcon(int position, View view, String[] bankIdList) {
        // A position past the end of m_bankNameList only hides the icon and returns. The CA tip
        // shows only when the map holds an explicit false for the bank id; a missing id or a null
        // map keeps it hidden.
        ImageView ivIcon = (ImageView) view.findViewById(R.id.checklist_item_icon);
        if (m_bankNameList.length < position + 1) {
            ivIcon.setVisibility(View.GONE);
            return;
        }
        String bankName = m_bankNameList[position];
        String bankId = bankIdList[position];
        View ca = view.findViewById(R.id.ca_support_tips); // 是否支持CA
        ca.setVisibility(View.GONE);
        if (null != checkBankSupportCA) {
            if (Boolean.FALSE.equals(checkBankSupportCA.get(bankId))) {
                ca.setVisibility(View.VISIBLE);
            }
        }

        // The icon is looked up by bank name; a result of 0 or less means no drawable is known, so
        // the icon is hidden.
        int resId = CreditCardPayUtil.getBankResId(bankName);
        if (resId > 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(resId);
        } else {
            ivIcon.setVisibility(View.GONE);
            view.findViewById(R.id.checklist_item_icon).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Clicks are ignored while the window is locked or when no view is given, so the
        // superclass handler also does not run for them.
        if (isWindowLocked() || view == null) {
            return;
        }
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.add_creditcard_save) {
            // Save runs the full validation; only when every check passes does onValidateSucceed
            // perform the mode-specific action.
            CurrentValidate("all");

        } else if (id == R.id.creditcard_bankselect) {
            // The bank picker opens only after bank data has loaded; the current bank label is
            // matched to preselect a row, and -1 means none is preselected.
            if (m_bankListData != null
                    && m_bankListData.CreditCardTypeList != null) {
                int checkedIndex = findBankIndexByName(credit_type.getText().toString());
                // 选择银行
                PaymentUtil.popupValueSingleCheckList(this, VALUE_SELECTOR_GETBANK,
                        getString(R.string.payment_add_creditcard), m_bankTypeAdapter, checkedIndex, this);
            }
        } else if (id == R.id.creditcard_expiretime_select) {
            CustomCalendarDialog cd = new CustomCalendarDialog(this,
                    CustomCalendarDialog.CALENDAR_MONTHMODE_RESIDS, R.array.payment_calendar_text,
                    0, new CustomCalendarDialog.OnCalendarSelectedListener() {

                @Override
                public void onCalendarSelected(Calendar calendar) {
                    // Checks the default locale's language for "en".
                    boolean isEn = Locale.getDefault().getLanguage().indexOf("en") != -1;

                    String[] calendarText = getResources().getStringArray(R.array.payment_calendar_text);
                    if (!isEn) {
                        String.format(
                                "yyyy%1$sMM%2$s", calendarText[7],
                                calendarText[8]);
                    }
                    // Calendar.MONTH is zero-based, so one is added to keep m_expireMonth in the
                    // 1-12 range used everywhere else.
                    m_expireYear = calendar.get(Calendar.YEAR);
                    m_expireMonth = calendar.get(Calendar.MONTH) + 1;
                    // The label always uses the 年/月 characters, e.g. year 2031 month 7 gives
                    // "2031年7月", whatever the locale.
                    m_selectedData = String.valueOf(m_expireYear)
                            + "年"
                            + String.valueOf(m_expireMonth)
                            + "月";

                    common_newcreditcard_expire_time.setText(m_selectedData);
                    common_newcreditcard_expire_time.setTextColor(0xff000000);
                }

            }, 1);
            // Selectable range runs from next month to December of the year twenty years ahead,
            // both counted from the current calendar.
            Calendar current = PaymentUtil.getCalendarInstance();
            Calendar start = (Calendar) current.clone();
            start.add(Calendar.MONTH, 1);

            cd.setStartDay(start);

            Calendar end = (Calendar) current.clone();

            end.add(Calendar.YEAR, 20);
            end.set(Calendar.MONTH, 11);

            cd.setEndDay(end);
            Calendar selected = null;
            // A stored expiry earlier than next month, such as an overdue edited card, is moved up
            // to the first selectable month so the dialog never starts outside its range.
            if (m_expireYear != 0 && m_expireMonth != 0) {
                selected = (Calendar) current.clone();
                selected.set(Calendar.YEAR, m_expireYear);
                selected.set(Calendar.MONTH, m_expireMonth - 1);
                selected.set(Calendar.DATE, 1);
                if (selected.before(start)) {
                    selected = start;
                }
            } else {
                selected = start;
            }
            cd.setSelectedDay(selected);
            cd.show();
        } else if (id == R.id.certificate_type_select) {
            // 请选择证件类型
            PaymentUtil.popupValueSingleCheckList(this, VALUE_SELECTOR_GETTYPE,
                    getString(R.string.payment_select_paper_type), m_paperTypeAdapter,
                    m_certificateTypeIdx, this);
        }
    }

    /**
     * 返回选择项
     */
    protected void backWithCreditCardInfo() {
        // Runs after the add or modify request succeeds; it rebuilds the card info from the
        // current fields, the same way getCreditCardInfo does, and returns it to the caller with
        // RESULT_OK.
        Intent data = getIntent();
        String creditCard_scan_no = certificate_number.getText().toString();

        CreditCardType ccType = findBankByName(credit_type.getText().toString());
        int certificatTypeIdx = m_certificateTypeIdx;

        CreditCardInfo result = new CreditCardInfo();
        result.ElongCardNo = UserClientUtil.getCardNo();
        result.CreditCardType = ccType;
        result.CreditCardNumber = getCreditcardNumber();
        result.HolderName = holder_name.getText().toString();
        // The picker index is mapped to the certificate type code expected by the card info.
        result.CertificateType = PaymentUtil.IDTYPE_INDEX4CREDITCARD[certificatTypeIdx];
        result.CertificateNumber = PaymentUtil.encryptAndEncoding(creditCard_scan_no);
        result.VerifyCode = verify_code.getText().toString();
        result.ExpireYear = m_expireYear;
        result.ExpireMonth = m_expireMonth;
        data.putExtra("CreditCardInfo", result);
        setResult(RESULT_OK, data);
        back();
    }

    public void onTaskCancelled(com.velralio.infrastructure.a.a_2 taskInfo) {
        // Closes the screen only when both values read from taskInfo are 0; any other combination
        // leaves it open.
        int request = taskInfo.b();
        int taskType = taskInfo.a();
        switch (request) {
            case 0: {
                switch (taskType) {
                    case 0:
                        back();
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    public void onValidateSucceed() {
        // A second ID card check runs only for certificate type 0 when the bank needs a
        // certificate; in edit mode it is skipped unless the number or type changed, so an
        // untouched saved number is not re-checked.
        if (m_certificateTypeIdx == 0 && isUsePaper) {
            String idCard = certificate_number.getText().toString().trim();
            String idErrMsg = StringUtils.iDCardValidate(idCard);
            if ((m_editMode != TYPE_EDITCREDITCARD || isIdCardChanged) &&
                    StringUtils.isNotEmpty(idErrMsg)) {
                PaymentUtil.showInfo(this, idErrMsg);
                return;
            }
        }

        Intent data = getIntent();
        CreditCardInfo info = getCreditCardInfo();
        // The number here is the encrypted form from getCreditcardNumber, and the duplicate check
        // compares it by exact string equality with each saved card's CreditCardNumber.
        String cc = getCreditcardNumber();
        switch (m_editMode) {
            case TYPE_ADDCREDITCARD_LOCAL: // 页面中添加卡值
                if (isCardNoAlreadyExists(cc)) {
                    PaymentUtil.showInfo(this, getString(R.string.payment_same_card_eror));
                } else {
                    // Local add returns the card to the caller without any network call.
                    data.putExtra("CreditCardInfo", info);
                    setResult(RESULT_OK, data);
                    back();
                }
                break;
            case TYPE_NEWCREDITCARD: // 注册用户添加卡值
                if (isCardNoAlreadyExists(cc)) {
                    PaymentUtil.showInfo(this, getString(R.string.payment_same_card_eror));
                } else {
                    // A new card is verified first; processTask sends the add request only after
                    // the verify reply passes.
                    CreditCardPayUtil.requestVerifyCVVCode(this, info, info.VerifyCode, 0);
                }
                break;
            case TYPE_CONFIRM_PAY: // 卡储值支付
                // Confirm-pay skips the duplicate check and goes straight to verification; a
                // passed reply returns the card info to the caller.
                CreditCardPayUtil.requestVerifyCVVCode(this, info, info.VerifyCode, 0);
                break;
            case TYPE_EDITCREDITCARD: // 编辑用户信用卡
                // An edit with no changes at all closes the screen without setting a result or
                // sending a request.
                if (isOldData()) {
                    back();
                    return;
                }
                // A logged-in user's edit goes to the server; otherwise the edited info is
                // returned to the caller to handle.
                if (UserClientUtil.isLogin()) {
                    editCreditCardRequest();
                } else {
                    data.putExtra("CreditCardInfo", info);
                    setResult(RESULT_OK, data);
                    back();
                }
                break;
        }
    }

    /**
     * 添加信用卡（调用添加信用卡接口）
     */
    private void addCreditCardRequest() {
        // Sent only from the verify reply in new-card mode; success returns the card through
        // backWithCreditCardInfo.
        CreditCardPayUtil.requestAddCreditCard(this,
                UserClientUtil.getCardNo(),
                getCreditcardNumber(),
                holder_name.getText().toString(),
                verify_code.getText().toString(),
                findBankByName(credit_type.getText().toString()),
                PaymentUtil.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx],
                PaymentUtil.encryptAndEncoding(certificate_number.getText().toString()),
                m_expireYear,
                m_expireMonth);
    }

    /**
     * 修改信用卡（调用修改信用卡接口）
     */
    private void editCreditCardRequest() {
        // Sends the saved card's Id with the current field values; processTask handles the add and
        // modify replies with the same success path.
        CreditCardPayUtil.requestEditCreditCard(this,
                m_OldData.Id,
                UserClientUtil.getCardNo(),
                getCreditcardNumber(),
                holder_name.getText().toString(),
                verify_code.getText().toString(),
                findBankByName(credit_type.getText().toString()),
                PaymentUtil.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx],
                PaymentUtil.encryptAndEncoding(certificate_number.getText().toString()),
                m_expireYear,
                m_expireMonth);
    }

    /**
     * 字符验证
     *
     * @param s_target 验证目标
     */
    final void CurrentValidate(String s_target) {
        // s_target "all" runs every check in order and, if all pass and an expiry is shown, calls
        // onValidateSucceed; the other targets ("creditcard_number", "verify_code", "holder_name",
        // "certificate_number") check one field. Each failing check shows a message and stops.
        String s_cardno = creditcard_number.getText().toString();// 卡号
        String cvv = verify_code.getText().toString();// 验证码
        String holdername = holder_name.getText().toString();
        String papersnumber = certificate_number.getText().toString();// 证件号
        String ex_timestring = common_newcreditcard_expire_time.getText().toString();// 有效期

        // Marks the certificate as changed when the type index or number differs from the
        // baseline; once set it stays true. Outside edit mode the baseline is type 0 and "", so
        // any typed number counts as changed.
        if (!(idCardType == m_certificateTypeIdx && idCardNo.equals(papersnumber))) {
            isIdCardChanged = true;
        }

        // The bank is required only on a full save, not on single-field blur checks.
        if (s_target.equals("all") && TextUtils.isEmpty(credit_type.getText().toString())) {
            PaymentUtil.showInfo(this, getResources().getString(R.string.payment_credit_type_hint));
            return;
        }

        // Card number checks are skipped in edit mode because the number field is disabled there.
        if (m_editMode != TYPE_EDITCREDITCARD) {
            if (s_target.equals("all") || s_target.equals("creditcard_number")) {
                if (TextUtils.isEmpty(s_cardno)) {
                    PaymentUtil.showInfo(this, "请输入卡号");
                    return;
                }
                int len = s_cardno.length();
                boolean isValid = len >= 15 && len <= 30;
                if (!isValid) {
                    PaymentUtil.showInfo(this, "卡号需（15到30个字符）");
                    return;
                }
                // 卡号中不能含有受限词
                if (ElongValidator.checkStringWithLimitWords(s_cardno, getString(R.string.payment_limitwords))) {
                    PaymentUtil.showInfo(this, "卡号包含非法字符");
                    return;
                }
            }
        }

        // When the bank requires a CVV it must be exactly 3 characters; only the length is tested
        // here.
        if (s_target.equals("all") || s_target.equals("verify_code")) {
            if (isUseCvv) {
                if (TextUtils.isEmpty(cvv)) {
                    PaymentUtil.showInfo(this, "请输入验证码");
                    return;
                } else if (cvv.length() != 3) {
                    PaymentUtil.showInfo(this, "验证码长度不符合要求（只准许为3位数字）");
                    return;
                }
            }
        }

        if (s_target.equals("all") || s_target.equals("holder_name")) {
            if (TextUtils.isEmpty(holdername)) {
                PaymentUtil.showInfo(this, "请输入持卡人");
                return;
            }

            int len = holdername.length();
            // Holder names must be 2 to 20 characters, then pass the forbidden-character,
            // forbidden-word and pattern checks below.
            boolean isValid = len >= 2 && len <= 20;
            if (!isValid) {
                PaymentUtil.showInfo(this, "持卡人姓名需（2到20个字符）");
                return;
            }

            // 名字中不能含有非法字符
            if (ElongValidator.checkStringWithLimitCharacter(holdername,
                    ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)) {
                PaymentUtil.showInfo(this, "持卡人姓名包含非法字符");
                return;
            }
            // 名字中不能含有受限词
            if (ElongValidator.checkStringWithLimitWords(holdername, getString(R.string.payment_limitwords))) {
                PaymentUtil.showInfo(this, "持卡人姓名包含非法字符");
                return;
            }
            // 中文输入检验【(*/)以及中英文均可以】
            boolean checkStringWithRegex = ElongValidator.checkStringWithRegex(holdername, "^[*/a-zA-Z一-龥]+$");
            if (!checkStringWithRegex) {
                PaymentUtil.showInfo(this, getString(R.string.payment_name_warning_addcreditcard));
                return;
            }
        }

        if (s_target.equals("all") || s_target.equals("certificate_number")) {
            // The certificate number is checked when the bank requires one, and in edit mode only
            // after it changed; type 0 also needs a valid ID card format.
            if ((m_editMode != TYPE_EDITCREDITCARD || isIdCardChanged) && isUsePaper) {
                if (TextUtils.isEmpty(papersnumber)) {
                    PaymentUtil.showInfo(this, "请输入正确的证件号码");
                    return;
                }
                if (m_certificateTypeIdx == 0) {
                    if (!ElongValidator.personIdValidation(papersnumber)) {
                        PaymentUtil.showInfo(this, "身份证格式不正确");
                        return;
                    }
                }
            }
        }

        // The expiry label must hold some text for a full save to reach onValidateSucceed.
        if (s_target.equals("all")) {
            if (TextUtils.isEmpty(ex_timestring)) {
                PaymentUtil.showInfo(this, "请选择有效期");
            } else {
                onValidateSucceed();
            }
        }


    }

    /**
     * 判断信用卡是否重复
     */
    private boolean isCardNoAlreadyExists(String cardno) {
        // A missing or empty saved list means no duplicate; otherwise the first exact match
        // returns true.
        if (m_creditCardListData == null || m_creditCardListData.CreditCards == null
                || m_creditCardListData.CreditCards.size() == 0) {
            return false;
        }
        int count = m_creditCardListData.CreditCards.size();
        for (int i = 0; i < count; i++) {
            if (cardno.equals(m_creditCardListData.CreditCards.get(i).CreditCardNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 银行、证件类型及有效期选择结果
     *
     * @param selectorId 选择器索引 0:银行 1:证件类型 2:有效期
     * @param selector   选中项的索引或内容
     */
    @Override
    public void onValueSelected(final int selectorId, final Object... selector) {
        // Handles results from the bank, certificate type and expiry pickers, keyed by the
        // selector id passed when each picker opened.
        switch (selectorId) {
            case VALUE_SELECTOR_GETBANK:
                // The CVV flag is reset before reading the new bank so a type entry without data
                // leaves CVV hidden; the index is used for both m_bankNameList and
                // CreditCardTypeList, which must share order.
                isUseCvv = false;
                int index = PaymentUtil.convertToInt(selector[0], 0);
                credit_type.setText(m_bankNameList[index]);
                CreditCardType creditCardType = m_bankListData.CreditCardTypeList.get(index);
                if (null != creditCardType) {
                    isUseCvv = creditCardType.Cvv == 1;
                    isUsePaper = creditCardType.IdentityCard == 1;
                }
                refreshCvvUI(isUseCvv);
                refreshCertificateUI(isUsePaper);
                break;

            case VALUE_SELECTOR_GETTYPE:// 证件类型选择
                // A non-numeric selection falls back to index 0, the ID card type.
                m_certificateTypeIdx = PaymentUtil.convertToInt(selector[0], 0);
                certificate_type.setText(s_paperTypes4Creditcard[m_certificateTypeIdx]);

                if (m_certificateTypeIdx == 0) {
                    certificate_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                } else {
                    certificate_number.setFilters(new InputFilter[]{});
                }
                break;

            case VALUE_SELECTOR_GETTIMEOUT:// 信用卡有效期（新建与编辑页面使用）
                common_newcreditcard_expire_time.setText(String.valueOf(selector[0]));
                m_selectedData = String.valueOf(selector[0]);
                // The expiry selector must pass year and month as numeric strings in positions 1
                // and 2; Integer.valueOf throws on anything else.
                m_expireYear = Integer.valueOf((String)selector[1]);
                m_expireMonth = Integer.valueOf((String)selector[2]);
                break;
        }
    }

    /**
     * 根据银行名称获取银行类型，找不到时返回列表第一项
     */
    private CreditCardType findBankByName(String name) {
        // Returns null for an empty name or missing list; a non-empty name that matches no bank
        // falls back to the first entry of the list.
        if (TextUtils.isEmpty(name) || m_bankListData == null
                || m_bankListData.CreditCardTypeList == null) {
            return null;
        }
        int count = m_bankListData.CreditCardTypeList.size();
        for (int i = 0; i < count; i++) {
            CreditCardType item = m_bankListData.CreditCardTypeList.get(i);
            if (name.equals(item.Name)) {
                return item;
            }
        }
        return m_bankListData.CreditCardTypeList.get(0);
    }

    private int findBankIndexByName(String name) {
        // Returns -1 for an empty or unmatched name; it reads m_bankListData without a null check,
        // and its caller in onClick tests it first.
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        int count = m_bankListData.CreditCardTypeList.size();
        for (int i = 0; i < count; i++) {
            if (name.equals(m_bankListData.CreditCardTypeList.get(i).Name)) {
                return i;
            }
        }
        return -1;
    }

    private CreditCardInfo getCreditCardInfo() {
        // Builds the card info sent or returned after validation; the card and certificate numbers
        // are put in encrypted form.
        CreditCardType ccType = findBankByName(credit_type.getText().toString());

        CreditCardInfo result = new CreditCardInfo();
        result.ElongCardNo = UserClientUtil.getCardNo();
        result.CreditCardType = ccType;
        result.CreditCardNumber = getCreditcardNumber();
        result.HolderName = holder_name.getText().toString();
        result.CertificateType = PaymentUtil.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx];
        result.CertificateNumber = PaymentUtil.encryptAndEncoding(certificate_number.getText()
                .toString());
        result.VerifyCode = verify_code.getText().toString();
        result.ExpireYear = m_expireYear;
        result.ExpireMonth = m_expireMonth;
        return result;
    }

    public boolean isOldData() {
        // Edit mode only: true when every field equals the saved card. The card number always
        // matches in edit mode because getCreditcardNumber returns the saved value, and the
        // certificate is compared after decrypting the saved one.
        String credit_type_text = credit_type.getText().toString();
        String creditcard_number_text = getCreditcardNumber();
        String certificate_number_text = certificate_number.getText().toString();
        String verify_code_text = verify_code.getText().toString();
        boolean is_old_data = credit_type_text.equals(m_OldData.CreditCardType.Name)
                && creditcard_number_text.equals(m_OldData.CreditCardNumber)
                && PaymentUtil.IDTYPE_INDEX4CREDITCARD[m_certificateTypeIdx] == m_OldData.CertificateType
                && m_expireMonth == m_OldData.ExpireMonth
                && m_expireYear == m_OldData.ExpireYear
                && holder_name.getText().toString().equals(m_OldData.HolderName)
                && certificate_number_text.equals(
                        PaymentUtil.decodingAndDecrypt(m_OldData.CertificateNumber))
                && verify_code_text.equals(m_OldData.VerifyCode);
        return is_old_data;
    }

    /**
     * Both flags start true, so CVV and certificate checks apply until a bank choice or bank
     * lookup says otherwise; processTask may switch CVV back on when verification asks for it.
     */
    boolean isUseCvv = true;
    boolean isUsePaper = true;
    /**
     * 获取加密后的信用卡号
     */
    private String getCreditcardNumber() {
        // Edit mode returns the saved encrypted number unchanged; other modes strip every space
        // from the typed text before encrypting, e.g. "1234 5678" becomes "12345678".
        String creditcard_number_encrypt;
        if (m_editMode == TYPE_EDITCREDITCARD) {
            creditcard_number_encrypt = m_OldData.CreditCardNumber;
        } else {
            StringBuffer creditcardStr = new StringBuffer(creditcard_number.getText().toString());
            int i = 0;
            while (i < creditcardStr.length()) {
                if (creditcardStr.charAt(i) == ' ') {
                    creditcardStr.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            creditcard_number_encrypt = PaymentUtil.encryptAndEncoding(creditcardStr.toString());
        }
        return creditcard_number_encrypt;
    }

    /**
     * 信用卡号遮挡显示，只保留最后一位
     */
    private String getCreditcardDisplayedStr(String cardNo) {
        // Masks all but the last character, e.g. "123456" becomes "*****6"; empty input gives
        // null.
        if (TextUtils.isEmpty(cardNo)) {
            return null;
        }
        StringBuffer displayed = new StringBuffer();
        int len = cardNo.length();
        for (int i = 0; i < len - 1; i++) {
            displayed.append('*');
        }
        return displayed.append(cardNo.charAt(len - 1)).toString();
    }

    /**
     * 从支付产品数据中解析信用卡银行列表，并记录各银行是否支持CA
     */
    private CreditCardTypeResponse getNewPaymentBankList(String paymentJsonStr) throws Exception {
        // Walks payment tags, then types, then products, keeping only products whose code and
        // sub-code equal the two literals below, and rebuilds them as a CreditCardTypeList JSON
        // array converted to CreditCardTypeResponse.
        if (paymentJsonStr == null) {
            return null;
        }
        PaymentEntity paymentEntity = JSON.parseObject(paymentJsonStr, PaymentEntity.class);
        if (PaymentUtil.isEmptyString(paymentEntity)) {
            return null;
        }
        List<PaymentTag> paymentTags = paymentEntity.getPaymentTags();
        if (PaymentUtil.isEmptyString(paymentTags) || paymentTags.size() < 1) {
            return null;
        }
        JSONObject bankListJson = new JSONObject();
        JSONArray bankArray = new JSONArray();
        // The CA map is rebuilt on every call, so it holds only banks from the latest payload.
        checkBankSupportCA = new HashMap<String, Boolean>();
        int tagCount = paymentTags.size();
        for (int i = 0; i < tagCount; i++) {
            List<PaymentType> paymentTypes = paymentTags.get(i).getPaymentTypes();
            if (PaymentUtil.isEmptyString(paymentTypes) || paymentTypes.size() < 1) {
                continue;
            }
            int typeCount = paymentTypes.size();
            for (int j = 0; j < typeCount; j++) {
                List<PaymentProduct> paymentProducts = paymentTypes.get(j).getPaymentProducts();
                if (PaymentUtil.isEmptyString(paymentProducts) || paymentProducts.size() < 1) {
                    continue;
                }
                int productCount = paymentProducts.size();
                for (int k = 0; k < productCount; k++) {
                    PaymentProduct product = paymentProducts.get(k);
                    String productCode = product.getProductCode();
                    String productSubCode = product.getProductSubCode();
                    boolean supportCA = product.getSupportCA();
                    product.getSupportCoupon();
                    // 只取产品编码为0000、子编码为0的产品
                    if ("0000".equals(productCode) && "0".equals(productSubCode)) {
                        checkBankSupportCA.put("" + product.getCategoryId(), supportCA);
                        JSONObject bankJson = new JSONObject();
                        bankJson.put("Id", "" + product.getCategoryId());
                        // Boolean product flags become 1 or 0 to match the integer Cvv and
                        // IdentityCard fields that the rest of the class tests with == 1.
                        bankJson.put("Cvv", Integer.valueOf(product.getNeedCVV2() ? 1 : 0));
                        bankJson.put("IdentityCard", Integer.valueOf(product.getNeedCertificateNo() ? 1 : 0));
                        bankJson.put("Name", product.getProductNameCN());
                        bankArray.add(bankJson);
                    }
                }
            }
        }
        // With no matching products the list is empty, and onCreate then requests the bank list
        // from the network.
        bankListJson.put("CreditCardTypeList", bankArray);
        return JSON.toJavaObject(bankListJson, CreditCardTypeResponse.class);
    }

    /**
     * Edit-mode change tracking: idCardType and idCardNo hold the saved type index and decrypted
     * number, and isIdCardChanged turns true once either differs.
     */
    private boolean isIdCardChanged = false;

    private int idCardType = 0;
    private String idCardNo = "";

    /**
     * 显示或隐藏cvv输入部分
     */
    final void refreshCvvUI(boolean flag) {
        // Shows or hides the CVV input together with its divider line.
        if (flag) {
            verifycode_layout.setVisibility(View.VISIBLE);
            bank_use_cvv_splitline.setVisibility(View.VISIBLE);
        } else {
            verifycode_layout.setVisibility(View.GONE);
            bank_use_cvv_splitline.setVisibility(View.GONE);
        }
    }

    private void refreshCertificateUI(boolean flag) {
        // Shows or hides the certificate type and number rows together with their dividers.
        if (flag) {
            holder_name_split.setVisibility(View.VISIBLE);
            certificate_type_select.setVisibility(View.VISIBLE);
            certificate_type_split.setVisibility(View.VISIBLE);
            certificate_number_select.setVisibility(View.VISIBLE);
        } else {
            holder_name_split.setVisibility(View.GONE);
            certificate_type_select.setVisibility(View.GONE);
            certificate_type_split.setVisibility(View.GONE);
            certificate_number_select.setVisibility(View.GONE);
        }
    }

    private void isBankNeedCVVAndPaper(int position) {
        // Finds the saved card's bank in the bank list by name and copies its Cvv and IdentityCard
        // values into the flags; with no match or no bank data the flags stay as they were.
        CreditCardInfo info = m_creditCardListData.CreditCards.get(position);
        if(null == m_bankListData || null == m_bankListData.CreditCardTypeList || null == info
                || TextUtils.isEmpty(info.CreditCardType.Name)){
            return;
        }
        int count = m_bankListData.CreditCardTypeList.size();
        try {
            CreditCardType creditCardInfo;
            for (int i = 0; i < count; i++) {
                creditCardInfo = m_bankListData.CreditCardTypeList.get(i);
                if (creditCardInfo.Name.equals(info.CreditCardType.Name)) {
                    isUseCvv = creditCardInfo.Cvv == 1;
                    isUsePaper = creditCardInfo.IdentityCard == 1;
                    break;
                }
            }
        }catch (Exception ex){
            PaymentLogWriter.logException(TAG, "",ex);
        }
    }

    /**
     * 编辑模式禁用一些UI控件
     */
    private void setEditModeViewDisable() {
        // In edit mode the bank and card number are fixed: both controls are disabled, the bank
        // name is shown in the hint colour, the decrypted number becomes the field's hint, and the
        // dropdown arrow is hidden.
        creditcard_bankselect.setEnabled(false);
        creditcard_number.setEnabled(false);
        credit_type.setText(m_OldData.CreditCardType.Name);
        credit_type.setTextColor(getResources().getColor(R.color.payment_banktype_hint_color));
        creditcard_number.setHint(PaymentUtil.decodingAndDecrypt(m_OldData.CreditCardNumber));

        findViewById(R.id.iv_select_banktype_arrow).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> response) {
        // This screen handles the reply before the superclass sees it.
        processTask(task, response);
        super.onTaskPost(task, response);
    }

    protected void processTask(ElongRequest iRequest, IResponse<?> response) {
        // Only payment requests are handled; each reply is parsed from its string form as JSON
        // before the switch.
        if (iRequest == null || response == null) {
            return;
        }
        if (!iRequest.getRequestOption().getHusky().getClass().equals(PaymentApi.class)) {  // 不是Payment的网络请求
            return;
        }
        JSONObject reJson = JSON.parseObject(response.toString());
        switch ((PaymentApi) iRequest.getRequestOption().getHusky()) {
            case payment_getBankList:
                CreditCardTypeResponse creditcardBankList = JSON
                        .toJavaObject(reJson, CreditCardTypeResponse.class);
                if (creditcardBankList != null) {
                    // A network bank list replaces the stored one and rebuilds the picker; the CA
                    // map is not filled on this path.
                    m_bankListData = creditcardBankList;
                    fillBankList(creditcardBankList);
                }
                break;

            case payment_AddCreditCard:
            case payment_ModCreditCardForSafe:
                // Add and modify share one success path: when checkResponseIsError reports no
                // error, a toast shows and the current card info is returned.
                boolean is_error = checkResponseIsError(response.toString());
                if (!is_error) {
                    Toast.makeText(this, "信用卡保存成功！", Toast.LENGTH_SHORT).show();
                    backWithCreditCardInfo();
                }
                break;

            case payment_verifyCreditCard:
                try {
                    // One specific error code in a failed reply is shown with its server message,
                    // or a generic message if that is empty, and ends handling.
                    boolean requestFailed = reJson.getBooleanValue("IsError");
                    String errorcode = reJson.getString("ErrorCode");
                    String errorMessage = reJson.getString("ErrorMessage");
                    // 验证信用卡存在问题
                    if (requestFailed && "1060".equals(errorcode)) {
                        PaymentUtil.showInfo(this,
                                PaymentUtil.isEmptyString(errorMessage)
                                        ? getString(R.string.payment_unknown_error)
                                        : errorMessage);
                        return;
                    }
                    boolean isvalid = reJson.getBooleanValue("IsValid");
                    boolean is_blacklist = reJson.getBooleanValue("IsInBlackList");
                    boolean is_cvv = reJson.getBooleanValue("HasVerifyCode");
                    String verifyCode = verify_code.getText().toString();

                    // An invalid or blacklisted card reveals the CVV field when the server needs a
                    // CVV and none was typed; otherwise it reports the card as unusable.
                    if (!isvalid || is_blacklist) {
                        if (is_cvv && TextUtils.isEmpty(verifyCode)) {
                            PaymentUtil.showToast(this,
                                    getString(R.string.payment_creditcard_verifycode_warning), true);
                            isUseCvv = true;
                            refreshCvvUI(isUseCvv);
                        } else {
                            PaymentUtil.showToast(this,
                                    getString(R.string.payment_creditcard_can_not_use), true);
                        }
                    } else {
                        // A valid card still needing a CVV shows a dialog whose confirm button
                        // reveals the CVV field; with no CVV needed, new-card mode sends the add
                        // request and confirm-pay returns the card info.
                        if (is_cvv && TextUtils.isEmpty(verifyCode)) {
                            PaymentUtil.showInfo(this,
                                    getString(R.string.payment_creditcard_verifycode_warning),
                                    new IHttpErrorConfirmListener() {
                                        @Override
                                        public void onHttpErrorConfirm(ElongRequest error) {
                                            isUseCvv = true;
                                            refreshCvvUI(isUseCvv);
                                        }

                                        @Override
                                        public void onHttpContinue(ElongRequest error) {
                                        }
                                    }
                            );
                        } else {
                            switch (m_editMode) {
                                case TYPE_NEWCREDITCARD:
                                    addCreditCardRequest();
                                    break;
                                case TYPE_CONFIRM_PAY:
                                    Intent data = getIntent();
                                    data.putExtra("CreditCardInfo", getCreditCardInfo());
                                    setResult(RESULT_OK, data);
                                    back();
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    PaymentLogWriter.logException(TAG, "", e);
                }
                break;

            default:
                // Any other payment reply only gets the generic error check.
                checkResponseIsError(response.toString());
                break;
        }
    }

    /**
     * 输入框失去焦点时校验
     */
    private final View.OnFocusChangeListener focusHandler = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasfocus) {
            // Runs a single-field CurrentValidate when a field loses focus; the card number is
            // checked on every blur, while the CVV, holder name and certificate are checked only
            // when non-empty and, for CVV and certificate, only when the bank requires them.
            int id = view.getId();
            if (id == R.id.payment_creditcard_number) {// 信用卡验证
                if (!hasfocus) {
                    CurrentValidate("creditcard_number");
                }

            } else if (id == R.id.verify_code) { // 银行要求需要cvv号验证
                if (isUseCvv && !hasfocus
                        && !TextUtils.isEmpty(verify_code.getText().toString())) {
                    CurrentValidate("verify_code");
                }

            } else if (id == R.id.holder_name) { // 持卡人验证
                if (!hasfocus
                        && !TextUtils.isEmpty(holder_name.getText().toString())) {
                    CurrentValidate("holder_name");
                }

            } else if (id == R.id.certificate_number) { // 证件验证
                if (isUsePaper && !hasfocus
                        && !TextUtils.isEmpty(certificate_number.getText().toString())) {
                    CurrentValidate("certificate_number");
                }

            }
        }
    };

    /**
     * Attached only in edit mode. Deleting inside afterTextChanged fires this watcher again, so
     * each '*' is removed until none remains. Example: "AB*CD" becomes "ABCD".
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
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                holdName = editable.toString().trim();
                if (holdName.contains("*")) {
                    // The index is taken from the untrimmed text so it matches the Editable's
                    // positions; trimming is used only to test for '*'.
                    int starIndex = editable.toString().indexOf('*');
                    editable.delete(starIndex, starIndex + 1);
                }
            }
        }
    };

    /**
     * 卡号输入时每4位插入一个空格
     */
    private final TextWatcher editChangeListener = new TextWatcher() {
        // beforeTextChanged records the old length and space count, onTextChanged copies the new
        // text into buffer and decides whether to reformat, and afterTextChanged rebuilds the
        // grouped text and moves the cursor.
        private char[] m_newchar;
        int beforeTextLength = 0;
        int onTextLength = 0;
        boolean isChanged = false;
        int location = 0;// 记录光标的位置
        private final StringBuffer buffer = new StringBuffer();
        int spaceCount = 0;// 空格数量记录

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextLength = s.length();
            buffer.append(s.toString());
            // No reformat when the length did not change, when there are 3 or fewer characters, or
            // when isChanged is already true, which happens on the nested call caused by this
            // watcher's own setText.
            if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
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
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                location = creditcard_number.getSelectionEnd();
                int index = 0;
                // All spaces are removed first so regrouping always starts from bare characters.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;
                int tempSpaceCount = 0;
                while (index < buffer.length()) {
                    // Spaces go in at positions 4, 9, 14 and 19 of the growing buffer, giving
                    // groups of four: "1234567890" becomes "1234 5678 90". Characters past the
                    // 20th position get no further spaces, and a space is never added at the end.
                    if (index == 4 || index == 9 || index == 14 || index == 19) {
                        buffer.insert(index, ' ');
                        tempSpaceCount++;
                    }
                    index++;
                }
                // The cursor moves right by the number of added spaces: typing the fifth digit
                // after "1234" gives "1234 5" with the cursor moved from 5 to 6. It is never moved
                // left, only clamped to the text length.
                if (tempSpaceCount > spaceCount) {
                    location += (tempSpaceCount - spaceCount);
                }
                m_newchar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), m_newchar, 0);
                String tempStr = buffer.toString();
                if (location > tempStr.length()) {
                    location = tempStr.length();
                } else if (location < 0) {
                    location = 0;
                }
                // setText re-enters this watcher; the nested onTextChanged sees isChanged true,
                // resets it and returns, so the nested afterTextChanged does nothing.
                creditcard_number.setText(tempStr);
                CharSequence etable = creditcard_number.getText();

                if (etable instanceof Spannable) {
                    Spannable spanText = (Spannable) etable;
                    // The cursor is restored only when the text is longer than one character and
                    // the position lies inside it.
                    if (spanText.length() > 1 && (location >= 0)
                            && (location <= spanText.length())) {
                        Selection.setSelection(spanText, location);
                    }
                }

                // Cleared after the rebuild so the next user edit is evaluated again.
                isChanged = false;
            }

        }
    };

}
