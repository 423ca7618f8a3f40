/*
 * Stateless singleton that forwards each error to the static RealNameDialogFragment.ignoreError
 * and returns whatever boolean it gives; an Exception thrown there propagates.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class RealNameDialogFragmentErrorHandler implements OnError {

    public static final RealNameDialogFragmentErrorHandler INSTANCE = new RealNameDialogFragmentErrorHandler();

    private RealNameDialogFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return RealNameDialogFragment.ignoreError(t);
    }
}
