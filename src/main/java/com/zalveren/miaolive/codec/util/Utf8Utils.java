/*
 * UTF-8 helpers: isEmpty treats null and "" alike, while toUtf8Bytes throws NullPointerException
 * for null.
 */
package com.zalveren.miaolive.codec.util;

import java.nio.charset.Charset;

public final class Utf8Utils {
  public static final Charset UTF8 = Charset.forName("UTF-8");

  public static boolean isEmpty(String data) {
    return data == null || "".equals(data);
  }

  public static byte[] toUtf8Bytes(String data) {
    return data.getBytes(UTF8);
  }
}
