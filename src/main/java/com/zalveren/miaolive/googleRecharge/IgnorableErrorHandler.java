/*
 * Stateless OnError callback that answers with GoogleRechargeActivity.isIgnorableError for the
 * given error, so the single INSTANCE can be reused.
 */
package com.zalveren.miaolive.googleRecharge;

import com.zalveren.miaolive.net.callback.OnError;

public final class IgnorableErrorHandler implements OnError {

    public static final IgnorableErrorHandler INSTANCE = new IgnorableErrorHandler();

    private IgnorableErrorHandler() {

    }

    @Override
    public final boolean onError(Throwable error) throws Exception {
        return GoogleRechargeActivity.isIgnorableError(error);
    }
}
