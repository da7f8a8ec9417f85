/*
 * Opens the URL from the "PaymentUrl" extra with an ACTION_VIEW intent. In each of its three exits
 * (missing URL, no app able to handle it, return from that app) the page finishes with
 * RESULT_CANCELED, leaving the payment outcome to be learned elsewhere.
 */
package com.velralio.payment.paymethod.qqpay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.velralio.android.payment.R;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.utils.PaymentUtil;

/**
 * QQ钱包支付：把支付地址交给手机QQ处理；手机QQ返回后本页以 RESULT_CANCELED 结束，支付结果以服务端为准
 */
public class QQClientPayActivity extends BaseActivity {

	private static final int REQUEST_MQQ_PAY = 1;

	@Override
	protected void initContentView() {
		setContentView(R.layout.pm_payment_remotepay_alipay);
		setHeader(R.string.payment_qq_pay);
	}

	@Override
	protected void requestServerData() {
		String paymentUrl = getIntent().getStringExtra("PaymentUrl");
		// A blank or absent URL shows a toast, cancels and returns, so no intent is started.
		if (PaymentUtil.isEmptyString(paymentUrl)) {
			PaymentUtil.showToast(this, R.string.payment_cant_get_paymentpage, true);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		try {
			startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)), REQUEST_MQQ_PAY);
		} catch (ActivityNotFoundException e) {
			PaymentUtil.showToast(this, R.string.payment_qqclient_install_warning, true);
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The resultCode is not read. Other request codes are ignored and the page stays open.
		if (requestCode == REQUEST_MQQ_PAY) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
