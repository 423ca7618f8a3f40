/*
 * Singleton OnError callback that passes each error to ShareBottomDialogFragment.isNonFatal and
 * returns that result as the handler's answer.
 */
package com.zalveren.miaolive.ui.view;

import com.zalveren.miaolive.net.callback.OnError;

public final class ShareNonFatalErrorHandler implements OnError {
    /**
     * Only instance; the private constructor blocks creating others.
     */
    public static final ShareNonFatalErrorHandler INSTANCE =
            new ShareNonFatalErrorHandler();

    private ShareNonFatalErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return ShareBottomDialogFragment.isNonFatal(throwable);
    }
}
