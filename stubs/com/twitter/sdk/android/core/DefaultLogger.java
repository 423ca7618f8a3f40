// Stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central): a Logger that writes
// to android.util.Log at or above a level.
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void d(String tag, String text) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, text);
        }
    }

    @Override
    public void w(String tag, String text) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, text);
        }
    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, text, throwable);
        }
    }
}
