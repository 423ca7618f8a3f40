/*
 * Singleton OnError callback that passes each error to ShareBottomDialogFragment.isRecoverable and
 * returns that result as the handler's answer.
 */
package com.zalveren.miaolive.ui.view;

import com.zalveren.miaolive.net.callback.OnError;

public final class ShareRecoverableErrorHandler implements OnError {
    /**
     * Only instance; the private constructor blocks creating others.
     */
    public static final ShareRecoverableErrorHandler INSTANCE
            = new ShareRecoverableErrorHandler();

    private ShareRecoverableErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return ShareBottomDialogFragment.isRecoverable(throwable);
    }
}
