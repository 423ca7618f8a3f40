/*
 * Pairs a LoginFragment with a text value captured at construction. On error it calls onLoginError
 * with that text first and the Throwable second.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class LoginFragmentErrorHandler implements OnError {

    private final LoginFragment fragment;
    private final String text;

    public LoginFragmentErrorHandler(LoginFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    /**
     * Any Exception thrown by onLoginError propagates to the caller, as the throws clause allows.
     */
    @Override
    public final boolean onError(Throwable t) throws Exception {
        return fragment.onLoginError(text, t);
    }
}
