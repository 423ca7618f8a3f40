/*
 * Stateless shared adapter that forwards each error to the static
 * PhoneActionCaptchaFragment.handleBindError and returns its result; an Exception thrown there
 * propagates out of onError.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class PhoneActionCaptchaFragmentErrorHandlerB implements OnError {

    public static final PhoneActionCaptchaFragmentErrorHandlerB INSTANCE = new PhoneActionCaptchaFragmentErrorHandlerB();

    private PhoneActionCaptchaFragmentErrorHandlerB() {
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return PhoneActionCaptchaFragment.handleBindError(t);
    }
}
