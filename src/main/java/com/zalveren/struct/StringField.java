package com.zalveren.struct;

/**
 * A string argument of a socket command that occupies a fixed number of bytes: UTF-8, cut to
 * length bytes and zero-padded.
 */
public class StringField {

    private final String value;
    private final int length;

    public StringField(String value, int length) {
        // null is kept as an empty string, which encodes as length zero bytes.
        this.value = value == null ? "" : value;
        this.length = length;
    }

    public String getValue() {
        return value;
    }

    public int getLength() {
        return length;
    }

    public byte[] toBytes() {
        // Cut and padded again on every call.
        return ByteUtils.toFixedBytes(value, length);
    }
}
