/*
 * Routes errors from an OnError callback to one DiscoveryFragment's onLoadFailed and returns its
 * boolean result unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class DiscoveryFragmentErrorHandler implements OnError {

    /**
     * Set once at construction; holding the handler keeps this fragment reachable.
     */
    private final DiscoveryFragment fragment;

    public DiscoveryFragmentErrorHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onLoadFailed(t);
    }
}
