package com.velralio.android.specialhouse.ui;

import android.text.TextUtils;

/**
 * Checks of the login and register forms. A full phone number is the local number for the
 * mainland ("+86") and the area code followed by the number elsewhere, e.g. "+85212345678".
 */
public class Validator {

    public static final String AREA_CODE_MAINLAND = "+86";

    public static String getPhoneNumber(String areaCode, String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        if (TextUtils.isEmpty(areaCode) || AREA_CODE_MAINLAND.equals(areaCode)) {
            return phoneNumber;
        }
        return areaCode + phoneNumber;
    }

    /**
     * Mainland numbers have 11 digits starting with 1; Hong Kong and Macao 8 digits; Taiwan 9 or
     * 10 digits.
     */
    public static boolean isValidPhoneNo(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        if (phoneNumber.startsWith("+852") || phoneNumber.startsWith("+853")) {
            return phoneNumber.substring(4).matches("\\d{8}");
        } else if (phoneNumber.startsWith("+886")) {
            return phoneNumber.substring(4).matches("\\d{9,10}");
        }
        return phoneNumber.matches("1\\d{10}");
    }

    /**
     * 6 to 30 digits or letters.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[0-9a-zA-Z]{6,30}");
    }

    /**
     * 6 digits.
     */
    public static boolean isValidVerifyCode(String verifyCode) {
        return verifyCode != null && verifyCode.matches("\\d{6}");
    }
}
