package com.velralio.android.specialhouse.utils;

import java.math.BigDecimal;

/**
 * Rounding of prices.
 */
public class MathUtils {

    /**
     * Rounds half up to two decimals, e.g. 12.345 gives 12.35.
     */
    public static double doubleFormatReturnDouble(double value) {
        return roudingDouble(value, 2);
    }

    public static double roudingDouble(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Rounds up to a whole number, e.g. 99.1 gives 100.
     */
    public static long roundingUpInt(double value) {
        return (long) Math.ceil(value);
    }
}
