/*
 * Static helpers for the card-payment screen. They show a server error and close the screen with
 * RESULT_CANCELED. They build the card-check and card-pay requests and send them through the
 * calling BaseNetActivity. They also map a CreditCard's bank code to a PayMethodType, send a click
 * event named after that type, and restyle the footer view. getPayMethodType feeds sendClickSpot,
 * and setFootViewAtt relies on setViewMarginTop. The other helpers stand alone, and none of them
 * keeps state between calls.
 */
package com.velralio.payment.collectinfo.citool;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.request.CICardPayRequest;
import com.velralio.payment.entity.request.EanBankCardCheckReq;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 代收卡支付界面工具类
 * 
 */
public class CollectInfoUtil {

	/**
	 * 检查下单返回结果
	 * */
	public static void checkOrderInfoResult(Activity paymentActivity, String retErrorMsg) {
		// When the user confirms the error dialog, the activity reports RESULT_CANCELED with no
		// result data and finishes. The continue callback is empty, so that choice only closes the
		// dialog.
		PaymentUtil.showInfo(paymentActivity, retErrorMsg, new IHttpErrorConfirmListener() {

			public void onHttpErrorConfirm(ElongRequest request) {
				paymentActivity.setResult(Activity.RESULT_CANCELED, null);
				paymentActivity.finish();
			}

			public void onHttpContinue(ElongRequest tag) {

			}
		});
	}

	public static void releaseActivity(Activity paymentActivity) {

	}

	public static void CICardVerifyRequestNew(BaseNetActivity act, String cardCode, String bankcardNo) {

		try {

			EanBankCardCheckReq mReq = new EanBankCardCheckReq();

			// The channel type is sent as the string form of the constant.
			mReq.channelType = PaymentConstants.CHANNEL_TYPE + "";
			mReq.bankcardNo = bankcardNo;
			mReq.cardCode = cardCode;

			// This method only sends the request. The response comes back asynchronously through
			// the activity's own request handling, keyed by PaymentApi.eanBankCardCheck. Any
			// exception while building or sending shows the generic card-list error text and is
			// not rethrown.
			act.requestHttp(mReq, PaymentApi.eanBankCardCheck, StringResponse.class, true);
		} catch (Exception e) {
			PaymentUtil.showInfo(act, act.getString(R.string.payment_get_cardlist_error));
		}

	}

	public static void CICardPayRequest(BaseNetActivity act, String orderId, String cardholder, String fristName, String surName,
			String cvc, String expiration, String cardNumber, String cardType, String notifyUrl) {
		try {

			CICardPayRequest mReq = new CICardPayRequest();

			mReq.orderId = orderId;
			mReq.cardholder = cardholder;
			mReq.firstName = fristName;
			mReq.surName = surName;
			mReq.cvc = cvc;
			mReq.expiration = expiration;
			mReq.cardNumber = cardNumber;
			mReq.cardType = cardType;
			mReq.notifyUrl = notifyUrl;

			// The pay response is also handled by the activity, keyed by
			// PaymentApi.collection_info_pay. All card fields go into the request exactly as
			// passed, with no checks here.
			act.requestHttp(mReq, PaymentApi.collection_info_pay, StringResponse.class, true);
		} catch (Exception e) {

			PaymentUtil.showInfo(act, act.getString(R.string.payment_get_cardlist_error));
		}

	}

	/**
	 * 将CreditCard类型转为PayMethodType
	 * 
	 * @param aCreditCard
	 * @return
	 */
	public static PayMethodType getPayMethodType(CreditCard aCreditCard) {
		PayMethodType mMethodType;
		// A card or bank code that PaymentUtil.isEmptyString reports as empty falls back to
		// DEFAULTBANK before any parsing.
		if (PaymentUtil.isEmptyString(aCreditCard) || PaymentUtil.isEmptyString(aCreditCard.getBankcode())) {
			mMethodType = PayMethodType.DEFAULTBANK;
		} else {
			// The bank code must be numeric. A value such as "abc" makes Integer.valueOf throw
			// NumberFormatException, and this method does not catch it.
			Integer aType = Integer.valueOf(aCreditCard.getBankcode());
			// Each listed code maps to one card brand. For example, "251020" gives MASTER, while a
			// code not listed, such as "209005", gives DEFAULTBANK.
			switch (aType) {
			case 251019:
				mMethodType = PayMethodType.VISA;
				break;
			case 251020:
				mMethodType = PayMethodType.MASTER;
				break;
			case 251021:
				mMethodType = PayMethodType.JCB;
				break;
			case 251022:
				mMethodType = PayMethodType.AE;
				break;
			case 251060:
				mMethodType = PayMethodType.DINERS;
				break;
			case 251061:
				mMethodType = PayMethodType.DISCOVER;
				break;
			case 251059:
				mMethodType = PayMethodType.UNIONPAY;
				break;
			default:
				mMethodType = PayMethodType.DEFAULTBANK;
				break;
			}
		}
		return mMethodType;
	}

	/**
	 * 设置界面控件特定的margin margin目前设置成上方即可
	 * 
	 * @param aView
	 * @param topActual
	 */
	public static void setViewMarginTop(View aView, int topActual) {

		if (PaymentUtil.isEmptyString(aView)) {
			return;
		}

		// The cast requires the view's layout params to be LinearLayout.LayoutParams. A view whose
		// params are of another type throws ClassCastException here.
		LinearLayout.LayoutParams mLp = (LinearLayout.LayoutParams) aView.getLayoutParams();
		// topActual is in dp and is converted to pixels for the view's screen density.
		mLp.topMargin = PaymentUtil.dip2px(aView.getContext(), topActual);
		aView.setLayoutParams(mLp);
	}

	/**
	 * 各种银行卡支付按钮Clicks事件计算埋点
	 * */
	public static void sendClickSpot(CreditCard aCard) {
		// Known brands get a fixed lowercase label. DEFAULTBANK and any other value use the card's
		// own bank description, so a card with code 209005 is reported under its bankDesc.
		PayMethodType mMethodType = getPayMethodType(aCard);
		if (!PaymentUtil.isEmptyString(mMethodType)) {
			String aEventName;
			switch (mMethodType) {
			case AE:
				aEventName = "americanexpress";
				break;
			case DEFAULTBANK:
				aEventName = aCard.getBankDesc();
				break;
			case DINERS:
				aEventName = "dinnerclub";
				break;
			case DISCOVER:
				aEventName = "discover";
				break;
			case JCB:
				aEventName = "jcb";
				break;
			case MASTER:
				aEventName = "mastercard/euro";
				break;
			case UNIONPAY:
				aEventName = "unionpay";
				break;
			case VISA:
				aEventName = "visa";
				break;
			default:
				aEventName = aCard.getBankDesc();
				break;
			}
			// Every event uses the same "BookingPaymenPage" key, so only the label tells the
			// buttons apart.
			PaymentCountlyUtils.sendClickSpot("BookingPaymenPage", aEventName);
		}
	}

	/***
	 * 设置底部区域View界面属性
	 * 
	 * @param aFootView
	 * @param isHiden
	 *            属性值标识
	 * */
	public static void setFootViewAtt(Activity act, View aFootView, boolean isHiden) {
		if (!PaymentUtil.isEmptyString(aFootView)) {

			// The split line is looked up in the whole activity, not inside aFootView. It may be
			// absent, and both branches skip it when it is null.
			final View mSplitView = act.findViewById(R.id.payment_footview_split);

			// Hidden: the footer takes the page background, loses its top margin and hides the
			// split line. Shown: white background, a 3dp top margin and a visible split line.
			if (isHiden) {
				aFootView.setBackgroundColor(act.getResources().getColor(R.color.pm_payment_flight_background));
				CollectInfoUtil.setViewMarginTop(aFootView, 0);

				if (mSplitView != null) {
					mSplitView.setVisibility(View.GONE);
				}
			} else {
				aFootView.setBackgroundColor(act.getResources().getColor(R.color.pm_payment_common_white));
				CollectInfoUtil.setViewMarginTop(aFootView, 3);

				if (mSplitView != null) {
					mSplitView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
