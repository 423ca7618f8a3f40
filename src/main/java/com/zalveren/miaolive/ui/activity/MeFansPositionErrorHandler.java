/*
 * Keeps an int position fixed at construction and, on each error, hands that position and the
 * throwable to MeFansActivity.onPositionError, returning its result.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class MeFansPositionErrorHandler implements OnError {
    private final int position;

    public MeFansPositionErrorHandler(int position) {
        this.position = position;
    }

    @Override
    public final boolean onError(Throwable th) {
        return MeFansActivity.onPositionError(this.position, th);
    }
}
