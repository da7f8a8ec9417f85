/*
 * Bottom dialog for paying with Air China mileage, verified by an SMS code. The SMS link and the
 * pay button each build a request from PaymentDataBus and the current member card, then send it
 * through the host counter activity's requestHttp. EditInputLayout enables the pay button only
 * while its input reports success. getPaySmsValidCode (which starts a 60-second resend countdown),
 * mileagePayOut and clearSmsCode are public follow-ups for after those requests complete. The
 * close icon and the back key report onfail, and mileagePayOut reports onSuccess; each then
 * dismisses the dialog.
 */
package com.velralio.payment.paymethod.camileage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.customview.EditInputLayout;
import com.velralio.payment.entity.AirChinaPayOutRequest;
import com.velralio.payment.entity.AirChinaSmsRequest;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 中航里程弹层
 */
public class AirChinaMileagePayDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * The resend countdown lasts 60000 ms (60 s) and ticks every 1000 ms.
     */
    public static final long MILLIS_IN_FUTURE = 60000;
    public static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Static, so the value is shared by every instance. It holds the milliseconds left at the last
     * tick and is reset to 0 when the countdown finishes.
     */
    public static long TIMES_REMAIN = 0;
    /**
     * Time of the last accepted click, in SystemClock.elapsedRealtime milliseconds.
     */
    protected long mLastOnClickTime = 0;
    protected double totalPrice;
    private View layout_2;
    private TextView tongtongBaoBtn2, payPhoneTv, sendSmsTv;
    private EditInputLayout editInputLayout;
    private ImageView closeImg2;
    private TimeCount timeCount;
    private LinearLayout sendMobileLayout;
    private AbsPaymentCounterActivity absPaymentCounterActivity;
    private PaymentDataBus paymentDataBus;
    private AirChinaPaySuccess airChinaPaySuccess;

    public AirChinaMileagePayDialog(Context context, AbsPaymentCounterActivity absPaymentCounterActivity,
                                    PaymentDataBus paymentDataBus, AirChinaPaySuccess airChinaPaySuccess) {
        super(context);
        this.context = context;
        this.absPaymentCounterActivity = absPaymentCounterActivity;
        this.paymentDataBus = paymentDataBus;
        this.airChinaPaySuccess = airChinaPaySuccess;
        // The view setup runs in the constructor so that requestFeature happens before any content
        // is set, as Window requires.
        initData();
    }

    protected void initData() {
        initView();
    }

    protected void initView() {
        Window window = getWindow();
        // This must come before setContentView, otherwise the window rejects the feature request.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's own drawing visible, and the
        // width is stretched to the full screen.
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        LayoutInflater inflater = LayoutInflater.from(context);
        layout_2 = inflater.inflate(R.layout.pm_payment_air_china_pay_dialog, null);
        setContentView(layout_2);
        // Outside touches don't dismiss the dialog; the back key and the close icon, which call
        // onfail, close it.
        setCancelable(false);
        editInputLayout = (EditInputLayout) layout_2.findViewById(R.id.edit_input_layout);
        // Input state drives the pay button: success enables it with the red background, and fail
        // disables it with the inactive background.
        editInputLayout.setInputPWdInterface(new EditInputLayout.InputPwdInterface() {
            @Override
            public void success() {

                tongtongBaoBtn2.setEnabled(true);
                tongtongBaoBtn2.setBackgroundResource(R.drawable.payment_btn_common_red_bg);
            }

            @Override
            public void fail() {
                tongtongBaoBtn2.setEnabled(false);
                tongtongBaoBtn2.setBackgroundResource(R.drawable.payment_btn_common_red_false_bg);

            }
        });
        sendMobileLayout = (LinearLayout) layout_2.findViewById(R.id.tong_tong_bao_send_mobile_pop_layout);
        setViewWidth(sendMobileLayout);
        closeImg2 = (ImageView) layout_2.findViewById(R.id.tong_tong_bao_pwd_close_icon_iv2);
        payPhoneTv = (TextView) layout_2.findViewById(R.id.tong_tong_bao_pay_phone_tv);
        sendSmsTv = (TextView) layout_2.findViewById(R.id.tong_tong_bao_send_sms_tv);
        tongtongBaoBtn2 = (TextView) layout_2.findViewById(R.id.tong_tong_bao_pay_button2);
        sendSmsTv.setOnClickListener(this);
        tongtongBaoBtn2.setOnClickListener(this);
        closeImg2.setOnClickListener(this);
    }

    private void setViewWidth(LinearLayout linearLayout) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The panel takes 11/15 of the screen width. For example, 1080 px wide gives 1080 / 15 *
        // 11 = 792 px, and the int cast drops any fraction.
        layoutParams.width = (int) (dm.widthPixels / 15.0 * 11);
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * 开始短信验证码倒计时
     */
    private void payPwdNoProblem() {

        // The timer is created once and reused, and each call starts it again.
        if (PaymentUtil.isEmptyString(timeCount)) {
            timeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        }
        timeCount.start();
        // The SMS link stays grey and disabled until TimeCount.onFinish turns it blue and enables
        // it again.
        sendSmsTv.setTextColor(context.getResources().getColor(R.color.pm_color_888888));
        sendSmsTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted click are ignored, so a double tap cannot send
        // two requests.
        if (isWindowLocked())
            return;
        if (v == null)
            return;
        int viewId = v.getId();
        if (viewId == R.id.tong_tong_bao_pwd_close_icon_iv2) {
            // The failure callback runs before dismiss, so the caller learns that the payment was
            // abandoned.
            airChinaPaySuccess.onfail();
            dismiss();
        } else if (viewId == R.id.tong_tong_bao_pay_button2) {
            requestMileagePayOut(absPaymentCounterActivity);
        } else if (viewId == R.id.tong_tong_bao_send_sms_tv) {
            sendPaySmsValidCode(absPaymentCounterActivity);
        }
    }

    /**
     * 屏蔽连续点击
     */
    public boolean isWindowLocked() {
        // elapsedRealtime is monotonic and does not change when the wall clock does. With a last
        // click at 10000, a click at 10300 gives 300, which is not more than 500, so it is locked.
        // A click at 10600 is accepted and becomes the new reference. A gap of exactly 500 is
        // still locked.
        long current = SystemClock.elapsedRealtime();
        if (current - mLastOnClickTime > 500) {
            mLastOnClickTime = current;
            return false;
        }
        return true;
    }

    /**
     * Builds the SMS request from the data bus's points info, order, trade token and amounts, with
     * the card type fixed as "EAPP". A fastjson JSONException is logged and not sent on.
     */
    public void sendPaySmsValidCode(final BaseNetActivity<IResponse<?>> act) {
        try {
            AirChinaSmsRequest airChinaSmsRequest = new AirChinaSmsRequest();
            airChinaSmsRequest.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
            airChinaSmsRequest.setMemberCardType("EAPP");
            airChinaSmsRequest.setPartnerType(paymentDataBus.getPointsInfo().getPartnerType());
            airChinaSmsRequest.setBusinessType(String.valueOf(paymentDataBus.getBizType()));
            airChinaSmsRequest.setOrderId(paymentDataBus.getOrderId());
            airChinaSmsRequest.setTradeNo(paymentDataBus.getTradeToken());
            airChinaSmsRequest.setTotalAmt(paymentDataBus.getTotalPrice());
            airChinaSmsRequest.setAmt(paymentDataBus.getPointsInfo().getPointsAmt());
            airChinaSmsRequest.setPoints(paymentDataBus.getPointsInfo().getPoints());
            act.requestHttp(airChinaSmsRequest, PaymentApi.pointsPaySms, StringResponse.class, false);
        } catch (JSONException e) {
            PaymentLogWriter.logException("sendPaySmsValidCode", "", e);
        }
    }

    public void getPaySmsValidCode(String partnerMemberPhone) {
        // With no bound phone number, the countdown is not started and the user is asked to bind a
        // phone first.
        if (!PaymentUtil.isEmptyString(partnerMemberPhone)) {
            payPwdNoProblem();
        } else
            PaymentUtil.showInfo(context, context.getString(R.string.payment_tong_tong_bao_please_bind_phone_no));
    }

    /**
     * Sends only the member card, the trade token and the code currently typed in editInputLayout.
     */
    public void requestMileagePayOut(final BaseNetActivity<IResponse<?>> act) {
        try {
            AirChinaPayOutRequest airChinaPayOutRequest = new AirChinaPayOutRequest();
            airChinaPayOutRequest.setMember_card_no(String.valueOf(UserClientUtil.getCardNo()));
            airChinaPayOutRequest.setMember_card_type("EAPP");
            airChinaPayOutRequest.setTrade_no(paymentDataBus.getTradeToken());
            airChinaPayOutRequest.setSms_code(editInputLayout.getText());
            act.requestHttp(airChinaPayOutRequest, PaymentApi.pointsPay, StringResponse.class, true);
        } catch (JSONException e) {
            PaymentLogWriter.logException("sendPaySmsValidCode", "", e);
        }
    }


    /**
     * Reports success before closing the dialog.
     */
    public void mileagePayOut() {
        airChinaPaySuccess.onSuccess();
        dismiss();
    }

    public void clearSmsCode() {
        editInputLayout.clearText();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // Back reports failure and dismisses the dialog, then still passes the key on to Dialog's
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            airChinaPaySuccess.onfail();
            dismiss();
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete is offered to the code input first. If the input uses it, returning true
            // stops default handling.
            boolean onKeyDownSelf = editInputLayout.onKeyDownSelf();
            if (onKeyDownSelf) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // After showing the dialog, focus moves to the code input.
        editInputLayout.setEditTextFocuse();
    }

    /**
     * Countdown for the SMS resend link. Each tick shows the whole seconds left, so 59400 ms shows
     * "59" followed by the resend suffix. onFinish restores the original label and enables the
     * link.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            TIMES_REMAIN = 0;
            // The null check guards the view before the timer updates it.
            if (!PaymentUtil.isEmptyString(sendSmsTv)) {
                sendSmsTv.setText(R.string.payment_tong_tong_bao_get_sms);
                sendSmsTv.setTextColor(context.getResources().getColor(R.color.pm_color_4499ff));
                sendSmsTv.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (!PaymentUtil.isEmptyString(sendSmsTv)) {
                String times = millisUntilFinished / 1000 + context.getResources().getString(R.string.payment_tong_tong_bao_again_send);
                sendSmsTv.setText(times);
                TIMES_REMAIN = millisUntilFinished;
            }
        }

    }


    public interface onTaskPost {
        /**
         * Callback signature that receives a finished request together with its response.
         */
        void onTaskPost(ElongRequest elongRequest, IResponse<?> response);
    }

    /**
     * Result callback for the dialog. onSuccess is called from mileagePayOut, and onfail from the
     * close icon and the back key.
     */
    public interface AirChinaPaySuccess {
        void onSuccess();

        void onfail();
    }
}
