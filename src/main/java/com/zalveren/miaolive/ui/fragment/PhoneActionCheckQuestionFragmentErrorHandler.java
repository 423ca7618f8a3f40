/*
 * Stateless adapter that exposes the static PhoneActionCheckQuestionFragment.handleError as an
 * OnError. INSTANCE is the sole object because the constructor is private, and exceptions pass
 * through.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class PhoneActionCheckQuestionFragmentErrorHandler implements OnError {

    public static final PhoneActionCheckQuestionFragmentErrorHandler INSTANCE = new PhoneActionCheckQuestionFragmentErrorHandler();

    private PhoneActionCheckQuestionFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return PhoneActionCheckQuestionFragment.handleError(t);
    }
}
