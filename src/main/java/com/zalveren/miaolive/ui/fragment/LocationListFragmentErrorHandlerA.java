/*
 * Forwards each error to the held LocationListFragment's onLoadError and returns that result; the
 * B handler targets onNewRoomError on the same fragment type.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class LocationListFragmentErrorHandlerA implements OnError {

    private final LocationListFragment fragment;

    public LocationListFragmentErrorHandlerA(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onLoadError(t);
    }
}
