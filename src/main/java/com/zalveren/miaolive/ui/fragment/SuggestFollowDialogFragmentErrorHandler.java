/*
 * Wraps one SuggestFollowDialogFragment and forwards each error to its onRecommendError, returning
 * that boolean. Because the reference is final, each fragment needs its own handler.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class SuggestFollowDialogFragmentErrorHandler implements OnError {

    private final SuggestFollowDialogFragment fragment;

    public SuggestFollowDialogFragmentErrorHandler(SuggestFollowDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onRecommendError(t);
    }
}
