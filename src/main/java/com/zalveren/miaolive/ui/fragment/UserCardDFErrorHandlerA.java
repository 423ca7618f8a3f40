/*
 * Field-free singleton that routes each error to the static UserCardDF.handleLoadErrorA; handler B
 * is identical except that it calls handleLoadErrorB.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class UserCardDFErrorHandlerA implements OnError {

    public static final UserCardDFErrorHandlerA INSTANCE = new UserCardDFErrorHandlerA();

    private UserCardDFErrorHandlerA() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return UserCardDF.handleLoadErrorA(t);
    }
}
