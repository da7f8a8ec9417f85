package com.velralio.android.specialhouse.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Text checks and price formatting.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Equal texts, where null and "" count as the same.
     */
    public static boolean isSame(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    /**
     * A price without trailing zeros: 120.0 gives "120", 99.50 gives "99.5".
     */
    public static String formatPrice(double price) {
        return new BigDecimal(Double.toString(price)).stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * A number with at most one decimal, e.g. "8", "8.5"; not "8.55" or "".
     */
    public static boolean isFloatwithonebit(String text) {
        return text != null && text.matches("\\d+(\\.\\d)?");
    }

    /**
     * A price rounded half up to a whole number, e.g. "99.5" gives "100".
     */
    public static String toRoundInt(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    public static String join(String separator, List<String> items) {
        return items == null ? "" : TextUtils.join(separator, items);
    }
}
