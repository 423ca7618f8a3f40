/*
 * Holds one SameListFragment and forwards each error to its onLiveListError, returning the result
 * unchanged; the fragment reference is fixed for the handler's lifetime.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class SameListFragmentErrorHandlerB implements OnError {

    private final SameListFragment fragment;

    public SameListFragmentErrorHandlerB(SameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onLiveListError(t);
    }
}
