/*
 * Binds one IDNameSubmitFragment to an OnError callback. Each error goes to the static
 * handleLoadErrorA together with that fragment, and its result is returned.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class IDNameSubmitFragmentErrorHandlerA implements OnError {

    private final IDNameSubmitFragment fragment;

    public IDNameSubmitFragmentErrorHandlerA(IDNameSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return IDNameSubmitFragment.handleLoadErrorA(fragment, t);
    }
}
