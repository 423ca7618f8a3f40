package com.zalveren.miaolive.codec.util;

import android.util.Base64;

/**
 * Base64 text of bytes; flags are those of android.util.Base64 (e.g. URL_SAFE | NO_WRAP = 10).
 */
public final class ByteEncoder {

    /**
     * Without NO_WRAP the output carries line breaks, which would corrupt a header value.
     */
    public static String encode(byte[] data, int flags) {
        // The flags go to android.util.Base64 unchanged.
        return Base64.encodeToString(data, flags);
    }
}
