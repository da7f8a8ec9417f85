/*
 * Does RSA operations with a public key given as Base64 X.509 text. Each call rebuilds the key,
 * then either verifies an MD5withRSA signature or runs RSA/ECB/PKCS1Padding in a single doFinal;
 * nothing is cached between calls.
 */
package com.velralio.framework.rsasupport;

import com.velralio.framework.netmid.process.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with an X.509 public key given as Base64 text.
 */
public class RSACoder {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "MD5withRSA";

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    public static String encryptBASE64(byte[] data) {
        return Base64.encode(data);
    }

    /**
     * True when sign (Base64) is a valid signature of data under the key.
     */
    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(getPublicKey(publicKey));
        signature.update(data);
        // The signature is Base64 text and is decoded before checking.
        return signature.verify(Base64.decode(sign));
    }

    public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey(key));
        return cipher.doFinal(data);
    }

    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(key));
        // One doFinal takes at most the key's byte length minus 11 bytes: 245 for a 2048-bit key.
        return cipher.doFinal(data);
    }

    private static PublicKey getPublicKey(String key) throws Exception {
        // The text must decode to a DER SubjectPublicKeyInfo; anything else makes generatePublic
        // throw InvalidKeySpecException.
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(key));
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(spec);
    }
}
