package com.zalveren.miaolive.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zalveren.miaolive.model.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Number, text and URL formatting shared by the lists, rooms and models.
 */
public class NumberFormatUtil {

    /**
     * Anchored pattern: exactly 11 digits, the first one 1 and the second 3 to 9. Spaces, dashes
     * or a country code make it fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    // region text cleaning

    /**
     * Removes every whitespace character, inside the text too. Null stays null.
     */
    public static String removeAllSpaces(String text) {
        if (text == null) {
            return null;
        }
        // \s is the ASCII whitespace class, so U+3000 survives here;
        // removeNewlineAndIdeographicSpace removes that one.
        return text.replaceAll("\\s+", "");
    }

    /**
     * Removes control characters other than line feeds, plus zero-width, direction-override,
     * byte-order-mark and replacement characters. Null stays null.
     */
    public static String removeSpecialChars(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only line feeds survive among control characters; carriage returns and tabs are
            // dropped, so "a\r\nb" becomes "a\nb".
            boolean special = (Character.isISOControl(c) && c != '\n')
                    || (c >= '\u200B' && c <= '\u200F')
                    || (c >= '\u202A' && c <= '\u202E')
                    || c == '\uFEFF' || c == '\uFFFD';
            if (!special) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Drops carriage returns, line feeds and ideographic spaces (U+3000). Null stays null.
     */
    public static String removeNewlineAndIdeographicSpace(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\r", "").replace("\n", "").replace("\u3000", "");
    }

    /**
     * Null becomes "" so callers can chain string calls; trim() strips only characters up to
     * U+0020.
     */
    public static String trimString(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Decodes UTF-8 up to the first zero byte, then trims. A null array gives "".
     */
    public static String bytesToTrimmedString(byte[] data) {
        if (data == null) {
            return "";
        }
        // The scan stops at the first zero byte, as in a fixed C-style buffer. A buffer with no
        // zero decodes whole, e.g. {0x41, 0x42, 0, 0x43} gives "AB".
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8).trim();
    }

    /**
     * Keeps the first maxLength characters and adds "..." when the text was longer. Null gives "".
     */
    public static String truncateWithEllipsis(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        // The result is maxLength + 3 characters long. maxLength must be 0 or more, or substring
        // throws.
        return text.substring(0, maxLength) + "...";
    }

    // endregion

    // region checks

    /**
     * True for a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Empty fails because + needs one digit. Only ASCII 0-9 match, with no sign or decimal point.
     */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * True when the text is made of digits only (a "pure number" string).
     */
    public static boolean isAlphaOrDigits(String text) {
        return isNumeric(text);
    }

    // endregion

    // region counts

    /**
     * Below 10000 the plain number; then one decimal with 万, and from 100 million with 亿, e.g.
     * 12345 gives "1.2万". A trailing ".0" is dropped.
     */
    public static String formatWan(long count) {
        // Negative counts also take this branch and print unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000L) {
            return scaled(count, 10000, 1) + "万";
        }
        // e.g. 123456789 / 10^8 = 1.23456789, cut to one decimal, gives "1.2亿".
        return scaled(count, 100000000L, 1) + "亿";
    }

    /**
     * context is not used; the result equals formatWan.
     */
    public static String formatCount(Context context, long count) {
        return formatWan(count);
    }

    /**
     * Like formatCount, with up to two decimals, e.g. 12345 gives "1.23万".
     */
    public static String formatCountWithDecimals(Context context, long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000L) {
            return scaled(count, 10000, 2) + "万";
        }
        return scaled(count, 100000000L, 2) + "亿";
    }

    /**
     * Reward amounts: plain below 10000, then two decimals with 万.
     */
    public static String formatCountForActivity(Context context, long count) {
        return formatCountWithDecimals(context, count);
    }

    /**
     * Red-packet cash in 万 units from 10000 on, one decimal.
     */
    public static String formatUnitWon(Context context, int cash) {
        return formatWan(cash);
    }

    /**
     * Groups thousands with commas, e.g. 1234567 gives "1,234,567".
     */
    public static String formatNumber(long number) {
        // Locale.US keeps the separator a comma whatever the device locale.
        return String.format(Locale.US, "%,d", number);
    }

    /**
     * Up to two decimals without trailing zeros, e.g. 66.666 gives "66.67" and 50.0 gives "50".
     */
    public static String formatDecimal(float value) {
        // No locale is given, so the decimal mark follows the device locale; rounding is
        // HALF_EVEN.
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatOneDecimal(float value) {
        // Locale.US keeps a point as the decimal mark, e.g. 3.14f gives "3.1".
        return String.format(Locale.US, "%.1f", value);
    }

    public static float roundToTwoDecimals(float value) {
        // Rounding starts from the short decimal text of the float, so 1.005f rounds to 1.01 and
        // not 1.00. The result is a float again.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * exCoins as a whole percentage of coins, e.g. 100 and 25 give "25". 0 coins give "0".
     */
    public static String percentage(float coins, float exCoins) {
        // Guards the division: a non-zero exCoins over 0 would round Infinity to
        // Integer.MAX_VALUE.
        if (coins == 0) {
            return "0";
        }
        // e.g. 3 coins and 1 exCoins: 100 / 3 = 33.33 gives "33"; halves round up.
        return String.valueOf(Math.round(exCoins * 100 / coins));
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on. The buffer is filled and returned as a
     * String; callers clear it before reuse.
     */
    public static String formatDuration(long seconds, StringBuffer buffer) {
        // Negative input shows as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // e.g. 3725 s is 1 h, 2 min and 5 s, giving "1:02:05"; hours are not padded.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            buffer.append(hours).append(':');
        }
        buffer.append(minutes < 10 ? "0" : "").append(minutes).append(':')
                .append(secs < 10 ? "0" : "").append(secs);
        // The whole buffer is returned, so text left from an earlier call stays in front.
        return buffer.toString();
    }

    /**
     * DOWN truncates, so 19999 gives "1.9万" and not "2万". toPlainString keeps 100000 as "10" after
     * stripping, not "1E+1".
     */
    private static String scaled(long count, long unit, int decimals) {
        BigDecimal value = BigDecimal.valueOf(count)
                .divide(BigDecimal.valueOf(unit), decimals, RoundingMode.DOWN)
                .stripTrailingZeros();
        return value.toPlainString();
    }

    // endregion

    // region phone numbers and urls

    /**
     * An 11-digit number as "138 1234 5678"; anything else is returned unchanged.
     */
    public static String formatPhoneNumber(String phone) {
        // Null and any other length come back unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * Trims and removes inner whitespace; a scheme-relative "//host" URL gets "http:".
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        String result = url.trim().replaceAll("\\s+", "");
        if (result.startsWith("//")) {
            result = "http:" + result;
        }
        return result;
    }

    /**
     * Appends the current user's idx as the useridx query parameter. Empty URLs are returned as
     * they are.
     */
    public static String appendUserParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // e.g. "a?b=1" gets "&useridx=", while "a" gets "?useridx=".
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + "useridx=" + User.get().getIdx();
    }

    // endregion

    // region spans

    /**
     * Text before splitIndex gets firstSize sp and firstColor, the rest secondSize sp and
     * secondColor. The index is clamped to the text.
     */
    public static void setTwoColorText(TextView textView, String text, int splitIndex,
                                       int firstSize, int firstColor, int secondSize, int secondColor) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        // Clamping keeps setSpan from throwing on an index below 0 or past the text.
        int split = Math.max(0, Math.min(splitIndex, text.length()));
        SpannableString span = new SpannableString(text);
        // The true flag makes the size density-independent instead of raw pixels.
        span.setSpan(new AbsoluteSizeSpan(firstSize, true), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(firstColor), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(secondSize, true), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(secondColor), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Same as setTwoColorText.
     */
    public static void setSpanText(TextView textView, String text, int splitIndex,
                                   int firstSize, int firstColor, int secondSize, int secondColor) {
        setTwoColorText(textView, text, splitIndex, firstSize, firstColor, secondSize, secondColor);
    }

    // endregion
}
