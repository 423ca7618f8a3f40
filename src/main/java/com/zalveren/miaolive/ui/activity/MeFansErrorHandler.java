/*
 * Stateless OnError used through its shared INSTANCE, forwarding each throwable to
 * MeFansActivity.onRequestError and returning its boolean unchanged.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class MeFansErrorHandler implements OnError {
    public static final MeFansErrorHandler INSTANCE = new MeFansErrorHandler();

    private MeFansErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return MeFansActivity.onRequestError(th);
    }
}
