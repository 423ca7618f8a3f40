/*
 * Forwards each error to the held LocationListFragment's onNewRoomError and returns its boolean,
 * so one fragment can supply two distinct OnError handlers.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class LocationListFragmentErrorHandlerB implements OnError {

    private final LocationListFragment fragment;

    public LocationListFragmentErrorHandlerB(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onNewRoomError(t);
    }
}
