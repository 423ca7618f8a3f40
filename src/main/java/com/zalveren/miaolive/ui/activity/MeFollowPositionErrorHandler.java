/*
 * Holds only an int position from construction, with no activity, and forwards it with each
 * throwable to MeFollowActivity.onPositionError, returning that boolean.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class MeFollowPositionErrorHandler implements OnError {
    private final int position;

    public MeFollowPositionErrorHandler(int position) {
        this.position = position;
    }

    @Override
    public final boolean onError(Throwable th) {
        return MeFollowActivity.onPositionError(this.position, th);
    }
}
