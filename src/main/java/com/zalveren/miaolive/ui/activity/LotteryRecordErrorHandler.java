/*
 * Implements OnError by passing the LotteryRecordActivity held since construction, plus the
 * throwable, to LotteryRecordActivity.onRequestError and returning that method's boolean.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class LotteryRecordErrorHandler implements OnError {
    private final LotteryRecordActivity activity;

    public LotteryRecordErrorHandler(LotteryRecordActivity lotteryRecordActivity) {
        this.activity = lotteryRecordActivity;
    }

    @Override
    public final boolean onError(Throwable th) {
        return LotteryRecordActivity.onRequestError(this.activity, th);
    }
}
