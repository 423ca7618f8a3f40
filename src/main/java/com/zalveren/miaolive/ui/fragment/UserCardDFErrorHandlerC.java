/*
 * Unlike handlers A and B, holds a UserCardDF instance and forwards each error to its instance
 * method onGuardListError, returning the result.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class UserCardDFErrorHandlerC implements OnError {

    private final UserCardDF fragment;

    public UserCardDFErrorHandlerC(UserCardDF fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onGuardListError(t);
    }
}
