package com.zalveren.struct;

import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the fields of socket records. Numbers are little-endian (the byte order of the
 * native structs), strings are UTF-8 in fixed-width, zero-padded slots. Reads outside the array
 * never throw: a number that does not fit reads as 0 and a string is cut at the array's end.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static int readInt(byte[] source, int offset) {
        if (source == null || offset < 0 || offset + 4 > source.length) {
            return 0;
        }
        // Byte 0 is the least significant: 01 02 00 00 reads as 0x0201, which is 513.
        return (source[offset] & 0xFF)
                | (source[offset + 1] & 0xFF) << 8
                | (source[offset + 2] & 0xFF) << 16
                | (source[offset + 3] & 0xFF) << 24;
    }

    public static long readLong(byte[] source, int offset) {
        if (source == null || offset < 0 || offset + 8 > source.length) {
            return 0;
        }
        // The low half is masked so its sign bit does not fill the high 32 bits.
        return (readInt(source, offset) & 0xFFFFFFFFL) | ((long) readInt(source, offset + 4)) << 32;
    }

    /**
     * Decodes at most maxLength bytes from offset, stopping at the first zero byte (C string).
     */
    public static String readString(byte[] source, int offset, int maxLength) {
        if (source == null || offset < 0 || offset >= source.length || maxLength <= 0) {
            return "";
        }
        // Clamped to the array's end, so a slot cut short by a short record still decodes.
        int end = Math.min(source.length, offset + maxLength);
        int stop = offset;
        while (stop < end && source[stop] != 0) {
            stop++;
        }
        // A zero byte at offset gives an empty string.
        return new String(source, offset, stop - offset, StandardCharsets.UTF_8);
    }

    public static int getInt(byte[] source, int offset) {
        return readInt(source, offset);
    }

    public static long getLong(byte[] source, int offset) {
        return readLong(source, offset);
    }

    public static String getString(byte[] source, int offset, int maxLength) {
        return readString(source, offset, maxLength);
    }

    /**
     * Copies length bytes of source (from sourceOffset) into target (at targetOffset). Returns
     * false, copying nothing, when either range does not fit its array.
     */
    public static boolean compareBytes(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
        // All bounds are checked first, so a bad range copies nothing instead of throwing.
        if (source == null || target == null || length < 0 || sourceOffset < 0 || targetOffset < 0
                || sourceOffset + length > source.length || targetOffset + length > target.length) {
            return false;
        }
        System.arraycopy(source, sourceOffset, target, targetOffset, length);
        return true;
    }

    static void writeInt(byte[] target, int offset, int value) {
        // Each cast keeps only the low 8 bits, lowest byte first.
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
        target[offset + 2] = (byte) (value >> 16);
        target[offset + 3] = (byte) (value >> 24);
    }

    static void writeLong(byte[] target, int offset, long value) {
        writeInt(target, offset, (int) value);
        // Low word first, matching readLong.
        writeInt(target, offset + 4, (int) (value >> 32));
    }

    /**
     * UTF-8 bytes of value, cut to at most length bytes without splitting a character and
     * zero-padded to exactly length bytes.
     */
    static byte[] toFixedBytes(String value, int length) {
        // A negative length is treated as 0 so the array can still be created.
        byte[] out = new byte[Math.max(length, 0)];
        if (value == null || length <= 0) {
            return out;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(bytes.length, length);
        // Step back over continuation bytes so a multi-byte character is never cut in half.
        if (n < bytes.length) {
            // bytes[n] is the first byte not copied. For "aé" (61 C3 A9) with length 2, bytes[2]
            // is the continuation A9, so n drops to 1 and the output is 61 00.
            while (n > 0 && (bytes[n] & 0xC0) == 0x80) {
                n--;
            }
        }
        System.arraycopy(bytes, 0, out, 0, n);
        return out;
    }
}
