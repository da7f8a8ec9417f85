/*
 * Runs an Alipay payment from the order string passed in the "PaymentUrl" intent extra and acts on
 * the result according to the "payType" extra. onCreate stores payType before pay() starts a
 * worker thread that calls the Alipay SDK. The SDK's result string is posted to mHandler on the
 * main thread. For payType 0 the handler shows a dialog, and confirming it sets the activity
 * result from the Alipay status code.
 */
package com.velralio.payment.paymethod.alipay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 类似支付宝类型的支付方式
 */
public class AlipayActivity extends BaseActivity{

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty extra cancels and closes the activity at once, so the SDK is never
        // started.
        final String aliPaymentUrl = getIntent().getStringExtra("PaymentUrl");
        // Defaults to 0 when the extra is absent. In mHandler, 1 goes straight back, 2 leaves the
        // screen as is, and 0 shows the result dialog.
        counterPayType = getIntent().getIntExtra("payType", 0);
        if(PaymentUtil.isEmptyString(aliPaymentUrl)){
            PaymentUtil.showInfo(AlipayActivity.this, getString(R.string.payment_cant_get_paymentpage));
            setResult(RESULT_CANCELED);
            finish();
        }else{
            pay(aliPaymentUrl);
        }
    }

    private void pay(final String paymentUrl) {

        // PayTask.pay blocks until the Alipay flow ends, so it must not run on the main thread.
        Thread payThread = new Thread() {

            @Override public void run() {
                try {
                    PayTask aliPay = new PayTask(AlipayActivity.this);

                    String result = aliPay.pay(paymentUrl, true);
                    // The result goes back through mHandler because the dialog and finish calls
                    // must run on the main thread.
                    Message msg = new Message();
                    msg.what = ALI_SDK_PAY_RESULT;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                } catch (Exception e) {
                    // On an exception no message is sent, so nothing in this class sets a result
                    // or closes the screen.
                    if (PaymentConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        };

        payThread.start();
    }

    @Override protected void initContentView() {
        setContentView(R.layout.pm_payment_remotepay_alipay);


    }

    private static final int ALI_SDK_PAY_RESULT = 1;

    private int counterPayType;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread.
     */
    private final Handler mHandler = new Handler() {

        @Override public void handleMessage(Message msg) {
            switch (msg.what) {

            case ALI_SDK_PAY_RESULT:
                // If the activity is already closing, for example because the user left while the
                // SDK ran, the result is dropped.
                if(!isFinishing()){
                    if(counterPayType == 1){
                        back();
                    }else if(counterPayType == 2){
                        //不做处理
                    }else if(counterPayType == 0){
                        //支付宝的支付结果提示
                        final AlipayResult payResult = new AlipayResult((String) msg.obj);
                        PaymentUtil.showDialog(AlipayActivity.this, getString(R.string.payment_tip),
                                payResult.retriveErrorMessage(AlipayActivity.this), R.drawable.payment_infoicon,
                                new AlixOnPositiveListener(payResult.getResultStatus()));
                    }

                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Handles the confirm button of the result dialog, using the status code captured when the
     * dialog was built.
     */
    public class AlixOnPositiveListener implements IHttpErrorConfirmListener{
        /** 9000 ：订单支付成功*/
        private static final String ALIPAY_SUCCESS_CODE = "9000";
        private final String payResultCode;

        public AlixOnPositiveListener(String payResultCode){
            super();
            this.payResultCode = payResultCode;
        }

        @Override
        public void onHttpErrorConfirm(ElongRequest elongRequest) {
            // Only the exact string "9000" counts as success. Any other status, including null,
            // gives RESULT_CANCELED.
            if (ALIPAY_SUCCESS_CODE.equals(payResultCode)) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            back();
        }

        @Override
        public void onHttpContinue(ElongRequest elongRequest) {

        }

    }

    @Override protected void initViewByLocalData() {
        // Reuses the shared header view from the layout set in initContentView and titles it for
        // Alipay.
        TextView tv_headTitle = (TextView)findViewById(R.id.payment_head_title);
        tv_headTitle.setText(R.string.payment_alipay_pay);
    }

}
