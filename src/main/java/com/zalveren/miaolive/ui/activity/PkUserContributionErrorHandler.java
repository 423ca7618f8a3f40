/*
 * Stateless OnError with a private constructor, so callers use the shared INSTANCE. It sends each
 * throwable to PkUserContributionActivity.onRequestError and returns its boolean.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class PkUserContributionErrorHandler implements OnError {
    public static final PkUserContributionErrorHandler INSTANCE = new PkUserContributionErrorHandler();

    private PkUserContributionErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return PkUserContributionActivity.onRequestError(th);
    }
}
