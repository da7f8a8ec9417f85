/*
 * Routes exception logs to one registered LogWriterClient, falling back to Logcat when none is
 * set.
 */
package com.velralio.payment.utils;

import android.util.Log;

/**
 * 支付模块的异常日志，由宿主通过 PaymentConfig.setLogWriter 注册实际的写入方。
 */
public class PaymentLogWriter {

	private static LogWriterClient logWriterClient;

	public interface LogWriterClient {
		void sendCrashLogToServer(Exception e, int requestCode);

		void logException(String traceInfo, String parameters, Exception ex);
	}

	public static void registCountlyClient(LogWriterClient client) {
		logWriterClient = client;
	}

	public static void logException(String traceInfo, String parameters, Exception ex) {
		if (logWriterClient != null) {
			logWriterClient.logException(traceInfo, parameters, ex);
		} else {
			// traceInfo becomes the log tag, and String.valueOf turns a null parameters into
			// "null".
			Log.e(traceInfo, String.valueOf(parameters), ex);
		}
	}
}
