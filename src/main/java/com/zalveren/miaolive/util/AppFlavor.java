/*
 * Answers which app flavor and distribution channel the running build belongs to, so other code
 * can vary text, features or behaviour. The channel name is read from the package's Walle channel
 * data and cached in a static field. The checks for checking mode, low grade and first home entry
 * combine the channel or flavor with app-wide state from AppHolder, User and ConfigManager. The
 * package tests compare fixed strings, so their results are set when the build is made.
 */
package com.zalveren.miaolive.util;

import android.text.TextUtils;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.majia.base.FragmentFactory;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.wanfenglive.R;

public class AppFlavor {

    public static String channel = "";
    public static String PACKAGE_NAME = "com.zalveren.wanfenglive";
    private static String toutiaoChannel;

    public static int getMajiaType() {
        return FragmentFactory.getInstance().getChannelCode();
    }

    public static int getNewUserNameRes() {
        return isMoreinApp() ? R.string.global_new_morein : R.string.global_new_experience;
    }

    public static int getAppNameRes() {
        return isMoreinApp() ? R.string.morein_app_name : R.string.app_name;
    }

    /**
     * Reads lazily with "Wanfeng" as the fallback; the cache test is isEmpty, so an empty result
     * is read again on the next call instead of being kept.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = com.meituan.android.walle.WalleChannelReader.getChannel(AppHolder.getInstance(), "Wanfeng");
        }
        return channel;
    }

    /**
     * With no arguments it returns the checking flag alone; with arguments the flag counts only on
     * a listed channel, so isCheckingFor("alpha") is false on any other channel even while
     * checking.
     */
    public static boolean isCheckingFor(String... query) {
        boolean isChecking = AppHolder.getInstance().isChecking();
        if (query == null || query.length == 0) return isChecking;
        return isChannelIn(query) && isChecking;
    }

    /**
     * Exact, case-sensitive match against the cached channel; null or empty input gives false.
     */
    public static boolean isChannelIn(String... channels) {
        if (channels == null || channels.length == 0) return false;
        String channel = getChannel();
        for (String target : channels) {
            if (TextUtils.equals(channel, target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only in the morein flavor, and only below grade level 10: level 9 is low, level 10 is
     * not.
     */
    public static boolean isLowGrade() {
        return isMoreinApp() && User.get().getGradeLevel() < 10;
    }

    public static boolean isFirstInHome() {
        // All four conditions must hold; the first_in_home flag is stored per user index and
        // defaults to true, so it stays true until false is stored for that user.
        return isMoreinApp() && User.get().isNewUser() && KeyValueStore.getBoolean("first_in_home" + User.get().getIdx(), true) && ConfigManager.getInstance().isAutoIntoRoom();
    }

    /**
     * Both arguments are literals, so the result is fixed for the build; each package test below
     * works the same way.
     */
    public static boolean isMainApp() {
        return TextUtils.equals("com.zalveren.wanfenglive", "com.zalveren.miaolive");
    }

    public static boolean isMoreinApp() {
        return TextUtils.equals("com.zalveren.wanfenglive", "com.acfantastic.moreinlive");
    }

    public static boolean isOverseas2() {
        return isMoreinApp() || AppHolder.getInstance().isOverseas();
    }

    public static boolean isGrapeApp() {
        return TextUtils.equals("com.zalveren.wanfenglive", "com.zalveren.grape");
    }

    public static boolean isWaistApp() {
        return TextUtils.equals("com.zalveren.wanfenglive", "com.zalveren.waist");
    }

    public static boolean isMultiwaterApp() {
        return TextUtils.equals("com.zalveren.wanfenglive", "com.zalveren.multiwater");
    }

    public static boolean isWanfengApp() {
        return TextUtils.equals("com.zalveren.wanfenglive", "com.zalveren.wanfenglive");
    }

    public static boolean isPearApp() {
        return TextUtils.equals("com.zalveren.wanfenglive", "com.pear.live");
    }

    public static boolean isToutiaoChannel() {
        // Cached after the first read; a missing value is stored as an empty string, so the
        // channel data is read only once, and only the exact expected value counts.
        if (toutiaoChannel == null) {
            String tt = com.meituan.android.walle.WalleChannelReader.get(AppHolder.getInstance(), "supportToutiao");
            toutiaoChannel = tt == null ? "" : tt;
        }
        return TextUtils.equals(toutiaoChannel, "toutiao");
    }

    /**
     * Compares the fixed package string with PACKAGE_NAME, a public field that other code may
     * change.
     */
    public static boolean isCurrentPackage() {
        return TextUtils.equals("com.zalveren.wanfenglive", PACKAGE_NAME);
    }

    public static boolean isSpecialChannel() {
        return isChannelIn("M10221", "M00156", "M00123", "M10003");
    }
}
