/*
 * Stateless singleton that asks the static RoomFunctionMoreDialogFragment.shouldIgnoreError about
 * each Throwable and returns its answer; unlike several sibling handlers, its onError declares no
 * checked exception.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class RoomFunctionMoreDialogFragmentErrorHandler implements OnError {

    public static final RoomFunctionMoreDialogFragmentErrorHandler INSTANCE = new RoomFunctionMoreDialogFragmentErrorHandler();

    private RoomFunctionMoreDialogFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return RoomFunctionMoreDialogFragment.shouldIgnoreError(t);
    }
}
