/*
 * Signs text as the lower-case hex MD5 of its UTF-8 bytes, always 32 characters long.
 */
package com.zalveren.miaolive.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures and signed passwords: the lower-case hex MD5 of the UTF-8 text.
 */
public class SignUtil {

    private SignUtil() {
    }

    public static String sign(String text) {
        // Null signs the same as the empty string instead of throwing.
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Shift then mask because bytes are signed: byte -1 gives nibbles 15 and 15, so
                // "ff".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
