package com.velralio.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtils {

	/**
	 * Rounded half up to two places, e.g. 12.345 gives "12.35".
	 */
	public static String doubleFormat(double value) {
		return new DecimalFormat("0.00").format(
				new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP));
	}
}
