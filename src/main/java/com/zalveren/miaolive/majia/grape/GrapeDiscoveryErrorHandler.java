/*
 * Forwards request errors from the discovery screen to the fragment given at construction, and
 * returns whatever that fragment's onLoadError reports.
 */
package com.zalveren.miaolive.majia.grape;

import com.zalveren.miaolive.net.callback.OnError;

/**
 * GrapeDiscoveryFragment 请求出错时的回调，交给 fragment 处理。
 */
public final class GrapeDiscoveryErrorHandler implements OnError {

    private final GrapeDiscoveryFragment fragment;

    public GrapeDiscoveryErrorHandler(GrapeDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onLoadError(t);
    }
}
