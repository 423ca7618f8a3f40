/*
 * Singleton OnError callback that passes each error to ChatPopupWindow.showFollowError and returns
 * that method's boolean result unchanged.
 */
package com.zalveren.miaolive.ui.view;

import com.zalveren.miaolive.net.callback.OnError;

public final class ChatFollowErrorHandler implements OnError {
    /**
     * Only instance; the private constructor blocks creating others.
     */
    public static final ChatFollowErrorHandler INSTANCE =
            new ChatFollowErrorHandler();

    private ChatFollowErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return ChatPopupWindow.showFollowError(throwable);
    }
}
