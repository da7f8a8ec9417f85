/*
 * Runs a two-layer Tong Tong Bao payment dialog. The first layer shows the amount due, which is
 * the cash amount minus any deductible fund, and takes a password that the pay button passes to
 * CashPayUtil.verifyCAPwdNew along with the charge token. Outside code then calls verifyCashPwd,
 * which needs a mobile number set through setMobileNo, to hide the first layer, show the SMS layer
 * with the masked number and start a 60-second resend countdown. The SMS pay button stores the
 * code in the shared PaymentDataBus and calls its thirdPayFacade.pay. The resend button sends an
 * SMS request through the hosting activity.
 */
package com.velralio.payment.paymethod.tongtongbao;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.PaySmsValidCodeRequest;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.cashpay.CashPayUtil;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 同同宝支付界面
 */

public class TongTongBaoPayDialog extends Dialog implements View.OnClickListener {
    private View layout_2;
    private ImageView closeImg;//关闭按钮1
    private ImageView closeImg2;//关闭按钮2
    private LinearLayout payPopLayout;//输入密码的pop层
    private LinearLayout sendMobileLayout;//发送验证
    private TextView payPhoneTv;//手机验证
    private EditText tongtongBaoPwdEdt;//同同宝支付密码
    private EditText smsEdt;//短信验证码
    private TextView tongtongBaoBtn;
    private TextView tongtongBaoBtn2;
    private TextView sendSmsTv;//点击请求短信验证
    private TextView totalPriceTv;//总金额
    private TextView travelPriceTv;//旅游基金
    private Context context;
    private TimeCount timeCount;// 防止重复发送验证码
    /**
     * This field is static, so every instance shares it; each tick overwrites it and the end of
     * the countdown resets it to 0.
     */
    public static long TIMES_REMAIN = 0;// 倒计时剩余的时间
    /**
     * The countdown runs for 60 seconds and ticks once per second, which gives the 60…1 seconds
     * shown on the resend button.
     */
    public static final long MILLIS_IN_FUTURE = 60000L;
    public static final long COUNT_DOWN_INTERVAL = 1000L;
    private AbsPaymentCounterActivity absPaymentCounterActivity;
    private PaymentDataBus paymentDataBus;
    private PaymentSortInfo paymentSortInfo;
    /**
     * This must be set before verifyCashPwd runs; otherwise the masked number is empty and the
     * user is asked to bind a phone instead.
     */
    private String mobileNo;
    protected double totalPrice;
    protected double travelPrice;

    /**
     * This token is sent with the entered password when the pay button is pressed.
     */
    private String chargeToken;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    //初始化界面
    public TongTongBaoPayDialog(Context context, AbsPaymentCounterActivity absPaymentCounterActivity, PaymentDataBus paymentDataBus, PaymentSortInfo paymentSortInfo, String chargeToken) {
        super(context);
        this.context = context;
        this.paymentDataBus = paymentDataBus;
        this.paymentSortInfo = paymentSortInfo;
        this.absPaymentCounterActivity = absPaymentCounterActivity;
        this.chargeToken = chargeToken;
        // The constructor builds the views and fills in the amounts, so every view field is
        // non-null once construction ends.
        initData();
    }

    //初始化数据
    protected void initData() {
        //初始化界面
        initView();
        //设置旅游基金的价格
        travelPrice = paymentSortInfo.getDeductibleAmount();
        // The deductible fund line appears only for a positive amount; zero or a negative amount
        // hides it completely.
        if (travelPrice > 0) {
            travelPriceTv.setText(context.getString(R.string.payment_tong_tong_bao_travel_pay) +
                    MathUtils.doubleFormat(travelPrice));
            travelPriceTv.setVisibility(View.VISIBLE);
        } else {
            travelPriceTv.setVisibility(View.GONE);
        }

        //总金额
        totalPrice = paymentDataBus.getCaProCash();
        totalPriceTv.setText("\uffe5\t" + MathUtils.doubleFormat(travelPrice > 0 ?
                (paymentDataBus.getCaProCash() - travelPrice) : paymentDataBus.getCaProCash()));
    }

    //初始化view
    protected void initView() {
        Window window = getWindow();
        // The no-title feature has to be requested before setContentView further down.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources()
                .getColor(android.R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        LayoutInflater inflater = LayoutInflater.from(context);
        layout_2 = inflater.inflate(R.layout.pm_payment_tong_tong_bao_pay_dialog, null);
        setContentView(layout_2);
        // The dialog cannot be cancelled, so only the two close icons or outside code can dismiss
        // it.
        setCancelable(false);
        //第一层弹窗
        closeImg = (ImageView) layout_2.findViewById(R.id.tong_tong_bao_pwd_close_icon_iv);
        totalPriceTv = (TextView) layout_2.findViewById(R.id.tong_tong_bao_pay_amount_totalprice_tv);
        travelPriceTv = (TextView) layout_2.findViewById(R.id.tong_tong_bao_pay_travel_fund);
        tongtongBaoPwdEdt = (EditText) layout_2.findViewById(R.id.tong_tong_bao_pwd);
        tongtongBaoBtn = (TextView) layout_2.findViewById(R.id.tong_tong_bao_pay_button);
        payPopLayout = (LinearLayout) layout_2.findViewById(R.id.tong_tong_bao_pay_pop_layout);
        // Both layers are sized to 11/15 of the screen width, the same as in the password-setting
        // dialog.
        setViewWidth(payPopLayout);
        //第二层弹窗
        sendMobileLayout = (LinearLayout) layout_2.findViewById(R.id.tong_tong_bao_send_mobile_pop_layout);
        setViewWidth(sendMobileLayout);
        closeImg2 = (ImageView) layout_2.findViewById(R.id.tong_tong_bao_pwd_close_icon_iv2);
        payPhoneTv = (TextView) layout_2.findViewById(R.id.tong_tong_bao_pay_phone_tv);
        smsEdt = (EditText) layout_2.findViewById(R.id.tong_tong_bao_sms_edt);
        sendSmsTv = (TextView) layout_2.findViewById(R.id.tong_tong_bao_send_sms_tv);
        tongtongBaoBtn2 = (TextView) layout_2.findViewById(R.id.tong_tong_bao_pay_button2);

        sendSmsTv.setOnClickListener(this);
        tongtongBaoBtn2.setOnClickListener(this);
        tongtongBaoBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        closeImg2.setOnClickListener(this);

        //输入密码
        tongtongBaoPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框中有内容时启用支付按钮
                if (!PaymentUtil.isEmptyString(tongtongBaoPwdEdt.getText().toString().trim()) & tongtongBaoPwdEdt.getText().toString().length()>=1) {
                    tongtongBaoBtn.setEnabled(true);
                    tongtongBaoBtn.setBackgroundResource(R.drawable.payment_btn_common_red_bg);
                }else {
                    tongtongBaoBtn.setEnabled(false);
                    tongtongBaoBtn.setBackgroundResource(R.color.pm_payment_common_orange_half);
                }
            }
        });

        //短信验证码
        smsEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框中有内容时启用支付按钮
                if (!PaymentUtil.isEmptyString(smsEdt.getText().toString().trim()) & smsEdt.getText().toString().length()>=1) {
                    tongtongBaoBtn2.setEnabled(true);
                    tongtongBaoBtn2.setBackgroundResource(R.drawable.payment_btn_common_red_bg);
                }else {
                    tongtongBaoBtn2.setEnabled(false);
                    tongtongBaoBtn2.setBackgroundResource(R.color.pm_payment_common_orange_half);
                }
            }
        });

        // Raises the keyboard on the password field, passing 500 as the delay, so the first layer
        // opens ready for typing.
        PaymentUtil.showInputKeyboard(absPaymentCounterActivity, tongtongBaoPwdEdt, 500);
    }

    //设置view的宽度
    private void setViewWidth(LinearLayout linearLayout) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = (int) (dm.widthPixels / 15.0 * 11.0);
        linearLayout.setLayoutParams(layoutParams);
    }

    //切换到短信验证层
    public void verifyCashPwd() {
        // An empty string here means mobileNo is unset or too short to mask; in that case the
        // layers stay as they are and a bind-phone prompt appears.
        if (!PaymentUtil.isEmptyString(getMobileVerification())) {
            PaymentUtil.hideSoftKeyboard(absPaymentCounterActivity);
            payPhoneTv.setText(context.getString(R.string.payment_tong_tong_bao_way) + getMobileVerification() + context.getString(R.string.payment_tong_tong_bao_way_send_sms));
            payPopLayout.setVisibility(View.GONE);
            sendMobileLayout.setVisibility(View.VISIBLE);
            //获取焦点
            smsEdt.setFocusable(true);
            smsEdt.setFocusableInTouchMode(true);
            smsEdt.requestFocus();
            PaymentUtil.showInputKeyboard(absPaymentCounterActivity, smsEdt, 500);
            // Switching layers starts the countdown right away, so the resend button stays
            // disabled for the first 60 seconds.
            payPwdNoProblem();
        } else {
            PaymentUtil.showInfo(context, context.getString(R.string.payment_tong_tong_bao_please_bind_phone_no));
        }
    }


    /**
     * 获取要验证的手机号码(中间四位以*遮挡)
     */
    private String getMobileVerification() {
        try {
            if (!PaymentUtil.isEmptyString(mobileNo)) {
                String phoneNo = mobileNo;
                if (!PaymentUtil.isEmptyString(phoneNo)) {
                    StringBuffer sb = new StringBuffer();
                    // The first three and last four digits are kept; for example, 13812345678
                    // becomes 138****5678. A number shorter than four characters throws, the catch
                    // swallows it, and "" is returned.
                    sb.append(phoneNo.substring(0, 3) + "****" + phoneNo.substring(phoneNo.length() - 4, phoneNo.length()));
                    return sb.toString();
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 开始倒计时,并禁用获取短信验证码按钮
     */
    private void payPwdNoProblem() {
        // The timer is created on the first switch and reused on later calls.
        if (PaymentUtil.isEmptyString(timeCount)) {
            timeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        }
        timeCount.start();
        sendSmsTv.setTextColor(context.getResources().getColor(R.color.pm_color_888888));
        sendSmsTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tong_tong_bao_pwd_close_icon_iv || i == R.id.tong_tong_bao_pwd_close_icon_iv2) {
            dismiss();
        } else if (i == R.id.tong_tong_bao_pay_button) {
            //校验密码
            CashPayUtil.verifyCAPwdNew(absPaymentCounterActivity, tongtongBaoPwdEdt.getText().toString().trim(),
                    chargeToken);

        } else if (i == R.id.tong_tong_bao_pay_button2) {//带短信验证码支付
            // The SMS code is stored untrimmed, unlike the password, and pay reads it from the
            // shared data bus.
            paymentDataBus.setSmsCode(smsEdt.getText().toString());
            paymentDataBus.thirdPayFacade.pay(paymentDataBus, paymentSortInfo);

        } else if (i == R.id.tong_tong_bao_send_sms_tv) {
            // This only sends the request; the countdown is not restarted on this path.
            paySmsValidCode(absPaymentCounterActivity);

        }
    }


    /**
     * 重新获取短信验证码
     */
    public void paySmsValidCode(BaseNetActivity<IResponse<?>> act) {
        try {
            PaySmsValidCodeRequest paySmsValidCodeRequest = new PaySmsValidCodeRequest();
            // The request carries the trade token, business type and order id from the shared data
            // bus.
            paySmsValidCodeRequest.setTrade_no(paymentDataBus.getTradeToken());
            paySmsValidCodeRequest.setBusiness_type(String.valueOf(paymentDataBus.getBizType()));
            paySmsValidCodeRequest.setOrder_id(paymentDataBus.getOrderId());
            act.requestHttp(paySmsValidCodeRequest, PaymentApi.getPaySmsValidCode, StringResponse.class, false);
        } catch (JSONException e) {
            PaymentLogWriter.logException("sendPaySmsValidCode", "", e);
        }
    }


    // 短信验证码倒计时,结束后可重新获取
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the remaining time is cleared and the resend button returns
            // to its blue, enabled state.
            TIMES_REMAIN = 0;
            if (!PaymentUtil.isEmptyString(sendSmsTv)) {
                sendSmsTv.setText(R.string.payment_tong_tong_bao_get_sms);
                sendSmsTv.setTextColor(context.getResources().getColor(R.color.pm_color_4499ff));
                sendSmsTv.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!PaymentUtil.isEmptyString(sendSmsTv)) {
                // Whole seconds are shown by integer division; for example, 45300 ms displays as
                // 45 followed by the resend suffix.
                String timeLeftStr = millisUntilFinished / 1000 + context.getResources().getString(R.string.payment_tong_tong_bao_again_send);
                sendSmsTv.setText(timeLeftStr);
                TIMES_REMAIN = millisUntilFinished;
            }
        }
    }
}
