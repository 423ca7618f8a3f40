package com.zalveren.miaolive.model;

/**
 * VIP expiry notice kept on AppHolder: the VIP level and days left (both 0 once expired), and
 * whether it still has to be shown.
 */
public class VIPExpired {

    private int level;
    private int day;
    /**
     * Stays true until the notice has been shown; level and day alone cannot tell that.
     */
    private boolean notify;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
