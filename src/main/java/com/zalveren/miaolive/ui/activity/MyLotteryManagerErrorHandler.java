/*
 * Stateless OnError exposed as one shared INSTANCE. Each throwable goes to
 * MyLotteryManagerActivity.onRequestError, and its boolean is returned unchanged.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class MyLotteryManagerErrorHandler implements OnError {
    public static final MyLotteryManagerErrorHandler INSTANCE = new MyLotteryManagerErrorHandler();

    private MyLotteryManagerErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return MyLotteryManagerActivity.onRequestError(th);
    }
}
