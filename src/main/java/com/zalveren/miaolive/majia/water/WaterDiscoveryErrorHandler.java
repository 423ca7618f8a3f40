/*
 * Adapts the OnError callback so a failed network request goes to
 * WaterDiscoveryFragment.onLoadFailed, and that method's boolean result is returned unchanged to
 * the caller.
 */
package com.zalveren.miaolive.majia.water;

import com.zalveren.miaolive.net.callback.OnError;

/**
 * Forwards request errors to the discovery fragment.
 */
public final class WaterDiscoveryErrorHandler implements OnError {

    private final WaterDiscoveryFragment fragment;

    public WaterDiscoveryErrorHandler(WaterDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(Throwable e) {
        return fragment.onLoadFailed(e);
    }
}
