/*
 * Second step of quick pay with a saved card: it shows the bank, the masked card number and the
 * masked saved phone, collects an optional new phone and, when required, the CVV, then asks the
 * server to send an SMS code. initLocalData reads the card and order extras. gotoPay validates the
 * input and sends the quickpay_getmsgcode request, whose reply reaches processTask through
 * onTaskPost. On success the incoming intent is reused to open SmsVerifyActivity, and that page's
 * result decides in onActivityResult whether this page closes too.
 */
package com.velralio.payment.paymethod.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.R;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class QuickPayVerifyActivity extends BaseNetActivity<IResponse<?>> {
    /**
     * Request code for SmsVerifyActivity; onActivityResult compares against the literal 1, which
     * equals this value, so both must change together.
     */
    private static final int ACTIVITY_RESULT_BACK = 1;
    public static final int JSONTASK_GET_SMS_CODE = 1;
    /**
     * Launching intent, kept so gotoSmsVerify can reuse it: the extras this page received, such as
     * tradeToken, bizType, totalPrice and the CA amounts, stay on it for the SMS page.
     */
    private Intent intent;
    private CreditCardInfo creditCardInfo;
    private CustomRelativeLayout cvv;
    private CustomRelativeLayout phone;
    private boolean needVerifyCode;
    private int bizType;
    private String tradeNo;
    private String orderId;
    private double totalPrice;

    /**
     * Both are read from the input fields by isVerifyPass, then sent with the SMS request and
     * passed to the SMS page.
     */
    private String verifyCode;
    private String phoneNumber;
    private double caPayAmount;
    private double caAmount;
    private boolean isOpenCA;
    /**
     * Mobile number saved on the card; used for the masked hint and as the phone when the field is
     * left blank.
     */
    private String historypHoneNumber;

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> result) {
        processTask(task, result);
        super.onTaskPost(task, result);
    }

    /**
     * 获取短信验证码 JSONTASK_GET_SMS_CODE
     *
     * @param task
     * @param result
     */
    protected void processTask(ElongRequest task, IResponse<?> result) {
        if (task == null || result == null) {
            return;
        }
        Class<?> c = task.getRequestOption().getHusky().getClass();
        if (!c.equals(PaymentApi.class)) {
            return;
        }

        if (checkResponseIsError(result.toString())) {
            return;
        }

        JSONObject json = JSON.parseObject(result.toString());

        PaymentApi internation = (PaymentApi) task.getRequestOption().getHusky();
        switch (internation) {
            case quickpay_getmsgcode:
                // The server's fastTradeNo is handed to the SMS page, which sends it with the pay
                // request.
                gotoSmsVerify(json.getString("fastTradeNo"));
                break;
            default:
                break;
        }
    }

    /**
     * 去短信验证码页面
     *
     * @param fastTradeNo
     */
    private void gotoSmsVerify(String fastTradeNo) {
        // Retargets the original intent instead of building a new one, so the serialized card
        // stays attached; the SMS page falls back to that card for the expiry year, which is not
        // put here.
        intent.setClass(QuickPayVerifyActivity.this, SmsVerifyActivity.class);
        intent.putExtra("bankCardType", creditCardInfo.BankCardType);
        intent.putExtra("bankCardNo", creditCardInfo.CreditCardNumber);
        intent.putExtra("cardHolder", creditCardInfo.HolderName);
        intent.putExtra("idType", creditCardInfo.CertificateType);
        intent.putExtra("idNo", creditCardInfo.CertificateNumber);
        intent.putExtra("expireMonth", creditCardInfo.ExpireMonth);
        intent.putExtra("productCode", creditCardInfo.CreditCardType.ProductCode);
        intent.putExtra("productSubCode", creditCardInfo.CreditCardType.ProductSubCode);
        intent.putExtra("verifyCode", PaymentUtil.isEmptyString(verifyCode) ? null : verifyCode);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("fastTradeNo", fastTradeNo);
        intent.putExtra("categoryId", creditCardInfo.CreditCardType.Id);
        intent.putExtra("cardHistoryId", creditCardInfo.Id);
        startActivityForResult(intent, ACTIVITY_RESULT_BACK);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        intent = getIntent();
        // The card extra must be present: its Mobile field is read below and its fields are used
        // throughout the page.
        creditCardInfo = (CreditCardInfo) intent.getSerializableExtra("quickpay_selected_card_info");
        needVerifyCode = intent.getBooleanExtra("needVerifyCode", true);
        bizType = intent.getIntExtra("bizType", -1);
        tradeNo = intent.getStringExtra("tradeToken");
        orderId = intent.getStringExtra("orderId");
        totalPrice = intent.getDoubleExtra("totalPrice", 0.0);
        isOpenCA = intent.getBooleanExtra("isOpenCA", false);
        caPayAmount = intent.getDoubleExtra("caPayAmount", 0.0);
        caAmount = intent.getDoubleExtra("caAmount", 0.0);
        historypHoneNumber = creditCardInfo.Mobile;
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.payment_quick_verify);

        PaymentCountlyUtils.sendPageOpen("quickpaymentpay", getClass().getSimpleName());
    }


    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();

        setHeader(getString(R.string.payment_quick_repay_title));

        initCvv();
        phone = (CustomRelativeLayout) findViewById(R.id.payment_quick_repay_phone);

        findViewById(R.id.payment_quick_repay_pay).setOnClickListener(this);

        // 显示卡信息
        String cardName = creditCardInfo.CreditCardType.Name;
        // 银行卡类型名称
        if (creditCardInfo.BankCardType == 1) {
            // BankCardType 1 adds a credit-card label and 2 a debit-card label; any other value
            // leaves the bank name unchanged, and the labelled name also picks the bank icon.
            cardName = cardName + "（信用卡）";
        } else if (creditCardInfo.BankCardType == 2) {
            cardName = cardName + "（储蓄卡）";
        }

        ((TextView) findViewById(R.id.bank_name)).setText(cardName);
        // 卡号
        String decrypteCardNo = PaymentUtil.showMarkStr(PaymentUtil
                .decodingAndDecrypt(creditCardInfo.CreditCardNumber));
        ((TextView) findViewById(R.id.card_num)).setText(decrypteCardNo);
        // 设置卡类型图片
        CreditCardPayUtil.setBankIcon((ImageView) findViewById(R.id.bank_icon), cardName);

        // No hint for a missing number or one of seven characters or fewer, since masking indices
        // 3 to 6 would leave nothing visible after them.
        if (PaymentUtil.isEmptyString(historypHoneNumber) || historypHoneNumber.length() <= 7) {
            return;
        }
        // Keeps the first three characters and everything from index 7 on, masking indices 3 to 6;
        // for example 12345678901 becomes 123****8901.
        StringBuilder builder = new StringBuilder();
        char[] numbers = historypHoneNumber.toCharArray();
        for (int i = 0; i < numbers.length; i++) {
            if (i > 2 && i < 7) {
                builder.append('*');
            } else {
                builder.append(numbers[i]);
            }
        }
        phone.setHint(builder.toString() + "（未更换可不填）");
    }

    private void initCvv() {
        cvv = (CustomRelativeLayout) findViewById(R.id.payment_quick_repay_cvv);
        if (!needVerifyCode) {
            return;
        }
        findViewById(R.id.verifycode_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.verifycode_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (isWindowLocked() || v == null) {
            return;
        }

        if (v.getId() == R.id.payment_quick_repay_pay) {
            gotoPay();
        } else {
            super.onClick(v);
        }
    }

    private boolean isVerifyPass() {
        verifyCode = cvv.getText().toString();
        phoneNumber = phone.getText().toString();

        // A blank phone field falls back to the saved mobile, so the user only types a number when
        // it changed.
        if (historypHoneNumber != null && historypHoneNumber.length() > 0 && phoneNumber.length() == 0) {
            phoneNumber = historypHoneNumber;
        }
        // The CVV is checked first, and only when needVerifyCode is set; then the phone must pass
        // PaymentUtil.isPhoneNo. Each failure shows its own message and returns false.
        if (needVerifyCode && PaymentUtil.isEmptyString(verifyCode)) {
            PaymentUtil.showToast(QuickPayVerifyActivity.this, "cvv不能为空", true);
        } else if (PaymentUtil.isPhoneNo(phoneNumber)) {
            return true;
        } else {
            PaymentUtil.showInfo(QuickPayVerifyActivity.this, getString(R.string.payment_tel_warning));
        }
        return false;
    }

    /**
     * 点击支付
     */
    private void gotoPay() {
        PaymentCountlyUtils.sendClickSpot("quickpaymentpay", "codeget");
        if (!isVerifyPass()) {
            return;
        }

        // An expiry year of 0 is treated as unset and sent as null.
        String expireYear = (creditCardInfo.ExpireYear == 0) ? null : String.valueOf(creditCardInfo.ExpireYear);

        // Nothing is returned here; the reply arrives in onTaskPost, where processTask opens the
        // SMS page.
        QuickPayRequstUtil.getQuickPayGetMsgRequest(this,
                String.valueOf(bizType),
                tradeNo,
                orderId,
                totalPrice,
                creditCardInfo.CreditCardType.ProductCode,
                creditCardInfo.CreditCardType.ProductSubCode,
                UserClientUtil.getCardNo(),
                creditCardInfo.Id,
                creditCardInfo.BankCardType,
                creditCardInfo.CreditCardNumber,
                creditCardInfo.HolderName,
                expireYear,
                String.valueOf(creditCardInfo.ExpireMonth),
                phoneNumber,
                verifyCode,
                creditCardInfo.CertificateType,
                creditCardInfo.CertificateNumber,
                isOpenCA,
                caAmount,
                caPayAmount);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result code on and closes unless the SMS page was left with back, which sets
        // RESULT_BACK; success or choosing another pay method there returns no data, so this page
        // finishes.
        if (requestCode == 1 && (data == null || !data.getBooleanExtra("RESULT_BACK", false))) {
            //用户点击“确认支付”。
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void back() {
        PaymentCountlyUtils.sendPageBack("quickpayment");
        // RESULT_BACK marks the cancel as a back press, the same flag this page checks on the SMS
        // page's result.
        Intent data = new Intent();
        data.putExtra("RESULT_BACK", true);
        setResult(RESULT_CANCELED, data);
        super.back();
    }
}
