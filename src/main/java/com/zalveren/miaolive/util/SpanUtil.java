package com.zalveren.miaolive.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a SpannableString with one span over [start, end).
 */
public class SpanUtil {

    /**
     * start and end must lie inside text with start <= end, or setSpan throws.
     */
    public static SpannableString colorSpan(String text, int start, int end, int color, int flags) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, flags);
        return span;
    }

    /**
     * hexColor is a Color.parseColor string such as "#FF0000".
     */
    public static SpannableString colorSpanFromHex(String text, int start, int end, String hexColor) {
        // parseColor throws IllegalArgumentException for a string it cannot read.
        return colorSpan(text, start, end, Color.parseColor(hexColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Colour plus an absolute size in pixels.
     */
    public static SpannableString sizeAndColorSpan(String text, int start, int end, String hexColor, int sizePx) {
        SpannableString span = colorSpanFromHex(text, start, end, hexColor);
        // Without the dip flag, sizePx is raw pixels, not scaled by density.
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
