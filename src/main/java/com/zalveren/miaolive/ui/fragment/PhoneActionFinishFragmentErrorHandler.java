/*
 * Adapts the static PhoneActionFinishFragment.handleError to OnError and returns its result as is;
 * one shared INSTANCE suffices since the class holds no fields.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class PhoneActionFinishFragmentErrorHandler implements OnError {

    public static final PhoneActionFinishFragmentErrorHandler INSTANCE = new PhoneActionFinishFragmentErrorHandler();

    private PhoneActionFinishFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return PhoneActionFinishFragment.handleError(t);
    }
}
