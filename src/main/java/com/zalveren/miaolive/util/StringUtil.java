package com.zalveren.miaolive.util;

import android.text.TextUtils;

public class StringUtil {

    /**
     * True for at least one character; null and "" give false.
     */
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on, written into the buffer.
     */
    public static String getTime(long seconds, StringBuffer buffer) {
        return NumberFormatUtil.formatDuration(seconds, buffer);
    }
}
