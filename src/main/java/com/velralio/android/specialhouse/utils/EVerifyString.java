package com.velralio.android.specialhouse.utils;

/**
 * Checks free text before it is sent.
 */
public class EVerifyString {

    /**
     * True when the text holds characters the server cannot store: those outside the basic
     * multilingual plane, such as emoji.
     */
    public static boolean containsLimitedWords(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isSurrogate(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
