/*
 * Routes an OnError callback to the GuardSeatDialogFragment given at construction, returning
 * whatever its handleSeatError reports for the throwable.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import com.zalveren.miaolive.net.callback.OnError;

public final class GuardSeatOnError implements OnError {
    private final GuardSeatDialogFragment fragment;

    public GuardSeatOnError(GuardSeatDialogFragment guardSeatDialogFragment) {
        this.fragment = guardSeatDialogFragment;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return fragment.handleSeatError(th);
    }
}
