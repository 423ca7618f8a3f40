/*
 * Holds one SameListFragment and forwards each error to its onNewRoomError, returning the result;
 * handler B on the same fragment uses onLiveListError instead.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class SameListFragmentErrorHandlerA implements OnError {

    private final SameListFragment fragment;

    public SameListFragmentErrorHandlerA(SameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onNewRoomError(t);
    }
}
