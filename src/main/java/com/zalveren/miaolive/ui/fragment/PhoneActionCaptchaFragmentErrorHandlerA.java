/*
 * Stateless shared adapter that sends each error to the static
 * PhoneActionCaptchaFragment.handleRegisterError and returns its result; any Exception thrown
 * there propagates to the caller.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class PhoneActionCaptchaFragmentErrorHandlerA implements OnError {

    public static final PhoneActionCaptchaFragmentErrorHandlerA INSTANCE = new PhoneActionCaptchaFragmentErrorHandlerA();

    private PhoneActionCaptchaFragmentErrorHandlerA() {
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return PhoneActionCaptchaFragment.handleRegisterError(t);
    }
}
