/*
 * Static holder for one CAPwdResetClient that supplies the intent for the password page.
 * getCAPwdClient returns null until setCAPwdClient is called.
 */
package com.velralio.payment.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 现金账户设置/重置支付密码页面的入口，由宿主通过 PaymentConfig.setCAPwdResetClient 注册。
 */
public class CAPwdResetClientUtil {

	private static CAPwdResetClient caPwdClient;

	public interface CAPwdResetClient {
		Intent getCAPwdIntent(Activity activityContext);
	}

	public static void setCAPwdClient(CAPwdResetClient client) {
		caPwdClient = client;
	}

	public static CAPwdResetClient getCAPwdClient() {
		return caPwdClient;
	}
}
