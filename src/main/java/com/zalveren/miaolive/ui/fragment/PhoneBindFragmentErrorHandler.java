/*
 * Forwards each error to the static PhoneBindFragment.handleBindError through a field-free
 * singleton; the returned boolean and any Exception pass back unchanged to the caller.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class PhoneBindFragmentErrorHandler implements OnError {

    public static final PhoneBindFragmentErrorHandler INSTANCE = new PhoneBindFragmentErrorHandler();

    private PhoneBindFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) throws Exception {
        return PhoneBindFragment.handleBindError(t);
    }
}
