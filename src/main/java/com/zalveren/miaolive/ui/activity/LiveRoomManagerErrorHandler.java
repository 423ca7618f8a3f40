/*
 * This is a stateless OnError reached through the single shared INSTANCE. It hands each throwable
 * to LiveRoomManagerActivity.onRequestError and returns whatever boolean that gives.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class LiveRoomManagerErrorHandler implements OnError {
    public static final LiveRoomManagerErrorHandler INSTANCE = new LiveRoomManagerErrorHandler();

    private LiveRoomManagerErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return LiveRoomManagerActivity.onRequestError(th);
    }
}
