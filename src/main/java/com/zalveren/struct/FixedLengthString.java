package com.zalveren.struct;

/**
 * Same as {@link StringField}: a string sent in exactly length bytes.
 */
public class FixedLengthString extends StringField {

    public FixedLengthString(String value, int length) {
        // It adds no behaviour; toBytes and the encoder treat it exactly as a StringField.
        super(value, length);
    }
}
