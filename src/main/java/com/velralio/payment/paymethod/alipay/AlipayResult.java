/*
 * Parses the Alipay SDK's result text into its status, memo and result parts, and turns the status
 * into a user message.
 */
package com.velralio.payment.paymethod.alipay;

import android.content.Context;

import com.velralio.android.payment.R;

/**
 * 支付宝SDK返回的结果文字，如 "resultStatus={9000};memo={...};result={...}"
 */
public class AlipayResult {

	private String resultStatus;
	private String memo;
	private String result;

	public AlipayResult(String rawResult) {
		// With null input every field stays null, so retriveErrorMessage falls back to the generic
		// failure text.
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// Each ;-separated part must look like key={value}. For "resultStatus={9000}", start
			// is 12, the key is "resultStatus" and the value is "9000". Parts without "={" or a
			// closing brace, and unknown keys, are ignored.
			int start = part.indexOf("={");
			if (start < 0 || !part.endsWith("}")) {
				continue;
			}
			String key = part.substring(0, start);
			String value = part.substring(start + 2, part.length() - 1);
			if ("resultStatus".equals(key)) {
				resultStatus = value;
			} else if ("memo".equals(key)) {
				memo = value;
			} else if ("result".equals(key)) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * 按结果码给出提示，未知的结果码用支付宝返回的说明
	 */
	public String retriveErrorMessage(Context context) {
		if ("9000".equals(resultStatus)) {
			return context.getString(R.string.payment_alipay_success);
		} else if ("8000".equals(resultStatus)) {
			return context.getString(R.string.payment_alipay_processing);
		} else if ("4000".equals(resultStatus)) {
			return context.getString(R.string.payment_alipay_fail);
		} else if ("6001".equals(resultStatus)) {
			return context.getString(R.string.payment_alipay_cancel);
		} else if ("6002".equals(resultStatus)) {
			return context.getString(R.string.payment_alipay_network_error);
		}
		// Unlisted status codes show the memo text from the SDK when present, otherwise the
		// generic failure string.
		return memo == null ? context.getString(R.string.payment_alipay_fail) : memo;
	}
}
