/*
 * Stateless adapter that sends each Throwable to the static ExitFollowDF.handleLoadError and
 * returns its result; share INSTANCE, since the constructor is private.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class ExitFollowDFErrorHandler implements OnError {

    public static final ExitFollowDFErrorHandler INSTANCE = new ExitFollowDFErrorHandler();

    private ExitFollowDFErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return ExitFollowDF.handleLoadError(t);
    }
}
