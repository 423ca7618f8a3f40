/*
 * Wraps one SearchUserFragment so that its onSearchError can be passed where an OnError is
 * expected; each Throwable and the boolean result pass through unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class SearchUserFragmentErrorHandler implements OnError {

    private final SearchUserFragment fragment;

    public SearchUserFragmentErrorHandler(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onSearchError(t);
    }
}
