/*
 * Static wrappers that pass tag, message and optional throwable straight to android.util.Log at
 * debug, info and error level.
 */
package com.zalveren.miaolive.util;

import android.util.Log;

/**
 * android.util.Log with the app's method names.
 */
public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
