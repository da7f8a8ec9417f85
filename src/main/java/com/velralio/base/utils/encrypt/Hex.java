/*
 * Converts between byte arrays and two lower-case hex characters per byte. Output of toHexString
 * read by fromHex gives back the same bytes.
 */
package com.velralio.base.utils.encrypt;

/**
 * Bytes to lower-case hex and back.
 */
public class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift drops sign extension, so byte -1 (0xff) becomes "ff" instead
            // of a negative index.
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        // Pairs are read from the start, so an odd-length string's last character is ignored. A
        // pair parseInt can't read in base 16 throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            // parseInt gives 0 to 255, and the byte cast wraps values above 127: "ff" gives 255,
            // then -1.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
