/*
 * Forwards click, page-open and page-info events to one registered CountlyClient. Every send is
 * dropped while none is registered.
 */
package com.velralio.payment.utils;

import com.velralio.payment.PaymentConfig;

/**
 * 支付模块的埋点，由宿主通过 PaymentConfig.setCountlyUtil 注册实际的上报方；未注册时不上报。
 */
public class PaymentCountlyUtils {

	private static CountlyClient countlyClient;

	public interface CountlyClient {
		void UserClientSpotClick(String actionName, String pageName);

		void UserClientPageOpen(String actionName, String pageName);

		void UserClientPageInfo(String actionName, String pageName);

		void UserClientPageInfo(String actionName, String pageName, Object params);
	}

	public static void registCountlyClient(CountlyClient client) {
		countlyClient = client;
	}

	public static void sendClickSpot(String pageName, String spotName) {
		if (countlyClient != null) {
			// Arguments keep their order, so pageName fills the interface's first parameter.
			countlyClient.UserClientSpotClick(pageName, spotName);
		}
	}

	public static void sendPageOpen(String pageName, String className) {
		if (countlyClient != null) {
			countlyClient.UserClientPageOpen(pageName, className);
		}
	}

	public static void sendPageInfo(String pageName, String infoName) {
		if (countlyClient != null) {
			countlyClient.UserClientPageInfo(pageName, infoName);
		}
	}

	public static void sendPageInfo(String pageName, String infoName, Object params) {
		if (countlyClient != null) {
			countlyClient.UserClientPageInfo(pageName, infoName, params);
		}
	}

	public static void sendPageBack(String pageName) {
		// A back press is logged as a click spot named "back".
		sendClickSpot(pageName, "back");
	}

	/**
	 * 收银台MVT开关，1为使用，0为不使用
	 */
	public static int getPaymentMVTConfig() {
		// Read from PaymentConfig on each call, so later changes to the flag are seen.
		return PaymentConfig.paymentMvtFlag;
	}
}
