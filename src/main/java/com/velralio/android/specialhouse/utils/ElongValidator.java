package com.velralio.android.specialhouse.utils;

/**
 * Format checks of form fields.
 */
public class ElongValidator {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isInlandPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * A person's name: 2 to 20 Chinese characters or letters, which may be joined by spaces or the
     * middle dot.
     */
    public static boolean isNickName(String name) {
        return name != null && name.trim().matches("[\\u4e00-\\u9fa5a-zA-Z][\\u4e00-\\u9fa5a-zA-Z ·]{0,18}[\\u4e00-\\u9fa5a-zA-Z]");
    }
}
