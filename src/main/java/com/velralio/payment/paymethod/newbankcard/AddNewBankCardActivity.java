/*
 * Runs a two-step screen for adding and paying with a new bank card. verifyCardNumberRequest sends
 * the encoded card number for checking, and processResponse copies the reply's flags into
 * bankcardType and the need* fields. initNewCardView then inflates only the input sections those
 * flags call for, and the validators later read exactly those sections. A bankcardType of 0 pays
 * by credit card directly, or through the risk-control info screen when needRCinfo is set. Types 1
 * and 2 use quick pay, which needs an SMS code request whose reply supplies fastTradeNo first. In
 * the collect-info flow the verified card is handed back to the caller instead of being paid with.
 */
package com.velralio.payment.paymethod.newbankcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.customview.CreditCardTextWatcher;
import com.velralio.payment.customview.PaymentClearEditText;
import com.velralio.payment.customview.WithdrawPopWindow;
import com.velralio.payment.dialogutil.BookingPaymentDetailDialog;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.CertificateOfBank;
import com.velralio.payment.entity.CreditCardPayData;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.CreditCardTypeResponse;
import com.velralio.payment.entity.GetBankCardTypeListResp;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.RiskControlEntity;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.entity.request.GetBankCardTypeListReq;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.keyboard.numberkeyboard.NumberKeyboardBinder;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.riskcontrol.RCInfoValidActivity;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;
import com.velralio.payment.riskcontrol.rcitool.PayCreditCardBean;
import com.velralio.payment.riskcontrol.rcitool.RCIOrderCardBean;
import com.velralio.payment.riskcontrol.rcitool.RiskControlInfoUtil;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加新卡 activity
 */
public class AddNewBankCardActivity extends BaseNewCardVerifyActivity implements PaymentUtil.IValueSelectorListener {

    private static final String TAG = "AddNewBankCardActivity";

    /**
     * Request code for the risk-control info screen; onActivityResult closes this screen with
     * RESULT_OK only when a result for this code comes back OK.
     */
    public static final int ACTIVITY_RC_VALID_PAY = 1;

    public static final int[] IDTYPE_INDEX4CREDITCARD = new int[]{0, 4, 6};

    protected static final int GRIDVIEW_VERTICAL_COUNT = 6;

    /**
     * Selector id that onValueSelected checks before reading values[0] as a certificate type
     * index; initCertificateView passes it to reset the type to ID card.
     */
    protected static final int VALUE_SELECTOR_TYPE = 1;

    /**
     * Tick period of the SMS-code resend countdown, in milliseconds.
     */
    protected static final int COUNTDOWN_INTERVAL = 1000;

    /**
     * Total countdown length in milliseconds; with the 1000 ms tick the resend button stays
     * disabled for about 60 seconds.
     */
    protected static final int MILLIS_INFUTURE = 60000;

    /**
     * Index 0, passed to onValueSelected by initCertificateView, which selects the ID-card branch
     * with its 18-character limit.
     */
    protected static final int invalid = 0;

    /**
     * Product codes come from the verification reply and are forwarded unchanged to the SMS-code
     * request, the quick pay request and the credit card info.
     */
    protected String productCode;

    protected String productSubCode;

    /**
     * Card history id and type are sent with the verification request; nothing here assigns them,
     * so they keep their initial 0.
     */
    protected long cardHistoryId = 0;

    protected int cardHistoryType = 0;

    protected BankCardSupportAdapter bankcardSupportAdapter;

    protected String[] types;

    protected ArrayAdapter<?> typeAdapter;

    protected SparseArray<String> bankNams = new SparseArray<String>();

    /**
     * Equal to "from_flag_collectinfo" in the collect-info flow. That flow skips initBankData and
     * the title tips, uses the "BookingAddcardPage" analytics name and verifies through
     * CollectInfoUtil.
     */
    protected String fromFlag = "";

    /**
     * Returned to the caller under "bankCode" when a collect-info verification succeeds.
     */
    protected String ciBankCode = "";

    protected String cardCode;

    /**
     * Certificate type in use. 0 makes the focus check and validCertificateNo treat the number as
     * a personal ID; the certificate popup overwrites it with the chosen certificateTypeId.
     */
    protected int idType = 0;

    // 用户手机号码
    protected String phoneNumber = "";

    /**
     * Read from the intent with -1 as default; sent with the verification request and reported as
     * "pmr" in page analytics.
     */
    protected int bizType;

    protected TextView tv_bankcard_name;

    protected TextView tv_bankcard_type;

    protected TextView tv_bankcard_number;

    protected PaymentClearEditText common_newcreditcard_expire_time;

    protected ImageView iv_bankcard_icon;

    /**
     * Payment state from the intent: amounts, CA switch, order and trade data. Methods here also
     * write to it: the cached bank list, the service rate, the formatted price, the save-card
     * choice and the SMS-request markers.
     */
    protected CreditCardPayData payData;

    /**
     * Expiry month and year are filled by the text watcher once entry is complete; 0 means not
     * entered, and validExpireDate rejects that.
     */
    protected int expireMonth;

    protected int expireYear;

    protected View creditcard_expiretime_select;

    protected Button bt_payment_get_msgCode;

    protected View payment_change_paymethod;

    /**
     * Intent extra "type", forwarded as the last argument of the payment-path verification
     * request.
     */
    protected int type;

    /**
     * Intent extra "card_type", passed to getSupportBanklist when the supported-bank list is
     * built.
     */
    protected String flag;

    protected CheckedTextView commonCardCheckBox;

    protected TextView tv_idtype_tip;

    protected String paymentJsonStr;

    protected AndroidLWavesTextView confirmPay;

    /**
     * Still the encoded card number, copied from encondingBankCardNum; it is decoded only to build
     * the masked text shown to the user.
     */
    protected String bankCardNumber;

    /**
     * cardHolder, idNo and verifyCode are filled only when the matching validation step passes, so
     * they stay null for sections that were never required.
     */
    protected String cardHolder;

    protected String idNo;

    protected String verifyCode;

    protected String expireDate;

    /**
     * Card kind from the verification reply. 0 pays by credit card and 1 or 2 by quick pay; 0 and
     * 1 can show expiry and CVV, 1 and 2 can show phone and SMS; 2 is labelled debit.
     */
    protected int bankcardType;

    /**
     * Bank category id from the verification reply; used to find the bank icon and name in
     * payData.bankCardTypeInfos and in the bank name maps.
     */
    protected int cardCategoryId;

    protected int paymentProductId;

    /**
     * Set from the quickpay_getmsgcode reply; gotoQuickPay refuses to pay while it is empty.
     */
    protected String fastTradeNo;

    protected ScrollView payment_newcardinfo_container;

    protected View payment_iv_expire_detail;

    protected View payment_iv_cvv_detail;

    /**
     * Binds the number keyboard to the expiry field; onKeyDown asks only this binder whether to
     * intercept back.
     */
    protected NumberKeyboardBinder numberKeyboardBinder;

    /**
     * Separate binder for the CVV field, so the expiry and CVV fields each have their own keyboard
     * binding.
     */
    protected NumberKeyboardBinder numberKeyboardCVV;

    protected CustomRelativeLayout cvvEdit;

    protected Point point4Pay;

    /**
     * The need* flags are 1-valued ints in the verification reply turned into booleans; they
     * decide which sections are inflated and validated.
     */
    protected boolean needCvv;

    protected boolean supportCa;

    protected boolean needCertificateNo;

    protected boolean needCardHolders;

    protected boolean needExpireDate;

    protected boolean needCardHoldersPhone;

    protected TextView rci_rate_policy_tag;

    protected CustomRelativeLayout cr_holder_name;

    protected CustomRelativeLayout certificate_number;

    protected ImageView payment_rci_holdername_detail;

    protected CustomRelativeLayout phoneView;

    protected CustomRelativeLayout et_payment_show_msgcode;

    protected TextView quickPayProtocol;

    //国际卡支付流程
    protected boolean isInternationalCard = false;

    /**
     * When true, credit card pay opens the risk-control screen instead of paying directly, and the
     * confirm button shows "next step" instead of the price.
     */
    protected boolean needRCinfo = false;

    protected RiskControlEntity riskControlEntity;

    /**
     * Set when the user taps the supported-bank link. A bank list fetched from the network then
     * opens the popup; showPopupWindow clears it after showing.
     */
    private boolean clickShowFlag;

    private List<View> viewList = new ArrayList<View>();

    /**
     * Certificate types from the verification reply; the popup's position indexes this list
     * directly.
     */
    private List<CertificateOfBank> certificateOfBanks;

    private WithdrawPopWindow withdrawPopWindow;

    private List<WithdrawPopWindow.PopEntity> popEntities;

    /**
     * Certificate picked in the popup; getIdType reports its certificateTypeId, or 0 while nothing
     * is picked.
     */
    private CertificateOfBank currentSelected;

    /**
     * Only one countdown is kept; it is cancelled before a new one starts and again in onDestroy.
     */
    private CountDownTimer msgCodeTimer;

    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        Intent intent = getIntent();
        // All extras are read once here; later code assumes payData is non-null for the payment
        // flow.
        fromFlag = intent.getStringExtra("new_card_veriy_from_flag");
        type = intent.getIntExtra("type", 0);
        paymentJsonStr = intent.getStringExtra("paymentJsonStr");
        cardCode = intent.getStringExtra("bundle_key_4_card_code");
        bizType = intent.getIntExtra("bizType", -1);
        flag = intent.getStringExtra("card_type");
        infoStr = intent.getStringExtra("infoStr");
        ciBankCode = intent.getStringExtra("bankCode");
        payData = (CreditCardPayData) intent.getSerializableExtra("from_flag_paymentdatabus");
        // initBankData runs inside the callback because it needs payData.bankCardTypeInfos to
        // attach bank details. It is skipped when payData is null or in the collect-info flow.
        SupportBankUtil.getSupportBankFromLocal(this, new SupportBankUtil.OnSupprotBankCallbackListener() {
            @Override
            public void supportBankCallBack(List<BankCardTypeInfo> bankCardTypeInfos) {
                if (payData != null) {
                    payData.bankCardTypeInfos = bankCardTypeInfos;
                    if (!"from_flag_collectinfo".equals(fromFlag)) {
                        initBankData();//处理从本地读取的银行数据
                    }
                }
            }
        });
        point4Pay = (Point) intent.getSerializableExtra("bundle_key_4_point");
        numberKeyboardBinder = new NumberKeyboardBinder(this);
        numberKeyboardCVV = new NumberKeyboardBinder(this);
    }

    @Override
    protected void setTitleAndTips() {
        // In the collect-info flow this shows no info text, supported-card link or foreign-card
        // tip.
        if (!"from_flag_collectinfo".equals(fromFlag)) {
            if ("payment_debitcard".equals(flag) || !"payment_creditcard".equals(flag)) {
            }
            // The info line appears only when the caller passed a non-empty "infoStr".
            if (!PaymentUtil.isEmptyString(infoStr)) {
                info.setText(infoStr);
                info.setVisibility(View.VISIBLE);
            }
            supportCard.setVisibility(View.VISIBLE);
            RiskControlInfoUtil.processSupportForeignCardTips(this,
                    getIntent().getBooleanExtra("supportForeignCard", false));
        }
    }

    //处理从本地读取的银行数据
    protected void initBankData() {
        try {
            // Each CreditCardType in the list gets the cached BankCardTypeInfo whose id matches
            // its Id; the result backs bankcardSupportAdapter.
            CreditCardTypeResponse m_bankListData = AddNewCardUtil.getSupportBanklist(paymentJsonStr, flag, bankNams);
            if (!PaymentUtil.isEmptyString(m_bankListData)) {
                List<CreditCardType> CreditCardTypeList = new ArrayList<CreditCardType>();
                int bankCount = m_bankListData.CreditCardTypeList.size();
                for (int i = 0; i < bankCount; i++) {
                    String id = m_bankListData.CreditCardTypeList.get(i).Id;
                    BankCardTypeInfo bankCardTypeInfo = SupportBankUtil.searchBankcardById(id, payData.bankCardTypeInfos);
                    CreditCardType creditCardType = m_bankListData.CreditCardTypeList.get(i);
                    creditCardType.bankCardTypeInfo = bankCardTypeInfo;
                    CreditCardTypeList.add(creditCardType);
                }
                bankcardSupportAdapter = new BankCardSupportAdapter(this, CreditCardTypeList);
            }
        } catch (Exception e) {
            // Any failure while building the list shows an error toast and closes the screen.
            PaymentLogWriter.logException(TAG, "", e);
            PaymentUtil.showToast(AddNewBankCardActivity.this, getString(R.string.payemnt_add_new_bankcard_errmsg), true);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // This check stands outside the else-if chain, so the confirm button is always handled.
        // Flag 0 marks a first attempt; the checkOrder reply calls confirmToPay(1).
        if (ButtonId == R.id.payment_counter_next) {
            confirmToPay(0);
        }
        if (ButtonId == R.id.payment_add_new_bankcard_support) {//支持银行卡列表
            clickShowFlag = true;
            // The cached bank list is tried first. If it is null or empty, a network request is
            // sent, and onTaskPost shows the popup because clickShowFlag is set.
            SupportBankUtil.getSupportBankFromLocal(this, new SupportBankUtil.OnSupprotBankCallbackListener() {

                @Override
                public void supportBankCallBack(List<BankCardTypeInfo> bankCardTypeInfos) {
                    if (bankCardTypeInfos == null || bankCardTypeInfos.size() <= 0) {
                        SupportBankUtil.getSupportBankCardReq(AddNewBankCardActivity.this);
                    } else {
                        showPopupWindow(bankCardTypeInfos);
                    }
                }

            });
        } else if (ButtonId == R.id.ctv_payment_common_card) {
            commonCardCheckBox.setChecked(!commonCardCheckBox.isChecked());
        } else if (ButtonId == R.id.certificate_type_select) {
            // The popup exists only after a verification reply carried a non-empty certificate
            // list.
            if (withdrawPopWindow != null) {
                withdrawPopWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (ButtonId == R.id.creditcard_expiretime_select) {
            showNumKeyBoard();
        } else if (ButtonId == R.id.payment_iv_expire_detail) {
            // Detail dialog types follow the tapped icon: 0 for expiry, 1 for CVV, 4 for holder
            // name.
            createDialog(0);
        } else if (ButtonId == R.id.payment_iv_cvv_detail) {
            createDialog(1);
        } else if (ButtonId == R.id.payment_rci_holdername_detail) {
            createDialog(4);
        } else if (ButtonId == R.id.bt_payment_get_msgCode) {
            reGetMsgCodeRequest();
            PaymentCountlyUtils.sendClickSpot("newcardpaymentPage", "getcode");
        }
    }

    private void createDialog(int type) {
        BookingPaymentDetailDialog detailDialog = new BookingPaymentDetailDialog(this, type);
        detailDialog.show();
    }

    /**
     * The markers are set as soon as the request is sent, not when it succeeds. The saved CA state
     * lets gotoQuickPay ask for a fresh code if the user toggles CA afterwards.
     */
    protected void reGetMsgCodeRequest() {
        if (validGetMsgData()) {
            getMsgCodeRequest();
            payData.setHadGetMsgCode(true);
            payData.setRequestMsgCodeCAOpen(payData.isCAOpen());
        }
    }

    protected void getMsgCodeRequest() {
        String yearStr = null;
        String monthStr = "0";
        // When the expiry section is not needed, year stays null and month is "0". When it is
        // needed, a year of 0 still gives null, but the month is sent as entered.
        if (needExpireDate) {
            if (expireYear != 0) {
                yearStr = String.valueOf(expireYear);
            }
            monthStr = String.valueOf(expireMonth);
        }
        // The amount sent is getCaProCash, the same figure the confirm button is priced from
        // before the service fee.
        double totalPrice = payData.getCaProCash();
        BankCardUtil.getQuickPayGetMsgRequest(this, payData.companyCode, String.valueOf(payData.getBizType()),
                payData.getTradeToken(), payData.getOrderId(), totalPrice, productCode, productSubCode,
                UserClientUtil.getCardNo(), 0, bankcardType, bankCardNumber, cardHolder, yearStr, monthStr,
                phoneNumber, verifyCode, getIdType(), getIdNo(), payData.isCAOpen(), payData.getRemainingAmount(),
                payData.getCaPayAmount(), payData.device);
    }

    protected boolean validGetMsgData() {
        boolean valid = false;
        // A credit card type (0) gets no SMS code. It returns false without a message, since that
        // type has no SMS section.
        if (bankcardType == 0) {
            return valid;
        }
        if (!validCreditCardNeedData()) {
            return valid;
        }
        // The phone number is stored only after it passes validation, so getMsgCodeRequest sends
        // the last valid number.
        if (needCardHoldersPhone) {
            String phoneStr = phoneView.getText();
            if (!validCardHoldersPhone(phoneStr)) {
                return valid;
            }
            phoneNumber = phoneStr;
        }
        valid = true;
        return valid;
    }

    /**
     * Returns false with an info message for empty input or a failed isPhoneNo check; returns true
     * otherwise.
     */
    protected boolean validCardHoldersPhone(String phoneStr) {
        boolean valid = false;
        if (PaymentUtil.isEmptyString(phoneStr)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_tel_null));
        } else if (!PaymentUtil.isPhoneNo(phoneStr)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_tel_warning));
        } else {
            valid = true;
        }
        return valid;
    }

    protected void showPopupWindow(List<BankCardTypeInfo> bankCardTypeInfos) {
        // isEmptyString is given the list here; an empty result shows "no supported bank card"
        // instead of the popup.
        if (PaymentUtil.isEmptyString(bankCardTypeInfos)) {
            PaymentUtil.showInfo(this, getString(R.string.payment_no_support_bankcard));
        } else {
            PaymentUtil.hideSoftKeyboard(AddNewBankCardActivity.this);
            // The popup uses the new-style adapter over the supported banks with 6 as its layout
            // count, after the soft keyboard is hidden.
            AddNewCardUtil.popupSupportCard(this, getString(R.string.payment_support_bankcard), new BankCardSupportNewAdapter(this, bankCardTypeInfos), 6);
            clickShowFlag = false;
        }
    }

    @Override
    protected void processResponse(ElongRequest request, IResponse<?> t) {
        // The reply is parsed into a JSONObject once; each case below reads fields from it or
        // re-parses its text.
        JSONObject obj = JSON.parseObject(t.toString());
        switch ((PaymentApi) request.getRequestOption().getHusky()) {
            // Outcomes of the card-number check: IsError shows ErrorMessage or a fallback, and
            // validResult 0 shows validDescMessage or a fallback. Any other result moves the
            // screen to step two.
            case payment_CreditCardValidation:
                try {
                    boolean IsError = obj.getBooleanValue("IsError");
                    String errorMessage = obj.getString("ErrorMessage");
                    String validDescMessage = obj.getString("validDescMessage");
                    int validResult = obj.getIntValue("validResult");
                    if (IsError) {
                        if (PaymentUtil.isEmptyString(errorMessage)) {
                            errorMessage = getString(R.string.payment_unknown_error);
                        }
                        PaymentUtil.showInfo(AddNewBankCardActivity.this, errorMessage);
                    } else if (validResult == 0) {
                        if (PaymentUtil.isEmptyString(validDescMessage)) {
                            validDescMessage = getString(R.string.payment_unknow_error);
                        }
                        PaymentUtil.showInfo(AddNewBankCardActivity.this, validDescMessage);
                    } else {
                        VerifyCreditCardForNewResponse resp = JSON.parseObject(obj.toString(),
                                VerifyCreditCardForNewResponse.class);
                        if (resp != null && !resp.isIsError()) {
                            certificateOfBanks = resp.supportCardTypeList;
                        }
                        // Both parse calls come before initNewCardView because it reads
                        // bankcardType, the need* flags, needRCinfo and the service rate they set.
                        parseVerifyCardInfoFromAPI(resp);
                        //新卡支付第一步校验后处理从Api中读取数据
                        processRCIFromNewCardValidResult(resp);
                        initNewCardView();//初始化新卡的View
                        // The tip and popup are set up after initNewCardView, which inflates the
                        // certificate section holding tv_idtype_tip.
                        if (!PaymentUtil.isListEmpty(certificateOfBanks)) {
                            tv_idtype_tip.setText(certificateOfBanks.get(0).certificateTypeName);
                            initCertificatePopWindow(certificateOfBanks);
                        }
                    }
                } catch (JSONException e) {
                    PaymentLogWriter.logException(TAG, "", e);
                }
                break;
            // A successful collect-info check returns the bank code and the encoded card number
            // with RESULT_OK, then leaves through back() so the page-back event is logged.
            case collection_info_verifycard:
            case eanBankCardCheck://ean项目中校验银行卡huskyeanBankCardCheck
                try {
                    if (!checkResponseIsError(t.toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("bankCode", ciBankCode);
                        intent.putExtra("bankCardNumber", encondingBankCardNum);
                        setResult(RESULT_OK, intent);
                        back();
                    }
                } catch (JSONException e) {
                    PaymentLogWriter.logException(TAG, "", e);
                }
                break;
            case checkOrder:
                // A successful order check re-enters confirmToPay with flag 1, which passes
                // through validation and routing again.
                if (!checkResponseIsError(t.toString())) {
                    confirmToPay(1);
                }
                break;
            case payment_pay:
                if (checkResponseIsError(t.toString())) {
                    break;
                }
                PaymentUtil.showToast(AddNewBankCardActivity.this, "订单支付成功", true);
                setResult(RESULT_OK);
                finish();
                break;
            case quickpay_getmsgcode:
                if (checkResponseIsError(t.toString())) {
                    break;
                }
                // A successful SMS request stores the trade number that gotoQuickPay requires and
                // starts the resend countdown.
                fastTradeNo = obj.getString("fastTradeNo");
                regetMsgCodeButtonTimer(bt_payment_get_msgCode);
                break;
            case quickpay_pay:
                if (!checkResponseIsError(t.toString())) {
                    PaymentUtil.showToast(AddNewBankCardActivity.this, "订单支付成功", true);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    protected void regetMsgCodeButtonTimer(final Button resendBtn) {
        // Cancelling first keeps two timers from updating the same button when a code is requested
        // again.
        if (msgCodeTimer != null) {
            msgCodeTimer.cancel();
        }
        msgCodeTimer = new CountDownTimer(MILLIS_INFUTURE, COUNTDOWN_INTERVAL) {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division, e.g. 59,400 ms left displays 59;
                // the button stays disabled until onFinish.
                resendBtn.setText(getString(R.string.regetcodeaftertips, millisUntilFinished / 1000));
                resendBtn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                resendBtn.setText(getString(R.string.payment_reget_identifying_code));
                resendBtn.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void verifyCardNumberRequest(String encondingBankCardNum) {
        // Collect-info checks go through CollectInfoUtil with the card code. Payment checks go
        // through CreditCardPayUtil with business type, member card number, history id and type,
        // order id and type.
        if ("from_flag_collectinfo".equals(fromFlag)) {
            PaymentCountlyUtils.sendClickSpot("BookingAddcardPage", "nextstep");
            CollectInfoUtil.CICardVerifyRequestNew(AddNewBankCardActivity.this, cardCode, encondingBankCardNum);
        } else {
            PaymentCountlyUtils.sendClickSpot("addcardPage", "nextstep");
            CreditCardPayUtil.requestVerifyBankCardNum(this, bizType, PaymentConstants.CHANNEL_TYPE,
                    7801, encondingBankCardNum, UserClientUtil.getCardNo() + "", cardHistoryId,
                    cardHistoryType, payData.getOrderId(), type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-open analytics use a separate page name per flow; the payment flow also sends the
        // business type and order id.
        if ("from_flag_collectinfo".equals(fromFlag)) {
            PaymentCountlyUtils.sendPageOpen("BookingAddcardPage", getClass().getSimpleName());
        } else {
            PaymentCountlyUtils.sendPageOpen("addcardPage", getClass().getSimpleName());
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("pmr", bizType);
            params.put("oid", getIntent().getStringExtra("order_id"));
            PaymentCountlyUtils.sendPageInfo("addcardPage", "addcardPage", params);
        }
    }

    @Override
    public void back() {
        if ("from_flag_collectinfo".equals(fromFlag)) {
            PaymentCountlyUtils.sendPageBack("BookingAddcardPage");
        } else {
            PaymentCountlyUtils.sendPageBack("addcardPage");
        }
        super.back();
    }

    protected void parseVerifyCardInfoFromAPI(VerifyCreditCardForNewResponse result) {
        // Each need* flag is true only for the value 1; any other value, 0 included, turns the
        // section off.
        bankcardType = result.getBankcardType();
        cardCategoryId = result.getCardCategoryId();
        paymentProductId = result.getPaymentProductId();
        productCode = result.getProductCode();
        productSubCode = result.getProductSubCode();
        needCvv = result.getNeedCvv() == 1;
        needCertificateNo = result.getNeedCertificateNo() == 1;
        needCardHolders = result.getNeedCardHolders() == 1;
        needExpireDate = result.getNeedExpireDate() == 1;
        needCardHoldersPhone = result.getNeedCardHoldersPhone() == 1;
        supportCa = result.getSupportCa() == 1;
    }

    public void updateBankServiceRateView() {
        // The view is looked up lazily the first time this runs.
        if (rci_rate_policy_tag == null) {
            rci_rate_policy_tag = ((TextView) findViewById(R.id.payment_counter_rci_rate_policy_tag));
        }
        String tips = RiskControlInfoUtil.getBankRateTips(payData.getCaProCash(), payData.getBankServiceRate());
        rci_rate_policy_tag.setText(tips);
        // The tip shows only when both the payable amount and the rate are positive, e.g. an
        // amount of 100 with a rate of 0 hides it.
        if (payData.getCaProCash() > 0 && payData.getBankServiceRate() > 0) {
            rci_rate_policy_tag.setVisibility(View.VISIBLE);
        } else {
            rci_rate_policy_tag.setVisibility(View.GONE);
        }

    }

    protected void processBankServiceRateData(BigDecimal rate) {
        if (payData != null) {
            // A null or non-positive rate is stored as a formatted 0, so later fee calculations
            // see no fee; a positive rate is stored as its double value.
            if (PaymentUtil.isEmptyString(rate) || rate.doubleValue() <= 0) {
                payData.setBankServiceRate(PaymentUtil.doubleFormatReturnDouble(0));
            } else {
                payData.setBankServiceRate(rate.doubleValue());
            }
        }
    }

    /**
     * 根据当前是否是国际卡，动态更改银行持卡者姓名tip
     *
     * @param isInternalCard
     */
    protected void updateRCIHolderNameView(boolean isInternalCard) {
        // Both views are null-checked because they exist only after the holder-name section has
        // been inflated.
        if (isInternalCard) {
            if (cr_holder_name != null) {
                cr_holder_name.setHint(R.string.payment_creditcard_rci_holdername_tip);
            }
            if (payment_rci_holdername_detail != null) {
                payment_rci_holdername_detail.setVisibility(View.VISIBLE);
            }
        } else {
            if (cr_holder_name != null) {
                cr_holder_name.setHint(R.string.payment_creditcard_holdername_tip);
            }
            if (payment_rci_holdername_detail != null) {
                payment_rci_holdername_detail.setVisibility(View.GONE);
            }
        }
    }

    public void initNewCardView() {
        // Switches from the card-number step to the details step; supported-card link and step one
        // are hidden.
        supportCard.setVisibility(View.GONE);
        findViewById(R.id.ll_step_one).setVisibility(View.GONE);
        findViewById(R.id.ll_step_two).setVisibility(View.VISIBLE);
        confirmPay = (AndroidLWavesTextView) findViewById(R.id.payment_counter_next);
        confirmPay.setOnClickListener(this);
        double rateData = RiskControlInfoUtil.getBankServicePrice(payData.getCaProCash(),
                payData.getBankServiceRate());
        // The displayed price is the payable amount plus the bank service fee; it is saved in
        // payData so the risk-control screen shows the same figure.
        String payPrice = "¥" + PaymentUtil.doubleFormat(payData.getCaProCash() + rateData);
        payData.setStillNeddPayPriceStr(payPrice);
        confirmPay.setText("确认支付 " + payPrice);
        // Runs after the price text is set, so with needRCinfo the price is replaced by "next
        // step".
        updateRCIConfirmButton(needRCinfo);
        payment_newcardinfo_container = (ScrollView) findViewById(R.id.payment_newcardinfo_container);
        LinearLayout childContainer = (LinearLayout) payment_newcardinfo_container.getChildAt(0);
        // Clearing the container first keeps a second verification from stacking duplicate
        // sections.
        childContainer.removeAllViews();
        View.inflate(this, R.layout.pm_payment_counter_newcard_bankinfo_container, childContainer);
        initBankCardInfo(payment_newcardinfo_container);
        // Sections are appended in a fixed order: bank info, holder name, certificate, then expiry
        // and CVV for types 0 and 1, then phone and SMS for types 1 and 2.
        if (needCardHolders) {
            View.inflate(this, R.layout.pm_payment_counter_newcard_holdername_container, childContainer);
            initHolderName(payment_newcardinfo_container);
        }
        if (needCertificateNo) {
            View.inflate(this, R.layout.pm_payment_counter_newcard_idinfo_container, childContainer);
            initCertificateView(payment_newcardinfo_container);
        }
        if (bankcardType == 0 || bankcardType == 1) {
            if (needExpireDate) {
                View.inflate(this, R.layout.pm_payment_counter_newcard_expiretime_container, childContainer);
                initExpiretimeView(payment_newcardinfo_container);
            }
            if (needCvv) {
                View.inflate(this, R.layout.pm_payment_counter_newcard_cvv_container, childContainer);
                initCvvView(payment_newcardinfo_container);
            }
        }
        // A type 1 card that needs the phone gets both the expiry/CVV sections and the phone/SMS
        // sections.
        if ((bankcardType == 1 || bankcardType == 2) && needCardHoldersPhone) {
            View.inflate(this, R.layout.pm_payment_counter_newcard_phone_container, childContainer);
            initPhoneNumberView(payment_newcardinfo_container);

            View.inflate(this, R.layout.pm_payment_counter_newcard_msgcode_container, childContainer);
            initMsgCodeView(payment_newcardinfo_container);
        }
        initCommonCardCheckView();
        // The quick pay agreement line is shown only for the quick pay types 1 and 2.
        if (bankcardType == 1 || bankcardType == 2) {
            initPayProtocol();
        }
        findViewById(R.id.payment_addnewcard_pci_container_two).setVisibility(View.VISIBLE);
        payment_newcardinfo_container.setVisibility(View.VISIBLE);

        updateRCIHolderNameView(isInternationalCard);//根据是否是国际卡更改持卡人姓名tip文案
        // Records in payData that the new-card details view is now showing, under the code 2.
        payData.setPayViewControllerFlag(2);
        PaymentCountlyUtils.sendPageOpen("newcardpaymentPage", getClass().getSimpleName());
    }

    protected void initBankCardInfo(View parentView) {
        iv_bankcard_icon = (ImageView) parentView.findViewById(R.id.iv_bankcard_icon);
        // Icon and bank name are filled only when the category id is found in the cached bank
        // list; otherwise the layout defaults remain.
        BankCardTypeInfo cardTypeInfo = SupportBankUtil.searchBankcardById(String.valueOf(cardCategoryId), payData.bankCardTypeInfos);
        tv_bankcard_name = (TextView) parentView.findViewById(R.id.tv_bankcard_name);
        if (cardTypeInfo != null) {
            SupportBankUtil.setBankIconByUrl(iv_bankcard_icon, cardTypeInfo);
            tv_bankcard_name.setText(cardTypeInfo.name);
        }
        tv_bankcard_type = (TextView) parentView.findViewById(R.id.tv_bankcard_type);
        // Only type 2 is labelled debit; 0 and 1 both show the credit card label.
        tv_bankcard_type.setText(bankcardType == 2 ? getString(R.string.payment_debit_card) : getString(R.string.payment_credit_card));
        // The encoded number is kept for requests and decoded only to build the masked display
        // string.
        bankCardNumber = encondingBankCardNum;
        String cardNoShow = BankCardUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(bankCardNumber));
        tv_bankcard_number = (TextView) parentView.findViewById(R.id.tv_bankcard_number);
        tv_bankcard_number.setText(cardNoShow);
        parentView.findViewById(R.id.payment_change_paymethod_mvt_new_viewstub).setVisibility(View.GONE);
        payment_change_paymethod = parentView.findViewById(R.id.payment_change_paymethod_mvt_new);
    }

    protected void initHolderName(View parentView) {
        cr_holder_name = (CustomRelativeLayout) parentView.findViewById(R.id.payment_holder_name);
        // This focus-out check is advisory: it warns when a non-empty name has fewer than 2 or
        // more than 20 characters. The actual gate is the validation run at pay time.
        cr_holder_name.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                cr_holder_name.onEditTextFocusChange(v, hasFocus);
                String holdername = ((EditText) v).getText().toString();
                if (!hasFocus && !TextUtils.isEmpty(holdername)) {
                    int namemin = 2;
                    int namemax = 20;
                    int namecur = holdername.length();
                    boolean nameconditioncur = !(namecur < namemin || namecur > namemax);
                    if (!nameconditioncur) {
                        PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_holdername_format));
                    }
                }
            }
        });
        payment_rci_holdername_detail = (ImageView) parentView.findViewById(R.id.payment_rci_holdername_detail);
        payment_rci_holdername_detail.setOnClickListener(this);
    }

    protected void initCertificateView(View parentView) {
        parentView.findViewById(R.id.certificate_type_select).setOnClickListener(this);
        certificate_number = (CustomRelativeLayout) parentView.findViewById(R.id.certificate_number);
        tv_idtype_tip = (TextView) parentView.findViewById(R.id.tv_idtype_tip);
        // Sets up the certificate type list and adapter, then selects index 0; onValueSelected
        // needs certificate_number and tv_idtype_tip, so it runs after both are found.
        types = getResources().getStringArray(R.array.payment_papers_type_forcreditcard);
        typeAdapter = new ArrayAdapter<Object>(AddNewBankCardActivity.this, R.layout.pm_payment_checklist_item, R.id.checklist_item_text, types);
        onValueSelected(VALUE_SELECTOR_TYPE, invalid);
        certificate_number.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                certificate_number.onEditTextFocusChange(v, hasFocus);
                String ficateNumber = ((EditText) v).getText().toString();
                // The focus check applies only to personal IDs (idType 0); other certificate types
                // are checked at pay time.
                if (!hasFocus && !TextUtils.isEmpty(ficateNumber) && idType == 0 && !ElongValidator.personIdValidation(ficateNumber)) {
                    PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_idcard_format_error));
                }
            }
        });
    }

    protected void initExpiretimeView(View parentView) {
        creditcard_expiretime_select = parentView.findViewById(R.id.creditcard_expiretime_select);
        creditcard_expiretime_select.setOnClickListener(this);
        common_newcreditcard_expire_time = (PaymentClearEditText) parentView.findViewById(R.id.common_newcreditcard_expire_time);
        payment_iv_expire_detail = parentView.findViewById(R.id.payment_iv_expire_detail);
        payment_iv_expire_detail.setOnClickListener(this);

        // The watcher reports the expiry once entry completes; until then expireMonth and
        // expireYear keep their previous values.
        common_newcreditcard_expire_time.addTextChangedListener(new CreditCardTextWatcher(common_newcreditcard_expire_time, new CreditCardTextWatcher.OnCreditCardExpireDataFinishedListener() {
            @Override
            public void dataFinished(CreditCardTextWatcher.ExpireEntity expireEntity) {
                expireDate = expireEntity.getExpireDate();
                expireMonth = expireEntity.getExpireMonth();
                expireYear = expireEntity.getExpireYear();
            }
        }));
        // Expiry is typed through the custom number keyboard.
        numberKeyboardBinder.registerEditText(common_newcreditcard_expire_time);
    }

    protected void initCommonCardCheckView() {
        LinearLayout pm_new_card_save_card_lin = (LinearLayout) findViewById(R.id.pm_new_card_save_card_lin);
        pm_new_card_save_card_lin.setVisibility(View.VISIBLE);
        commonCardCheckBox = (CheckedTextView) findViewById(R.id.ctv_payment_common_card);
        commonCardCheckBox.setOnClickListener(this);
    }

    protected boolean isSaveCardHistory() {
        // False when the save-card section was never built, so no card history is saved in that
        // case.
        return commonCardCheckBox != null && commonCardCheckBox.isChecked();
    }

    protected void initCvvView(View parentView) {
        cvvEdit = (CustomRelativeLayout) parentView.findViewById(R.id.verify_code);
        // Limits CVV entry to 4 characters.
        cvvEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        payment_iv_cvv_detail = parentView.findViewById(R.id.payment_iv_cvv_detail);
        payment_iv_cvv_detail.setOnClickListener(this);
        numberKeyboardCVV.registerEditText(cvvEdit.getEditText());//CVV用数字键盘输入
    }

    protected void initPhoneNumberView(View parentView) {
        phoneView = (CustomRelativeLayout) parentView.findViewById(R.id.phone_number);
        // Limits the phone field to 11 numeric characters, matching the length of the mobile
        // numbers isPhoneNo checks.
        phoneView.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneView.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneView.onEditTextFocusChange(v, hasFocus);
                String phoneStr = ((EditText) v).getText().toString();
                if (!hasFocus && !TextUtils.isEmpty(phoneStr)) {
                    if (!PaymentUtil.isPhoneNo(phoneStr)) {
                        PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_tel_warning));
                    }
                }
            }
        });
    }

    protected void initMsgCodeView(View parentView) {
        et_payment_show_msgcode = (CustomRelativeLayout) parentView.findViewById(R.id.et_payment_show_msgcode);
        bt_payment_get_msgCode = (Button) parentView.findViewById(R.id.bt_payment_get_msgCode);
        bt_payment_get_msgCode.setOnClickListener(this);
    }

    /**
     * 快捷支付协议
     */
    protected void initPayProtocol() {
        LinearLayout pm_new_card_rule_lin = (LinearLayout) findViewById(R.id.pm_new_card_rule_lin);
        pm_new_card_rule_lin.setVisibility(View.VISIBLE);
        quickPayProtocol = ((TextView) findViewById(R.id.quick_pay_instruction));
        // "同意" takes indexes 0–1, so the span range 2–12 covers exactly the ten characters of the
        // bracketed agreement title.
        SpannableString msp = new SpannableString("同意" + "《快捷支付用户协议》");
        // Tapping the title opens the configured web view activity on the agreement page; the
        // underline is removed in updateDrawState.
        msp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉文字下划线
            }

            @Override
            public void onClick(View widget) {
                Intent intentEmergency = new Intent(AddNewBankCardActivity.this, PaymentConfig
                        .getWebViewActivity());
                intentEmergency.putExtra("url", "http://d.example/FastPay");
                intentEmergency.putExtra("title", "快捷支付用户协议");
                AddNewBankCardActivity.this.startActivity(intentEmergency);
            }
        }, 2, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pm_payment_common_blue)), 2, 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight colour of 0 hides the tap highlight; LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        quickPayProtocol.setHighlightColor(0);
        quickPayProtocol.append(msp);
        quickPayProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        quickPayProtocol.setOnClickListener(this);
    }

    @Override
    public void onValueSelected(int id, Object... values) {
        if (id == VALUE_SELECTOR_TYPE) {
            // Non-numeric input becomes 0, the ID-card case.
            idType = PaymentUtil.convertToInt(values[0], 0);
            switch (idType) {
                // A personal ID is limited to 18 characters. Every other type clears the filters
                // and moves focus to the number field.
                case 0:
                    certificate_number.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    tv_idtype_tip.setText(getString(R.string.payment_idcard));
                    break;
                case 1:
                    certificate_number.requestFocus();
                    tv_idtype_tip.setText(getString(R.string.payment_passport));
                    certificate_number.getEditText().setFilters(new InputFilter[]{});
                    break;
                case 2:
                    certificate_number.requestFocus();
                    tv_idtype_tip.setText(getString(R.string.payment_junguan));
                    certificate_number.getEditText().setFilters(new InputFilter[]{});
                    break;
                case 3:
                    certificate_number.requestFocus();
                    tv_idtype_tip.setText(getString(R.string.payment_gangao));
                    certificate_number.getEditText().setFilters(new InputFilter[]{});
                    break;
                case 4:
                    certificate_number.requestFocus();
                    tv_idtype_tip.setText(getString(R.string.payment_other_id));
                    certificate_number.getEditText().setFilters(new InputFilter[]{});
                    break;
                default:
                    break;
            }
        }
    }

    protected void confirmToPay(int flag) {
        // 在选中CA的情况下，判断
        boolean addNewCardOnCAPayFlag = payData.isCAOpen() && !supportCa;
        // When CA is switched on but the card does not support it, payment stops with a message
        // that depends on whether the card is debit (2) or credit.
        if (addNewCardOnCAPayFlag) {
            String tips;
            if (bankcardType == 2) {
                tips = getString(R.string.payment_nosupport_ca_with_debit);
            } else {
                tips = getString(R.string.payment_nosupport_ca_with_credit);
            }
            PaymentUtil.showInfo(AddNewBankCardActivity.this, tips);
            return;
        }
        // Type 0 goes to credit card pay and 1 or 2 to quick pay; any other type does nothing.
        switch (bankcardType) {
            case 0:
                gotoCreditCardPay(flag);
                break;
            case 1:
            case 2:
                gotoQuickPay(flag);
                break;
            default:
                break;
        }
    }

    /**
     * 信用卡支付
     */
    protected void gotoCreditCardPay(int flag) {
        // Card fields must pass before anything is sent; validation also copies the entered values
        // into the fields that getCreditCardInfo reads.
        boolean validLocalResullt = validCreditCardNeedData();
        if (!validLocalResullt) {
            return;
        }
        // The save-card choice is stored in payData before envelopePayParams runs, since it reads
        // it from there.
        payData.setSaveCardHistory(isSaveCardHistory());
        // With needRCinfo the payment is finished on the risk-control screen. Otherwise the
        // request goes out with the points and the retry flag.
        if (needRCinfo) {
            startRickControlInfoPage();
        } else {
            CreditCardPayUtil.requestPay(this, envelopePayParams(), point4Pay, flag);
            PaymentCountlyUtils.sendClickSpot("newcardpaymentPage", "newcardconfirmpay");
        }
    }

    /**
     * 快捷支付
     */
    protected void gotoQuickPay(int flag) {
        boolean validLocalResullt = validQuickPayNeedData();
        // The click event is sent before validation, so failed attempts are counted too.
        PaymentCountlyUtils.sendClickSpot("newcardpaymentPage", "newcardconfirmpay");
        if (!validLocalResullt) {
            return;
        }
        // Paying needs a trade number from a successful SMS request; without one the user is told
        // to get a code first.
        if (PaymentUtil.isEmptyString(fastTradeNo)) {
            PaymentUtil.showInfo(this, getString(R.string.payment_pls_get_msgcode_first));
        } else if (payData.isHadGetMsgCode() && payData.isRequestMsgCodeCAOpen() != payData.isCAOpen()) {
            // The CA switch changed since the code was requested, so the amount no longer matches
            // and a new code is asked for.
            PaymentUtil.showInfo(this, getString(R.string.payment_pls_get_msgcode_again));
        } else {
            // Unlike the SMS request, a month of 0 is sent as "0" here; the year is null when 0 or
            // when expiry is not needed.
            String yearStr = null;
            String monthStr = "0";
            if (needExpireDate) {
                if (expireYear != 0) {
                    yearStr = String.valueOf(expireYear);
                }
                if (expireMonth != 0) {
                    monthStr = String.valueOf(expireMonth);
                }
            }
            boolean isSaveCardHistory = false;
            if (commonCardCheckBox != null) {
                isSaveCardHistory = commonCardCheckBox.isChecked();
            }
            String smsVerify = et_payment_show_msgcode.getText();
            // The points object carries payData.pointAmount and the member card number.
            Point tempPoint = new Point();
            tempPoint.point_amt = payData.pointAmount;
            tempPoint.point_member_card_no = UserClientUtil.getCardNo();
            BankCardUtil.getQuickPayRequest(this, payData.companyCode, payData.getOrderId(),
                    payData.getRemainingAmount(), payData.getNotifyUrl(),
                    payData.getTradeToken(), payData.getBizType(), payData.getTotalPrice(),
                    payData.getCaProCash(), payData.isCAOpen(), payData.caAmountFromServer, paymentProductId,
                    cardHolder, yearStr, monthStr, fastTradeNo, bankCardNumber,
                    verifyCode, getIdType(), getIdNo(), productCode, productSubCode, phoneNumber,
                    smsVerify, 0, cardCategoryId, bankcardType, isSaveCardHistory, tempPoint, payData.isSeconedCashPay,
                    payData.isSeconedCashPay, flag);
        }
    }

    protected boolean validQuickPayNeedData() {
        boolean valid = false;
        // Checks run in order: card fields, then phone, then SMS code. The first failure shows its
        // own message and stops.
        if (!validCreditCardNeedData()) {
            return valid;
        }
        if (needCardHoldersPhone) {
            String phoneStr = phoneView.getText();
            if (!validCardHoldersPhone(phoneStr)) {
                return valid;
            }
            phoneNumber = phoneStr;
        }
        String msgCode = et_payment_show_msgcode.getText();
        if (!validMsgCode(msgCode)) {
            return valid;
        }
        valid = true;
        return valid;
    }

    protected boolean validMsgCode(String msgCode) {
        boolean valid = true;
        // Only emptiness is checked here; the code itself is judged when the payment is processed.
        if (PaymentUtil.isEmptyString(msgCode)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_msg_code_empty));
            valid = false;
        }
        return valid;
    }

    protected boolean validCreditCardNeedData() {
        boolean valid = false;
        if (needCardHolders) {
            // Values are trimmed before checking, and the trimmed text is what gets stored and
            // sent.
            String holdername = cr_holder_name.getText().trim();
            boolean isRightHolderName = isInternationalCard ? validInternationalCardHolderName(holdername) : validHolderName(holdername);
            if (!isRightHolderName) {
                return valid;
            }
            cardHolder = holdername;
        }
        // The certificate number is stored in plain form; getIdNo encrypts it when a request is
        // built.
        if (needCertificateNo) {
            String ficatenumber = certificate_number.getText().trim();
            if (!validCertificateNo(ficatenumber)) {
                return valid;
            }
            idNo = ficatenumber;
        }
        // Expiry and CVV are checked only for types 0 and 1, the same types for which
        // initNewCardView inflates those sections.
        if (bankcardType == 0 || bankcardType == 1) {
            // Both the expiry text and the parsed month and year must be present; validExpireDate
            // rejects a month or year of 0.
            if (needExpireDate && !validExpireDate(common_newcreditcard_expire_time.getText().toString())) {
                return valid;
            }
            if (needCvv) {
                String verifycodeStr = cvvEdit.getText();
                if (!validVerifyCodeStr(verifycodeStr)) {
                    return valid;
                }
                verifyCode = verifycodeStr;
            }
        }
        valid = true;
        return valid;
    }

    /**
     * 信用卡(普通)持卡人姓名校验
     */
    protected boolean validHolderName(String holdername) {
        boolean valid = false;
        // Checks run in order: empty, length 2–20, blocked characters or words, then the
        // allowed-character pattern. Only the first failure's message is shown.
        if (PaymentUtil.isEmptyString(holdername)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_pl_input_holder_name));
        } else {
            int namemin = 2;
            int namemax = 20;
            int namecur = holdername.length();
            //名字长度2-20
            boolean nameconditioncur = !(namecur < namemin || namecur > namemax);
            // E.g. a one-character name fails the length check. "Li Lei" passes the length but
            // fails the final pattern, which allows only *, /, Latin letters and CJK ideographs.
            if (!nameconditioncur) {
                PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_holdername_format));
            } else if (ElongValidator
                    .checkStringWithLimitCharacter(holdername, ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)
                    || ElongValidator.checkStringWithLimitWords(holdername, getString(R.string.payment_limitwords))) {
                PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_holdername_illegal));
            } else {
                if (!ElongValidator.checkStringWithRegex(holdername, "^[*/a-zA-Z\u4e00-\u9fa5]+$")) {
                    PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_name_warning_addcreditcard));
                } else {
                    valid = true;
                }

            }
        }
        return valid;
    }

    protected boolean validCertificateNo(String ficatenumber) {
        boolean valid = false;
        // A personal ID goes through validIDInfomation. Other types go through illegalCheck with
        // the certificate-specific illegal-input message.
        if (PaymentUtil.isEmptyString(ficatenumber)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_idnum_error));
        } else if (idType == 0) {
            if (CreditCardPayUtil.validIDInfomation(AddNewBankCardActivity.this, ficatenumber)) {
                valid = true;
            }
        } else {
            if (CreditCardPayUtil.illegalCheck(AddNewBankCardActivity.this, ficatenumber, getString(R.string.payment_certificate_no_illegal))) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * After the 30-character limit, the format rule needs a slash that is neither first nor last
     * and no doubled slash. "ZHANG/SAN" passes; "ZHANGSAN", "/ZHANG" and "ZHANG//SAN" fail. The
     * name then goes through isMatchPattern.
     */
    protected boolean validInternationalCardHolderName(String holdername) {
        boolean valid = false;
        if (PaymentUtil.isEmptyString(holdername)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_pl_input_holder_name));
        } else if (holdername.length() > 30) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_rci_holdername_word_limit));
        } else if (holdername.startsWith("/") || holdername.endsWith("/") || holdername.contains("//") || (!holdername.contains("/") && (!holdername.startsWith("/") || !holdername.endsWith("/")))) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_rci_holdername_word_format));
        } else if (!RiskControlInfoUtil.isMatchPattern(20, holdername)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_rci_holdername_word_illegal));
        } else {
            valid = true;
        }
        return valid;
    }

    protected boolean validExpireDate(String expireDate) {
        boolean valid = false;
        // Empty text, or a watcher that has not yet produced both month and year, shows "choose
        // validity".
        if (PaymentUtil.isEmptyString(expireDate) || expireMonth == 0 || expireYear == 0) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_choose_validity));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * E.g. "12" shows the illegal-code message, while "123" and "1234" pass.
     */
    protected boolean validVerifyCodeStr(String verifycodeStr) {
        boolean valid = false;
        if (PaymentUtil.isEmptyString(verifycodeStr)) {
            PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_pls_input_idcode));
        } else {
            // Accepts 3 or 4 characters, matching the CVV field's length filter of 4.
            if (verifycodeStr.length() >= 3 && verifycodeStr.length() <= 4) {
                valid = true;
            } else {
                PaymentUtil.showInfo(AddNewBankCardActivity.this, getString(R.string.payment_identifying_code_liiegal));
            }
        }
        return valid;
    }

    protected PayCreditCardBean envelopePayParams() {
        // Copies order, amount, CA, points and token data from payData together with the card info
        // captured during validation.
        PayCreditCardBean payCreditCardBean = new PayCreditCardBean();
        payCreditCardBean.orderId = payData.getOrderId();
        payCreditCardBean.caAmount = payData.getCaPayAmount();
        payCreditCardBean.isSeconedCashPay = payData.isSeconedCashPay;
        payCreditCardBean.pointAmount = payData.pointAmount;
        payCreditCardBean.pointOpen = payData.pointOpen;
        payCreditCardBean.notifyUrl = payData.getNotifyUrl();
        payCreditCardBean.tradeToken = payData.getTradeToken();
        payCreditCardBean.bizType = payData.getBizType();
        payCreditCardBean.creditCardInfo = getCreditCardInfo();
        payCreditCardBean.totalPrice = payData.getTotalPrice();
        payCreditCardBean.isOpenCA = payData.isCAOpen();
        payCreditCardBean.caPayAmount = payData.getCaPayAmount();
        payCreditCardBean.pointPayAmount = payData.pointAmount;
        payCreditCardBean.productId = paymentProductId;
        payCreditCardBean.isSaveCardHistory = payData.isSaveCardHistory();
        // The service fee uses the same formula and inputs as the price shown in initNewCardView.
        payCreditCardBean.cc_customer_service_amt = RiskControlInfoUtil.getBankServicePrice(payData.getCaProCash(),
                payData.getBankServiceRate());
        return payCreditCardBean;
    }

    protected RequestCreditCardInfo getCreditCardInfo() {
        // Builds the card-type part from the verification results; Cvv and IdentityCard mirror the
        // need flags as 1 or 0.
        CreditCardType creditCardTyp = new CreditCardType();
        creditCardTyp.Id = String.valueOf(cardCategoryId);
        creditCardTyp.Name = getBankName(cardCategoryId, bankcardType);
        creditCardTyp.Cvv = needCvv ? 1 : 0;
        creditCardTyp.IdentityCard = needCertificateNo ? 1 : 0;
        creditCardTyp.ProductCode = productCode;
        creditCardTyp.ProductSubCode = productSubCode;
        RequestCreditCardInfo creditCardInfo = new RequestCreditCardInfo();
        creditCardInfo.CreditCardType = creditCardTyp;
        creditCardInfo.ElongCardNo = UserClientUtil.getCardNo();
        creditCardInfo.HolderName = cardHolder;
        // The card number stays encoded, the certificate number is encrypted by getIdNo, and
        // fields of skipped sections stay null or 0.
        creditCardInfo.CreditCardNumber = bankCardNumber;
        creditCardInfo.CertificateType = getIdType();
        creditCardInfo.CertificateNumber = getIdNo();
        creditCardInfo.VerifyCode = verifyCode;
        creditCardInfo.ExpireYear = expireYear;
        creditCardInfo.ExpireMonth = expireMonth;
        creditCardInfo.extCardInfo = new ExtCardInfo();
        return creditCardInfo;
    }

    public int getCertificateType(int certificateType) {
        switch (certificateType) {
            case 0:
                return 8001;
            case 4:
                return 8002;
            default:
                return 8003;
        }
    }


    protected String getBankName(int bankCategoryId, int bankCardType) {
        String result;
        // Type 2 reads the debit name map and every other type the credit map, both keyed by
        // category id.
        if (bankCardType == 2) {
            result = payData.getBankNamesDebit().get(bankCategoryId);
        } else {
            result = payData.getBankNamesCredit().get(bankCategoryId);
        }
        return result;
    }

    protected int getIdType() {
        // Returns the popup's certificateTypeId rather than the idType field; while nothing is
        // picked it returns 0.
        return currentSelected == null ? 0 : currentSelected.certificateTypeId;
    }

    protected String getIdNo() {
        // Returns null when no certificate number was captured; otherwise the number in encrypted
        // and encoded form.
        return !PaymentUtil.isEmptyString(idNo) ? PaymentUtil.encryptAndEncoding(idNo) : null;
    }

    protected void showNumKeyBoard() {
        // Focuses the expiry field and binds it to the number keyboard so the custom keyboard is
        // used for it.
        common_newcreditcard_expire_time.requestFocus();
        numberKeyboardBinder.registerEditText(common_newcreditcard_expire_time);
    }

    /**
     * 新卡支付第一步校验后处理从Api中读取数据
     *
     * @param newCardResponse
     */
    protected void processRCIFromNewCardValidResult(VerifyCreditCardForNewResponse newCardResponse) {
        // Only the value 1 marks an international card; this switches the holder-name hint and the
        // validator used at pay time.
        isInternationalCard = newCardResponse.getInternationalCard() == 1;
        updateRCIHolderNameView(isInternationalCard);
        // The rate is normalised into payData first because updateBankServiceRateView reads it
        // from there.
        BigDecimal serviceRate = newCardResponse.getBankServiceRate();
        processBankServiceRateData(serviceRate);//处理银行服务费率数据
        updateBankServiceRateView();
        riskControlEntity = newCardResponse.getRiskControlEntity();//risk控制实体
        // Only the value 1 turns on risk-control collection, which also logs the foreign-card page
        // open.
        needRCinfo = newCardResponse.getCollectIntercardInfo() == 1;
        if (needRCinfo) {//需要采集风控信息，则埋点标记
            PaymentCountlyUtils.sendPageOpen("exoticcardPage", getClass().getSimpleName());
        }
    }

    protected void updateRCIConfirmButton(boolean needRCinfo) {
        // Only sets text when collection is needed; otherwise the price text set by
        // initNewCardView remains.
        if (needRCinfo) {
            confirmPay.setText(R.string.payment_next_step);
        }
    }

    protected void startRickControlInfoPage() {
        // Passes the pay parameters, display data, risk-control entity and points; this screen
        // closes when the result comes back OK.
        Intent intent = new Intent(this, RCInfoValidActivity.class);
        PayCreditCardBean payCreditCardBean = envelopePayParams();
        RCIOrderCardBean rCIOrderCardBean = envelopeRCIOrderCardParams();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PayCreditCardBean", payCreditCardBean);
        bundle.putSerializable("RCIOrderCardBean", rCIOrderCardBean);
        bundle.putSerializable("RiskControlEntity", riskControlEntity);
        bundle.putSerializable("bundle_key_4_point", point4Pay);
        intent.putExtras(bundle);
        startActivityForResult(intent, ACTIVITY_RC_VALID_PAY);
        PaymentCountlyUtils.sendClickSpot("exoticcardPage", "nextstep");
    }

    protected RCIOrderCardBean envelopeRCIOrderCardParams() {
        RCIOrderCardBean rciOrderCardBean = new RCIOrderCardBean();
        rciOrderCardBean.rciPriceTag = "应付款";
        // Shows the formatted price saved by initNewCardView, so the risk-control screen shows the
        // same amount as the confirm button.
        rciOrderCardBean.rciPrice = payData.getStillNeddPayPriceStr();
        rciOrderCardBean.bankCardTypeInfo = SupportBankUtil.searchBankcardById(String.valueOf(cardCategoryId), payData.bankCardTypeInfos);
        rciOrderCardBean.bankName = getBankName(cardCategoryId, bankcardType);
        rciOrderCardBean.bankType = bankcardType == 2 ? getString(R.string.payment_debit_card) : getString(R.string.payment_credit_card);
        rciOrderCardBean.bankNumber = BankCardUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(bankCardNumber));
        return rciOrderCardBean;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the risk-control screen's OK result closes this one; other results go straight to
        // the base handling.
        if (resultCode == RESULT_OK && requestCode == ACTIVITY_RC_VALID_PAY) {//风控录入页面校验支付成功，则关闭自己finish
            setResult(RESULT_OK, null);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the expiry field from the number keyboard when the screen is no longer visible.
        numberKeyboardBinder.unregisterEditText(common_newcreditcard_expire_time);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops it from updating the button after the screen is
        // destroyed.
        if (msgCodeTimer != null) {
            msgCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the expiry keyboard binder intercepts back, super is skipped and the screen
            // stays open.
            if (numberKeyboardBinder.intercepteBackKeyDown()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t != null) {
            JSONObject result = null;
            try {
                // The raw response content is parsed once; a parse error is logged and ends
                // handling.
                result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
            } catch (JSONException e) {
                PaymentLogWriter.logException(TAG, "", e);
                return;
            }

            switch ((PaymentApi) request.getRequestOption().getHusky()) {
                // A non-empty bank list opens the popup if the user asked for it, updates payData
                // and is saved to the local cache for later calls.
                case getBankCardTypeList:
                    List<BankCardTypeInfo> bankCardTypeInfos = SupportBankUtil.processSupportBankCardResp(result);
                    if (bankCardTypeInfos != null && bankCardTypeInfos.size() > 0) {
                        if (clickShowFlag) {//点击显示的刷新
                            showPopupWindow(bankCardTypeInfos);
                        }
                        if (payData != null) {
                            payData.bankCardTypeInfos = bankCardTypeInfos;
                        }
                        SupportBankUtil.saveSupportBank(this, bankCardTypeInfos);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void getSupportBankCardReq() {
        GetBankCardTypeListReq bankCardTypeListReq = new GetBankCardTypeListReq();
        requestHttp(bankCardTypeListReq, PaymentApi.getBankCardTypeList, StringResponse.class, true);
    }

    private void processSupportBankCardResp(JSONObject result) {
        if (result != null) {
            try {
                GetBankCardTypeListResp getBankCardTypeListResp = JSONObject.parseObject(result.toString(), GetBankCardTypeListResp.class);
                if (getBankCardTypeListResp != null && !getBankCardTypeListResp.IsError) {
                    List<BankCardTypeInfo> bankCardTypeList = getBankCardTypeListResp.bankCardTypeList;
                    showPopupWindow(bankCardTypeList);
                }
            } catch (Exception e) {
                PaymentLogWriter.logException(TAG, "", e);
            }
        }
    }

    private void initCertificatePopWindow(final List<CertificateOfBank> certificateOfBanks) {
        // Entries follow the list order with null items skipped. The type with id 0 starts
        // selected and becomes currentSelected; if several have id 0, the last one wins.
        popEntities = new ArrayList<>();
        if (!PaymentUtil.isListEmpty(certificateOfBanks)) {
            for (CertificateOfBank temp : certificateOfBanks) {
                if (temp != null) {
                    WithdrawPopWindow.PopEntity popEntity = new WithdrawPopWindow.PopEntity();
                    if (temp.certificateTypeId == 0) {
                        popEntity.setSeleced(true);
                        currentSelected = temp;
                        idType = currentSelected.certificateTypeId;
                    }
                    popEntity.setItemDesc(temp.certificateTypeName);
                    popEntities.add(popEntity);
                }
            }
        }
        withdrawPopWindow = new WithdrawPopWindow(this, popEntities, new WithdrawPopWindow.OnPopSelecedListener() {

            @Override
            public void currentSelecedItem(WithdrawPopWindow.PopEntity seleced, int position) {
                // The popup position is used as the index into certificateOfBanks; the chosen type
                // updates idType and the tip text.
                if (!PaymentUtil.isListEmpty(certificateOfBanks)) {
                    currentSelected = certificateOfBanks.get(position);
                    idType = currentSelected.certificateTypeId;
                    tv_idtype_tip.setText(currentSelected.certificateTypeName);
                }
            }
        });
        withdrawPopWindow.setPopTitle("选择证件类型");
        withdrawPopWindow.setPopTitleBg(R.color.pm_color_F4F4F4);
        withdrawPopWindow.setOutsideTouchable(true);
    }

    private CertificateOfBank searchCertificateById(int id, List<CertificateOfBank> certificateOfBankList) {
        if (!PaymentUtil.isListEmpty(certificateOfBankList)) {
            for (CertificateOfBank temp : certificateOfBankList) {
                if (temp != null) {
                    if (temp.certificateTypeId == id) {
                        return temp;
                    }
                }
            }
        }
        return null;
    }
}
