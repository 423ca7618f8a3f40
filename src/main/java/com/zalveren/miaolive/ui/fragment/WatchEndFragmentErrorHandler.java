/*
 * Stateless singleton that adapts the static WatchEndFragment.handleLoadError to OnError; each
 * call passes the Throwable through and returns that method's result unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class WatchEndFragmentErrorHandler implements OnError {

    public static final WatchEndFragmentErrorHandler INSTANCE = new WatchEndFragmentErrorHandler();

    private WatchEndFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return WatchEndFragment.handleLoadError(t);
    }
}
