package com.zalveren.miaolive.ui.fragment.guard;

import com.zalveren.miaolive.net.callback.OnError;

/**
 * Stateless, so one shared INSTANCE forwards every error to GuardMeFragment and returns its
 * result.
 */
public final class GuardMeOnError implements OnError {
    public static final GuardMeOnError INSTANCE = new GuardMeOnError();

    private GuardMeOnError() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return GuardMeFragment._lambda$IydXooREpqK_n8PFgdy9nC1uYms(th);
    }
}
