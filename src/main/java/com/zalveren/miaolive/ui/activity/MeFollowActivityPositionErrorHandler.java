/*
 * Captures a MeFollowActivity and an int position at construction. On each error it passes both,
 * with the throwable, to MeFollowActivity.onActivityPositionError and returns its boolean.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class MeFollowActivityPositionErrorHandler implements OnError {
    private final MeFollowActivity activity;
    private final int position;

    public MeFollowActivityPositionErrorHandler(MeFollowActivity meFollowActivity, int position) {
        this.activity = meFollowActivity;
        this.position = position;
    }

    @Override
    public final boolean onError(Throwable th) {
        return MeFollowActivity.onActivityPositionError(this.activity, this.position, th);
    }
}
