package com.zalveren.struct.decoder;

/**
 * Finds the hand-written decoder of a record class, or null when there is none.
 */
public interface DecoderLocator {

    DecoderMethod findDecoder(Class<?> clazz);
}
