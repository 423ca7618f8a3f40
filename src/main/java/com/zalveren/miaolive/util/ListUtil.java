package com.zalveren.miaolive.util;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.Collection;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Null-safe checks for lists, arrays and strings, plus a few small helpers the lists use.
 */
public class ListUtil {

    /**
     * This state is shared by all views, so a click on a different view replaces the stored one.
     */
    private static long lastClickTime;
    private static int lastClickViewId = View.NO_ID;

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean hasText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNonEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        // trim strips every character up to U+0020, so control characters also count as blank.
        return text == null || text.trim().isEmpty();
    }

    /**
     * True for an http or https link.
     */
    public static boolean isValid(String link) {
        // A case-sensitive prefix test; the rest of the link is not checked.
        return link != null && (link.startsWith("http://") || link.startsWith("https://"));
    }

    /**
     * Adds all of source to target; a null list on either side does nothing.
     */
    public static <T> void addAll(List<T> target, List<? extends T> source) {
        if (target != null && source != null) {
            target.addAll(source);
        }
    }

    public static void dispose(Disposable disposable) {
        // A disposable that is already disposed is skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * True when the same view was clicked again within interval ms. Only accepted clicks update
     * the stored time.
     */
    public static boolean isFastDoubleClick(View view, long interval) {
        // elapsedRealtime is unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // A null view counts as NO_ID, so calls with a null view are compared with each other.
        int viewId = view == null ? View.NO_ID : view.getId();
        // Example with interval 500: clicks at 0, 300 and 600 ms give false, true, false. The
        // rejected click at 300 did not move the stored time.
        if (viewId == lastClickViewId && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        lastClickViewId = viewId;
        return false;
    }

    /**
     * WebP with transparency decodes from Android 4.3 (API 18) on.
     */
    public static boolean supportsWebp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * An 11-digit number as "138 1234 5678"; others unchanged, null gives "".
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        return NumberFormatUtil.formatPhoneNumber(phone);
    }

    /**
     * Hides the middle four digits of an 11-digit number: "138****5678". Others unchanged, null
     * gives "".
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Only the length is checked, so any 11 characters are masked, digits or not.
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
