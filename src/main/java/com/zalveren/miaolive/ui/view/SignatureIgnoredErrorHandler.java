/*
 * Singleton OnError callback that passes each error to SignatureDialogFragment.isIgnoredError and
 * returns that result as the handler's answer.
 */
package com.zalveren.miaolive.ui.view;

import com.zalveren.miaolive.net.callback.OnError;

public final class SignatureIgnoredErrorHandler implements OnError {
    public static final SignatureIgnoredErrorHandler INSTANCE =
            new SignatureIgnoredErrorHandler();

    private SignatureIgnoredErrorHandler() {
    }

    /**
     * The throws clause lets a checked exception from isIgnoredError reach the caller.
     */
    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return SignatureDialogFragment.isIgnoredError(throwable);
    }
}
