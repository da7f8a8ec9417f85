/*
 * Last step of quick pay: the user enters the SMS code and confirms, or asks for a new code after
 * a 60-second countdown. initLocalData reads order, card and amount extras; initViewByLocalData
 * shows the amount due and starts the countdown through handler. getVerify resends the code
 * request and pay sends the pay request, and the replies come back through onTaskPost to
 * processTask, which stores the newest fastTradeNo, finishes with RESULT_OK after payment, or
 * offers to leave on an error. The result set here is what the previous page reads to decide
 * whether it closes too.
 */
package com.velralio.payment.paymethod.quickpay;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.R;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SmsVerifyActivity extends BaseNetActivity<IResponse<?>> {
    private EditText checkCodeView;
    /**
     * SMS code typed by the user, read when pay is clicked.
     */
    private String smsVerify;

    // 传递的参数
    private int businessType; // 业务类型
    private String orderId; // 业务单号
    private double totalPrice; // 订单总价
    private String productCode; // 产品代码
    private String productSubCode; // 产品子代码

    private long cardHistoryId;
    private int bankCardType; // 银行卡类型1:信用卡 2:储蓄卡
    private String bankCardNo; // 银行卡号（已加密）
    private String cardHolder; // 持卡人姓名
    private String phoneNumber; // 手机号
    private String verifyCode; // cvv

    private int idType; // 证件类型
    private String idNo; // 证件号

    private boolean isOpenCA;
    private double caAmount;
    private double caPayAmount;
    private String notifyUrl;
    private String tradeToken;

    /**
     * Trade number from the last SMS code request; replaced by each resent code's reply and sent
     * with the pay request.
     */
    private String fastTradeNo;


    private View payBtn;
    private View clearBtn;
    private AndroidLWavesTextView getCheckCodeBtn;
    /**
     * Seconds left in the resend countdown; handler counts it down from 60 and resets it to
     * SIXTY_SECOND when it reaches zero.
     */
    int time = 60;
    private int productId;

    private boolean isCreditCard;  // 是否是信用卡
    private int expireYear;
    private int expireMonth;

    private final static int JSONTASK_GET_SMS_CODE = 1;
    private final static int JSONTASK_QUICK_PAY = 2;
    private final static int SIXTY_SECOND = 60;
    private String cardCategoryId;

    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to true when absent; when false the expiry year is never sent.
        isCreditCard = intent.getBooleanExtra("isCreditCard", true);
        businessType = intent.getIntExtra("bizType", -1);
        orderId = intent.getStringExtra("orderId");
        totalPrice = intent.getDoubleExtra("totalPrice", 0.0);
        productCode = intent.getStringExtra("productCode");
        productSubCode = intent.getStringExtra("productSubCode");
        cardHistoryId = intent.getLongExtra("cardHistoryId", 0);

        bankCardType = intent.getIntExtra("bankCardType", 0);
        bankCardNo = intent.getStringExtra("bankCardNo");
        cardHolder = intent.getStringExtra("cardHolder");
        phoneNumber = intent.getStringExtra("phoneNumber");
        verifyCode = intent.getStringExtra("verifyCode");

        idType = intent.getIntExtra("idType", 0);
        idNo = intent.getStringExtra("idNo");
        fastTradeNo = intent.getStringExtra("fastTradeNo");
        caPayAmount = intent.getDoubleExtra("caPayAmount", 0.0);
        caAmount = intent.getDoubleExtra("caAmount", 0.0);

        notifyUrl = intent.getStringExtra("notifyUrl");
        tradeToken = intent.getStringExtra("tradeToken");
        isOpenCA = intent.getBooleanExtra("isOpenCA", false);

        productId = intent.getIntExtra("productId", 0);
        // The saved-card page passes its card along instead of expireYear and expireMonth extras.
        CreditCardInfo card = (CreditCardInfo) intent.getSerializableExtra("quickpay_selected_card_info");
        // An explicit expireYear extra wins; without one the year comes from the serialized card,
        // and it is 0 if there is neither.
        expireYear = intent.getIntExtra("expireYear", card != null ? card.ExpireYear : 0);
        expireMonth = intent.getIntExtra("expireMonth", card != null ? card.ExpireMonth : 0);
        // Read as a string and converted with Integer.valueOf in pay, so it must hold a decimal
        // number by then.
        cardCategoryId = intent.getStringExtra("categoryId");
    }

    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();
        setHeader(getString(R.string.payment_pay_verify));

        payBtn = findViewById(R.id.btn_pay);
        payBtn.setOnClickListener(this);
        // Pay stays disabled until textWatcher sees a non-empty code.
        payBtn.setEnabled(false);
        clearBtn = findViewById(R.id.btn_cleartxt);
        clearBtn.setOnClickListener(this);
        checkCodeView = (EditText) findViewById(R.id.verity_txt);
        checkCodeView.addTextChangedListener(textWatcher);
        getCheckCodeBtn = (AndroidLWavesTextView) findViewById(R.id.btn_getvercode);
        getCheckCodeBtn.setOnClickListener(this);


        TextView totalPriceTv = (TextView) findViewById(R.id.total_price);
        // Amount due is totalPrice minus caPayAmount, or minus caAmount when isOpenCA is set; for
        // example totalPrice 300 with caAmount 50 and CA on gives 250 before formatting.
        String dobleTotalPrice = PaymentUtil.doubleFormat(totalPrice - caPayAmount);
        String totalPriceStr = getPriceString(dobleTotalPrice, "RMB");

        if (isOpenCA) {
            String doubleCaPayAmount = PaymentUtil.doubleFormat(totalPrice - caAmount);
            totalPriceStr = getPriceString(doubleCaPayAmount, "RMB");
        }
        totalPriceTv.setText(totalPriceStr);
        // A code was already requested by the previous page, so the resend button starts disabled
        // and the countdown begins right away.
        getCheckCodeBtn.setEnabled(false);
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.payment_quick_pay_smsverify);

        PaymentCountlyUtils.sendPageOpen("identifyingcode", getClass().getSimpleName());
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (isWindowLocked() || v == null) {
            return;
        }

        // Clicks are dropped while the window is locked; the clear button empties the code field,
        // which also makes textWatcher disable pay.
        if (v.getId() == R.id.btn_pay) {
            pay();
        } else if (v.getId() == R.id.btn_cleartxt) {
            checkCodeView.setText("");
        } else if (v.getId() == R.id.btn_getvercode) {
            getVerify();
        } else {
            super.onClick(v);
        }
    }


    public void getVerify() {
        PaymentCountlyUtils.sendClickSpot("identifyingcode", "repeatcodeget");
        // Checks for an active network first, so when offline no request is made and the countdown
        // is not restarted.
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            PaymentUtil.showToast(SmsVerifyActivity.this, R.string.payment_network_error, true);
            return;
        }

        String expireYearStr = null;
        // The year is sent only for credit cards with a non-zero year; otherwise null.
        if (isCreditCard && expireYear != 0) {
            expireYearStr = String.valueOf(expireYear);
        }

        // Same request as the previous page sends; its reply updates fastTradeNo in processTask.
        QuickPayRequstUtil.getQuickPayGetMsgRequest(this, String.valueOf(businessType),
                tradeToken, orderId, totalPrice, productCode, productSubCode,
                UserClientUtil.getCardNo(), cardHistoryId, bankCardType, bankCardNo,
                cardHolder, expireYearStr, String.valueOf(expireMonth),
                phoneNumber, verifyCode, idType, idNo,
                isOpenCA, caAmount, caPayAmount);

        // 获取验证码60s内只能发送一次
        getCheckCodeBtn.setEnabled(false);
        // The reply is not awaited: the countdown restarts as soon as the request is sent.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> result) {
        processTask(task, result);
        super.onTaskPost(task, result);
    }

    protected void processTask(ElongRequest task, IResponse<?> result) {
        if (task == null || result == null) {
            return;
        }
        Class<?> c = task.getRequestOption().getHusky().getClass();
        if (!c.equals(PaymentApi.class)) {
            return;
        }
        // Any PaymentApi reply with IsError set opens the error dialog, whatever request it
        // answers, and the switch below is skipped.
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getBooleanValue("IsError")) {
            String errorMessage = json.getString("ErrorMessage");
            showChoseJumpDialog(PaymentUtil.isEmptyString(errorMessage) ? "未知错误" : errorMessage);
            return;
        }

        PaymentApi internation = (PaymentApi) task.getRequestOption().getHusky();
        switch (internation) {
            case quickpay_getmsgcode:
                // Keeps the latest trade number so pay goes with the code that was sent last.
                fastTradeNo = json.getString("fastTradeNo");
                break;
            case quickpay_pay:
                // RESULT_OK with no data makes the previous page pass the result on and close as
                // well.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    private void showChoseJumpDialog(final String errorMessage) {
        // onHttpErrorConfirm cancels without data, so the previous page closes as well;
        // onHttpContinue leaves the user on this page.
        PaymentUtil.showInfo(SmsVerifyActivity.this, errorMessage, getString(R.string.payment_chose_other_paymethod), getString(R.string.payment_goon_pay), new IHttpErrorConfirmListener() {
            @Override
            public void onHttpErrorConfirm(ElongRequest mythis) {
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onHttpContinue(ElongRequest mythis) {
            }
        });
    }

    private void pay() {
        PaymentCountlyUtils.sendClickSpot("identifyingcode", "confirmbutton");
        // An empty code only shows a toast; textWatcher normally keeps pay disabled in that case
        // anyway.
        smsVerify = checkCodeView.getText().toString();
        if (PaymentUtil.isEmptyString(smsVerify)) {
            Toast.makeText(this, getString(R.string.payment_msg_code_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        String expireYearStr = null;
        if (isCreditCard && expireYear != 0) {
            expireYearStr = String.valueOf(expireYear);
        }

        // Sends the pay request with the typed code, the latest fastTradeNo and the CVV passed in;
        // success is handled in processTask.
        QuickPayRequstUtil.getQuickPayRequest(this, orderId, caAmount, notifyUrl, tradeToken
                , businessType, totalPrice, isOpenCA
                , caPayAmount, productId, cardHolder, expireYearStr
                , String.valueOf(expireMonth), fastTradeNo, bankCardNo, verifyCode
                , idType, idNo, productCode, productSubCode, phoneNumber, smsVerify
                , cardHistoryId, Integer.valueOf(cardCategoryId), bankCardType);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Pay and the clear button follow whether the code field has any text.
            if (s == null || s.length() == 0) {
                clearBtn.setVisibility(View.GONE);
                payBtn.setEnabled(false);
            } else {
                payBtn.setEnabled(true);
                clearBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the countdown once the activity is finishing so no more ticks are posted.
            if (isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }
            // Each tick shows the seconds left, decrements and posts the next tick one second
            // later; from 60 this shows 60 down to 1, then resets to 60 and re-enables the button.
            if (time > 0) {
                SpannableString ss = new SpannableString(time + "s重新获取");
                getCheckCodeBtn.setText(ss);
                time--;
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                time = SIXTY_SECOND;
                getCheckCodeBtn.setEnabled(true);
                getCheckCodeBtn.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending countdown ticks so none run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void back() {
        PaymentCountlyUtils.sendPageBack("quickpaymentpay");
        Intent data = new Intent();
        // RESULT_BACK marks a back press, so the previous page's onActivityResult keeps that page
        // open instead of closing it.
        data.putExtra("RESULT_BACK", true);
        setResult(RESULT_CANCELED, data);
        super.back();
    }

}
