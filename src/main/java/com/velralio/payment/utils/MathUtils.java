/*
 * Rounds doubles half up to two decimals and gives their text form.
 */
package com.velralio.payment.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式化
 */
public class MathUtils {

	/**
	 * 保留两位小数的金额文字，如 12.5 为 "12.50"
	 */
	public static String doubleFormat(double value) {
		return new DecimalFormat("0.00").format(doubleFormatReturnDouble(value));
	}

	/**
	 * 四舍五入保留两位小数
	 */
	public static double doubleFormatReturnDouble(double value) {
		// Built from the decimal string, so 1.005 rounds to 1.01. NaN or infinity makes the
		// constructor throw NumberFormatException.
		return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
