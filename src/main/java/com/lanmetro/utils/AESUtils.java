/*
 * Encrypts and decrypts UTF-8 text with AES and returns the ciphertext as Base64. Both directions
 * derive the key the same way in cipher(), so a text decrypts only with the same key string it was
 * encrypted with.
 */
package com.lanmetro.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密，密钥由字符串经SHA-256取前16字节，密文为Base64
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Uses the first 16 of the 32 digest bytes, giving an AES-128 key whatever the length of
        // the key string.
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }

    public static String encrypt(String key, String text) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and turned into null, so callers must check for null; decrypt
            // does the same for bad Base64 or a padding failure.
            return null;
        }
    }

    public static String decrypt(String key, String text) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
