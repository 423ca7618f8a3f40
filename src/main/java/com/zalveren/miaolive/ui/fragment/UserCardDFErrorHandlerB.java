/*
 * Field-free singleton that routes each error to the static UserCardDF.handleLoadErrorB and
 * returns its result, so no fragment instance is needed.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class UserCardDFErrorHandlerB implements OnError {

    public static final UserCardDFErrorHandlerB INSTANCE = new UserCardDFErrorHandlerB();

    private UserCardDFErrorHandlerB() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return UserCardDF.handleLoadErrorB(t);
    }
}
