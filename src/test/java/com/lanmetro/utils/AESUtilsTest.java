/*
 * Round-trips empty text and mixed ASCII and Chinese text through AESUtils with two keys.
 */
package com.lanmetro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void decryptReturnsWhatEncryptGotWithTheAppKeys() {
        for (String key : new String[]{"ralvalia", "AES_KEY_PLACEHOLDER"}) {
            for (String text : new String[]{"", "SINA_APP_ID 新浪"}) {
                String encrypted = AESUtils.encrypt(key, text);
                // Holds even for empty text, whose ciphertext is one padding block of 16 bytes,
                // which is 24 Base64 characters.
                assertNotEquals(text, encrypted);
                assertEquals(text, AESUtils.decrypt(key, encrypted));
            }
        }
    }
}
