/*
 * Stateless OnError shared through INSTANCE that forwards each throwable to
 * MeGuardActivity.onRequestError and returns its boolean result.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class MeGuardErrorHandler implements OnError {
    public static final MeGuardErrorHandler INSTANCE = new MeGuardErrorHandler();

    private MeGuardErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return MeGuardActivity.onRequestError(th);
    }
}
