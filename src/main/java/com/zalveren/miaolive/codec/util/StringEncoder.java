/*
 * Turns text into its UTF-8 bytes and passes them to ByteEncoder.encode with a fixed second
 * argument of 10.
 */
package com.zalveren.miaolive.codec.util;

import java.nio.charset.Charset;

public final class StringEncoder {
  public static final Charset UTF8 = Charset.forName("UTF-8");

  public static String encodeString(String data) {
    return encode(data.getBytes(UTF8));
  }

  public static String encode(byte[] data) {
    return ByteEncoder.encode(data, 10);
  }
}
