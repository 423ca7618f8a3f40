/*
 * Static wrappers that read ints, longs and strings from a byte array at an offset and compare two
 * byte ranges, passing their arguments unchanged to ByteUtils, so byte order and bounds handling
 * are whatever ByteUtils does.
 */
package com.zalveren.miaolive.util;

import com.zalveren.struct.ByteUtils;

public class StructUtils {
    public static int readInt(byte[] source, int offset) {
        return ByteUtils.getInt(source, offset);
    }

    public static long readLong(byte[] source, int offset) {
        return ByteUtils.getLong(source, offset);
    }

    public static boolean matchBytes(byte[] left, int leftOffset, byte[] right, int rightOffset, int length) {
        return ByteUtils.compareBytes(left, leftOffset, right, rightOffset, length);
    }

    public static String readString(byte[] source, int offset, int maxLength) {
        return ByteUtils.getString(source, offset, maxLength);
    }
}
