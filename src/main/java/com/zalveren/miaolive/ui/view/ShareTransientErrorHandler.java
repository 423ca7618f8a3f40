/*
 * Singleton OnError callback that passes each error to ShareBottomDialogFragment.isTransient and
 * returns that result as the handler's answer.
 */
package com.zalveren.miaolive.ui.view;

import com.zalveren.miaolive.net.callback.OnError;

public final class ShareTransientErrorHandler implements OnError {
    /**
     * Only instance; the private constructor blocks creating others.
     */
    public static final ShareTransientErrorHandler INSTANCE =
            new ShareTransientErrorHandler();

    private ShareTransientErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return ShareBottomDialogFragment.isTransient(throwable);
    }
}
