/*
 * Debounces taps with two independent static timestamps shared by every caller in the process: one
 * for a caller-chosen gap and one for a fixed two-second gap.
 */
package com.zalveren.miaolive.util;

public class ClickThrottle {
    private static long lastDoubleClick;
    private static long lastRepeatCheck;

    public static boolean isRepeatClick() {
        return isRepeatWithin(600);
    }

    /**
     * The gap is measured from the last accepted call, because a rejected call returns before the
     * timestamp is updated; with a gap of 600, calls at 0, 500 and 700 ms return false, true,
     * false. Math.abs lets a click through when the clock was set back by more than the gap.
     */
    public static boolean isRepeatWithin(long gap) {
        long current = System.currentTimeMillis();
        if (Math.abs(current - lastRepeatCheck) < gap) {
            return true;
        }
        lastRepeatCheck = current;
        return false;
    }

    /**
     * Same scheme with a fixed 2000 ms gap and its own timestamp, so it does not interfere with
     * isRepeatWithin.
     */
    public static boolean isRapidClick() {
        long current = System.currentTimeMillis();
        if (Math.abs(current - lastDoubleClick) < 2000) {
            return true;
        }
        lastDoubleClick = current;
        return false;
    }
}
