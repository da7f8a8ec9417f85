package com.velralio.android.specialhouse.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.velralio.android.specialhouse.Config;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values kept on the device (access token, phone number, card numbers): AES/ECB with the
 * app key, then Base64 and URL encoding.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec getKey() throws Exception {
        return new SecretKeySpec(Arrays.copyOf(Config.getMapiKey().getBytes("UTF-8"), 16), "AES");
    }

    /**
     * Null for null input.
     */
    public static String encryptAndEncoding(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            String base64 = Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
            return URLEncoder.encode(base64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses encryptAndEncoding; null for empty input or text it did not make.
     */
    public static String decodingAndDecrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            byte[] data = Base64.decode(URLDecoder.decode(cipherText, "UTF-8"), Base64.NO_WRAP);
            return new String(cipher.doFinal(data), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
