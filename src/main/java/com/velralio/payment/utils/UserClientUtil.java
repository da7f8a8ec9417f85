/*
 * Keeps the single registered UserClient in a static field and forwards user queries to it. When
 * none is registered, callers get fallbacks instead: not logged in, card number 0 and an empty
 * token, and password flag updates are dropped.
 */
package com.velralio.payment.utils;

/**
 * 支付模块获取用户信息的入口，由宿主通过 PaymentConfig.setUserClient 注册。
 */
public class UserClientUtil {

	/**
	 * Null until setUserClient runs; every accessor checks for null before use.
	 */
	private static UserClient userClient;

	public interface UserClient {
		boolean isHasSetPwdForCashAccount();

		String getPassword();

		long getCardNo();

		String getProxy();

		void setHasSetPwdForCashAccount(boolean hasSetPwd);

		boolean isLogin();

		String getSessionToken();
	}

	public static void setUserClient(UserClient client) {
		userClient = client;
	}

	public static boolean isLogin() {
		return userClient != null && userClient.isLogin();
	}

	/**
	 * 未登录时为0
	 */
	public static long getCardNo() {
		if (userClient == null || !userClient.isLogin()) {
			return 0;
		}
		return userClient.getCardNo();
	}

	public static String getSessionToken() {
		// Unlike getCardNo, this skips the login check, so a registered client's token is returned
		// even when logged out.
		return userClient == null ? "" : userClient.getSessionToken();
	}

	public static void setHasSetPwdForCashAccount(boolean hasSetPwd) {
		if (userClient != null) {
			userClient.setHasSetPwdForCashAccount(hasSetPwd);
		}
	}
}
