/*
 * Implements OnError by forwarding each throwable, together with the activity captured at
 * construction, to DrawLotteryActivity.onRequestError and returning its boolean result.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class DrawLotteryActivityErrorHandler implements OnError {
    private final DrawLotteryActivity activity;

    public DrawLotteryActivityErrorHandler(DrawLotteryActivity drawLotteryActivity) {
        this.activity = drawLotteryActivity;
    }

    @Override
    public final boolean onError(Throwable th) {
        return DrawLotteryActivity.onRequestError(this.activity, th);
    }
}
