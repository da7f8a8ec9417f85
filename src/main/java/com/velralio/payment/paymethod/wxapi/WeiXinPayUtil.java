/*
 * Builds a share link carrying the order data and sends it to a single chat through the OpenSDK.
 * It registers a receiver on the counter activity that reacts once the share is reported done. The
 * receiver lives in activity.receiver. sendFriendToPay registers it at most once, and
 * unRegistWeiXinSharePayReceiver releases it so it can be registered again.
 */
package com.velralio.payment.paymethod.wxapi;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 微信好友代付：把订单的代付链接分享给微信好友
 */
public class WeiXinPayUtil {

	/**
	 * 代付页面地址，订单信息作为参数
	 */
	public static String getSharePayUrl(String payInfoJson) {
		try {
			// The JSON is URL-encoded so its quotes and braces travel as one query parameter.
			return PaymentConfig.SERVER_URL + "payment/sharePay?payInfo=" + URLEncoder.encode(payInfoJson, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return PaymentConfig.SERVER_URL + "payment/sharePay";
		}
	}

	/**
	 * 分享代付链接给微信好友，并等待分享完成的通知
	 */
	public static void sendFriendToPay(AbsPaymentCounterActivity activity, String sharePayUrl) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, PaymentConfig.WEIXIN_APPID);
		api.registerApp(PaymentConfig.WEIXIN_APPID);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = sharePayUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = activity.getString(com.velralio.android.payment.R.string.payment_weixin_share_pay_title);
		msg.description = activity.getString(com.velralio.android.payment.R.string.payment_weixin_share_pay_desc);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A time-based id tags this request.
		req.transaction = "sharepay" + System.currentTimeMillis();
		req.message = msg;
		// Sends to a chat session rather than a shared feed.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		// Registered only when none is held, so repeated shares do not stack receivers. It is set
		// up before sendReq so the completion broadcast is not missed.
		if (activity.receiver == null) {
			activity.receiver = new WeiXinSharePayReceiver(activity);
			IntentFilter filter = new IntentFilter(WeiXinSharePayReceiver.ACTION_WEIXIN_SHARE_PAY);
			// From API 33 an export flag can be passed. NOT_EXPORTED keeps broadcasts from other
			// apps away from this receiver.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(activity.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				activity.registerReceiver(activity.receiver, filter);
			}
		}
		api.sendReq(req);
	}

	public static void unRegistWeiXinSharePayReceiver(AbsPaymentCounterActivity activity) {
		// The null check avoids unregistering twice, which throws IllegalArgumentException.
		// Clearing the field lets a later share register again.
		if (activity.receiver != null) {
			activity.unregisterReceiver(activity.receiver);
			activity.receiver = null;
		}
	}
}
