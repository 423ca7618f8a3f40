/*
 * Wraps a single CountDownTimer and reports the remaining whole seconds through onTimeUpdate,
 * which subclasses override. Each start cancels any running timer first, so one instance runs at
 * most one countdown.
 */
package com.zalveren.miaolive.util;

import android.os.CountDownTimer;

public class CountDownHelper {

    private CountDownTimer countDownTimer;
    private boolean isCounting;
    private long millis;

    public void startCountDown() {
        // Defaults to 60 seconds with one tick per second.
        startCountDown(60000, 1000);
    }

    public void startCountDown(long millisInFuture, long countDownInterval) {
        cancelCountDown();
        millis = millisInFuture;
        countDownTimer = new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is floored to whole seconds, so 59400 ms reports 59.
                onTimeUpdate(true, millisUntilFinished / 1000);
                // Turns false on a final tick under one second, before onFinish runs.
                isCounting = millisUntilFinished / 1000 != 0;
            }

            @Override
            public void onFinish() {
                // Drops the finished timer before notifying the hook.
                cancelCountDown();
                onTimeUpdate(false, 0);
                isCounting = false;
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Empty hook; subclasses override it to show the count.
     */
    public void onTimeUpdate(boolean isCounting, long seconds) {

    }
}
