/*
 * Implements OnError by forwarding the captured MeFollowActivity and each throwable to the static
 * MeFollowActivity.onRequestError, returning the boolean it produces.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class MeFollowActivityErrorHandler implements OnError {
    private final MeFollowActivity activity;

    public MeFollowActivityErrorHandler(MeFollowActivity meFollowActivity) {
        this.activity = meFollowActivity;
    }

    @Override
    public final boolean onError(Throwable th) {
        return MeFollowActivity.onRequestError(this.activity, th);
    }
}
