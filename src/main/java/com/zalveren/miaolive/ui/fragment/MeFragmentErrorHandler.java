package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

/**
 * Holds no state, so one shared INSTANCE forwards every error to MeFragment.handleUploadError.
 */
public final class MeFragmentErrorHandler implements OnError {

    public static final MeFragmentErrorHandler INSTANCE = new MeFragmentErrorHandler();

    private MeFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return MeFragment.handleUploadError(t);
    }
}
