/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS7 padding through the "BC"
 * provider, using one lazily created shared instance. Both directions need a 32-byte key. They
 * return null instead of throwing when the key is null or the wrong length, or when one of the
 * caught cipher exceptions occurs; the stack trace is printed. Text is converted with the platform
 * default charset both when encrypting a String and when turning decrypted bytes back into a
 * String.
 */
package com.zalveren.miaolive.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description AES加密/解密字节数组
 * 加密模式：AES/ECB/PKCS7Padding
 */
public class AesCipher {

    private static AesCipher instance;

    private AesCipher() {
    }

    /**
     * Creates the instance on the first call; the second null check inside the class lock stops
     * two callers that both passed the first check from each building one.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            synchronized (AesCipher.class) {
                if (instance == null) {
                    instance = new AesCipher();
                }
            }
        }
        return instance;
    }


    public byte[] encrypt(byte[] key, String content) {
        return encrypt(key, content.getBytes());
    }


    public byte[] encrypt(byte[] key, byte[] content) {

        byte[] encoded = null;
        // Only a 32-byte key (AES-256) is accepted; a 16- or 24-byte key returns null without
        // trying the cipher.
        if (null == key || key.length != 32) return encoded;


        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

            // If the "BC" provider is not registered, NoSuchProviderException is caught and null
            // is returned.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            encoded = cipher.doFinal(content);

        } catch (IllegalArgumentException | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidKeyException | BadPaddingException | NoSuchProviderException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Null means either a rejected key or a caught failure, so callers must check for it.
        return encoded;
    }

    public String decrypt(byte[] key, byte[] content) {
        String decoded = null;
        if (null == key || key.length != 32) return decoded;


        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] result = cipher.doFinal(content);
            // Decrypted bytes are decoded with the default charset, matching the String overload
            // of encrypt.
            decoded = new String(result);

        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | BadPaddingException | NoSuchProviderException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return decoded;
    }

}
