/*
 * Captures a PkFollowAnchorDialogFragment and a follow flag when built, then calls onLoadError
 * with that flag and the error, so one fragment method serves both flag values.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class PkFollowAnchorDialogFragmentErrorHandler implements OnError {

    private final PkFollowAnchorDialogFragment fragment;
    /**
     * Fixed per instance; to pass the other value, make a new handler.
     */
    private final boolean follow;

    public PkFollowAnchorDialogFragmentErrorHandler(PkFollowAnchorDialogFragment fragment, boolean follow) {
        this.fragment = fragment;
        this.follow = follow;
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return fragment.onLoadError(follow, t);
    }
}
