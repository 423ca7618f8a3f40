package com.zalveren.miaolive.net.callback;

import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.io.IOException;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for requests. onError returns true when it handled the error itself; on false
 * the error is shown as a toast: network failures (IOException) as the network error text, others
 * by their message.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        // Returning true from onError suppresses the toast entirely.
        if (!onError(throwable)) {
            // Network failures get the fixed network text rather than their raw exception message.
            if (throwable instanceof IOException) {
                ToastUtil.showToastRes(R.string.network_error);
            } else {
                ToastUtil.showToastText(throwable.getMessage());
            }
        }
    }

    boolean onError(Throwable throwable) throws Exception;
}
