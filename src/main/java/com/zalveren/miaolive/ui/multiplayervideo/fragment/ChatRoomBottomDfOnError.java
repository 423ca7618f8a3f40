/*
 * Stateless singleton OnError callback whose onError returns whatever
 * ChatRoomBottomDF.shouldIgnoreError reports for the given throwable; the private constructor
 * keeps INSTANCE the only instance.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import com.zalveren.miaolive.net.callback.OnError;

/**
 * Error callback that delegates to ChatRoomBottomDF.
 */
public final class ChatRoomBottomDfOnError implements OnError {

    public static final ChatRoomBottomDfOnError INSTANCE = new ChatRoomBottomDfOnError();

    private ChatRoomBottomDfOnError() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return ChatRoomBottomDF.shouldIgnoreError(e);
    }
}
