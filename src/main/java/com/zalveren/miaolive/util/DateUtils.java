package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.wanfenglive.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks and formats in the device's time zone.
 */
public class DateUtils {

    /**
     * The key LuckyGuideHelper stores the last guide time under.
     */
    private static final String LUCKY_GUIDE_KEY = "request_buy_guide_today";

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static long getTimestamp(Date date) {
        return date.getTime();
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String todayDate() {
        // Locale.US keeps ASCII digits whatever the device language. A new formatter is built per
        // call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * True when the time lies at or after today's midnight. 0 (never stored) gives false.
     */
    public static boolean isSinceToday(long timeMillis) {
        return timeMillis >= startOfToday();
    }

    /**
     * The lucky guide shows at most once a day: false once a guide time was stored today.
     */
    public static boolean shouldShowLuckyGuide() {
        // A missing key reads as 0, so the guide shows until a time from today is stored. This
        // method only reads the key.
        return !isSinceToday(KeyValueStore.getLong(LUCKY_GUIDE_KEY, 0L));
    }

    /**
     * Seconds as "mm:ss"; withHours adds the hours in front as "hh:mm:ss".
     */
    public static String formatElapsedTime(long seconds, boolean withHours) {
        // Negative input prints as "00:00" instead of with minus signs.
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 seconds gives "01:02:05"; without hours it gives "62:05", because minutes
        // are not capped at 59.
        if (withHours) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Today's times as "HH:mm", yesterday's as "昨天 HH:mm", earlier ones this year as "MM-dd HH:mm",
     * older ones as "yyyy-MM-dd".
     */
    public static String formatRelativeDate(Context context, long timeMillis) {
        long today = startOfToday();
        Date date = new Date(timeMillis);
        // Future times also land here and show only their clock time.
        if (timeMillis >= today) {
            return new SimpleDateFormat("HH:mm", Locale.US).format(date);
        }
        // Yesterday is the 24 hours before today's midnight, counted in milliseconds and not by
        // calendar day.
        if (timeMillis >= today - 24L * 3600 * 1000) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.US).format(date);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Remaining guard time in hours. From 24 hours on it is shown in whole days; a negative value
     * (expired) shows the expiration time instead.
     */
    public static String formatGuardRemain(Context context, long remainHours, String expirationTime) {
        String title = context.getString(R.string.guard_remain_title);
        // Whole days round down, so 50 hours shows 2. Exactly 0 falls through to the expiration
        // branch.
        if (remainHours >= 24) {
            return title + context.getString(R.string.guard_remain_simple_day, String.valueOf(remainHours / 24));
        }
        if (remainHours > 0) {
            return title + context.getString(R.string.guard_remain_simple_time, String.valueOf(remainHours));
        }
        return title + (expirationTime == null ? "" : expirationTime);
    }

    /**
     * This is midnight in the device's default time zone, read afresh on each call, so the
     * boundary follows a zone change.
     */
    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
