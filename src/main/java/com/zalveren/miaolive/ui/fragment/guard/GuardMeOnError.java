/*
 * Stateless singleton OnError that hands each error to GuardMeFragment.ignoreError and returns its
 * boolean result unchanged.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import com.zalveren.miaolive.net.callback.OnError;

public final class GuardMeOnError implements OnError {
    public static final GuardMeOnError INSTANCE = new GuardMeOnError();

    private GuardMeOnError() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return GuardMeFragment.ignoreError(th);
    }
}
