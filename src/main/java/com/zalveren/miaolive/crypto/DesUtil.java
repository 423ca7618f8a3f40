/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * uppercase hex. The bytes of the key string serve both as the DES key and as the IV.
 */
package com.zalveren.miaolive.crypto;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {

    /**
     * 加密
     */
    public static String encrypt(String keyStr, String charset) {
        // A null input returns null at once.
        if (charset == null) {
            return null;
        }
        try {
            // DESKeySpec reads the first 8 key bytes and throws if fewer exist; CBC also needs an
            // 8-byte IV, so a key string that is not exactly 8 bytes fails in init and falls
            // through to the catch.
            DESKeySpec deSkeySpec = new DESKeySpec(keyStr.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(deSkeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(keyStr.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encryptedData = cipher.doFinal(charset.getBytes());
            return toHex(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception; the unencrypted input is then returned as is.
        return charset;
    }


    private static String toHex(byte in[]) {
        StringBuilder sb = new StringBuilder();


        int i = 0;
        while (in != null && i < in.length) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 gives "ff"; a single digit
            // is zero-padded, so 10 gives "0a", shown as "0A" after upper-casing. A null array
            // yields an empty string.
            String s = Integer.toHexString(0xFF & in[i]);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
            i++;
        }

        return sb.toString().toUpperCase(Locale.CHINA);
    }
}
