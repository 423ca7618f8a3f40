/*
 * Binds one IDNameSubmitFragment to an OnError callback and passes it, with each error, to the
 * static handleLoadErrorB. The only difference from handler A is that target method.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class IDNameSubmitFragmentErrorHandlerB implements OnError {

    private final IDNameSubmitFragment fragment;

    public IDNameSubmitFragmentErrorHandlerB(IDNameSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return IDNameSubmitFragment.handleLoadErrorB(fragment, t);
    }
}
