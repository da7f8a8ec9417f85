/*
 * Encrypts and decrypts byte arrays with AES in GCM mode using a raw key supplied by the caller,
 * whose length picks the AES key size. encrypt writes the IV, then the ciphertext with its tag,
 * and decrypt reads that same layout back, so the output of one is the input of the other.
 */
package com.velralio.base.utils.encrypt;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/GCM with a raw key; each encryption takes a fresh random 12-byte IV, put before the
 * ciphertext.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // doFinal appends a 128-bit tag, so the output is 12 + data length + 16 bytes. For
        // example, 5 bytes in gives 33 bytes out.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data);
        // copyOf pads the IV array with zeros to the full size, and the sealed bytes then
        // overwrite it from offset 12.
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    /**
     * Empty data (no stored value) decrypts to empty.
     */
    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        if (data.length == 0) {
            return data;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read from the first 12 bytes. Non-empty data shorter than that fails here with
        // IllegalArgumentException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        // A wrong key or altered bytes fail the tag check and throw AEADBadTagException instead of
        // returning data.
        return cipher.doFinal(data, 12, data.length - 12);
    }
}
