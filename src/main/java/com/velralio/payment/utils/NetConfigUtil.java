/*
 * Static holder for one callback that initNetConfig runs. With none set, initNetConfig does
 * nothing.
 */
package com.velralio.payment.utils;

/**
 * 网络配置的初始化回调，由宿主通过 PaymentConfig.setNetConfigListener 注册。
 */
public class NetConfigUtil {

	private static NetConfigInitListener netConfigInitListener;

	public interface NetConfigInitListener {
		void initCallback();
	}

	public static void setNetConfigInitListener(NetConfigInitListener listener) {
		netConfigInitListener = listener;
	}

	public static void initNetConfig() {
		if (netConfigInitListener != null) {
			netConfigInitListener.initCallback();
		}
	}
}
