/*
 * Shared stateless adapter from OnError to the static TouristBindBaseFragment.onLoginError; it
 * returns that result as is, and any Exception thrown there propagates to the caller.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class TouristBindBaseFragmentErrorHandler implements OnError {

    public static final TouristBindBaseFragmentErrorHandler INSTANCE = new TouristBindBaseFragmentErrorHandler();

    private TouristBindBaseFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return TouristBindBaseFragment.onLoginError(t);
    }
}
