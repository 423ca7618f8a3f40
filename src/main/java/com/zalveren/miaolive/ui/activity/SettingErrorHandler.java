/*
 * Stateless OnError used through its shared INSTANCE. It forwards each throwable to
 * SettingActivity.onRequestError and returns the boolean it gives.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class SettingErrorHandler implements OnError {
    public static final SettingErrorHandler INSTANCE = new SettingErrorHandler();

    private SettingErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return SettingActivity.onRequestError(th);
    }
}
