/*
 * Receiver that, on the share-pay action, sends the counter activity to its order view.
 */
package com.velralio.payment.paymethod.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velralio.payment.AbsPaymentCounterActivity;

/**
 * 好友代付链接分享完成后，收银台转去查看订单，由好友完成支付
 */
public class WeiXinSharePayReceiver extends BroadcastReceiver {

	public static final String ACTION_WEIXIN_SHARE_PAY = "com.velralio.payment.ACTION_WEIXIN_SHARE_PAY";

	private AbsPaymentCounterActivity paymentActivity;

	public WeiXinSharePayReceiver(AbsPaymentCounterActivity paymentActivity) {
		this.paymentActivity = paymentActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored, and an activity that is finishing is not navigated.
		if (ACTION_WEIXIN_SHARE_PAY.equals(intent.getAction()) && !paymentActivity.isFinishing()) {
			paymentActivity.gotoSeeOrderInfo();
		}
	}
}
