/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the 16-byte digest as 32 lower-case hex
 * characters through Hex.
 */
package com.velralio.base.utils.encrypt;

import java.security.MessageDigest;

/**
 * MD5 digest as lower-case hex.
 */
public class MD5 {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return Hex.toHexString(digest.digest(text.getBytes("utf-8")));
        } catch (Exception e) {
            // Any failure, including a null text, yields "" instead of throwing.
            return "";
        }
    }
}
