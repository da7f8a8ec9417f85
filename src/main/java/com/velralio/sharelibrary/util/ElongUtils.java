/*
 * Treats null, blank or whitespace-only text, and a String equal to "null", as empty.
 */
package com.velralio.sharelibrary.util;

public class ElongUtils {

    public static final boolean isEmptyString(Object object) {
        if (object == null) {
            return true;
        }

        String string = object.toString();
        return "null".equals(object) || "".equals(string.trim());
    }
}
