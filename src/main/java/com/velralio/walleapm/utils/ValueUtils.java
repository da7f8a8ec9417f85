package com.velralio.walleapm.utils;

/**
 * Parses trimmed text into an int or long and returns the caller's default when the text is null,
 * empty, non-numeric or out of range; for example, " 42 " gives 42 and "4x" gives the default.
 */
public class ValueUtils {

    public static int intValueOf(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long longValueOf(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
