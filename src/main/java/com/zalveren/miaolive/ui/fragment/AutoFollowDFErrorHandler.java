/*
 * Adapts the static AutoFollowDF.handleLoadError to the OnError callback, passing each Throwable
 * through and returning its result unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class AutoFollowDFErrorHandler implements OnError {

    public static final AutoFollowDFErrorHandler INSTANCE = new AutoFollowDFErrorHandler();

    /**
     * Private, so INSTANCE stays the only object.
     */
    private AutoFollowDFErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return AutoFollowDF.handleLoadError(t);
    }
}
