/*
 * Keeps an int position given at construction and, on error, passes it with the throwable to
 * UserCenterActivity.showFollowError, returning that method's boolean.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class UserCenterErrorHandler implements OnError {
    private final int position;

    public UserCenterErrorHandler(int position) {
        this.position = position;
    }

    @Override
    public final boolean onError(Throwable th) {
        return UserCenterActivity.showFollowError(this.position, th);
    }
}
