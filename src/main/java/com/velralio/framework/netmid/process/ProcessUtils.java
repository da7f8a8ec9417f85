package com.velralio.framework.netmid.process;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ProcessUtils {

    /**
     * AES/ECB/PKCS5Padding with the session key, then Base64. Without a key (no AES session) the
     * text is sent as it is.
     */
    public static String encryptByKey(String text, String key) throws Exception {
        if (TextUtils.isEmpty(key) || text == null) {
            return text;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"));
        return Base64.encode(cipher.doFinal(text.getBytes(ProcessConfig.ACCEPT_CHARSET)));
    }
}
