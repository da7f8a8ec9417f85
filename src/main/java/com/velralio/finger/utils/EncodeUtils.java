/*
 * Reduces a JSON object's top-level String values to a nine-character code from a 36-character
 * alphabet, ignoring keys and non-String values. The two-argument xor folds each string into a
 * shared 10-byte buffer, starting again at index 0 for every string, so key order does not change
 * the result.
 */
package com.velralio.finger.utils;

import java.util.Iterator;

import org.json.JSONObject;

public class EncodeUtils {
    public static String xor(JSONObject jsonObject) {
        try {

            byte[] bytes = new byte[10];
            int hash = 0;

            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    xor(value.toString(), bytes);
                }
            }
            char[] chars = new char[9];
            String s = "1234567890qwertyuiopasdfghjklzxcvbnm";

            for (byte a : bytes) {
                // Builds a 16-bit rolling hash over the signed bytes; each output character then
                // mixes two neighbouring bytes with it and takes the low 8 bits modulo 36.
                hash = ((hash * 31) + a) & 0xffff;
            }
            for (int i = 0; i < 9; i++) {
                chars[i] = s.charAt((((bytes[i] ^ (bytes[i + 1] + hash)) & 0xff) % s.length()));
            }
            return new String(chars);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static void xor(String str, byte[] bytes) {
        char[] chars = str.toCharArray();
        int index = 0;
        for (int i = 0, j = chars.length; i < j; i++) {
            byte a = (byte) (chars[i] & 0xff);
            // For characters below 0x80 this rotates the byte right by i % 8, e.g. 'A' (0x41) at i
            // = 1 gives 0xA0; positions wrap every 10 bytes.
            a = (byte) ((a << (8 - (i % 8))) | (a >>> (i % 8)));
            bytes[index] ^= a;
            index++;
            if (index == bytes.length) {
                index = 0;
            }
        }

    }
}
