package com.zalveren.miaolive.ui.chat;

import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.io.IOException;

/**
 * Shared handling of failed room requests: network failures show the network error text, others
 * their message when there is one. Always reports the error as handled.
 */
public final class RequestErrorHandler {

    private RequestErrorHandler() {
    }

    public static boolean onRequestError(Throwable throwable) {
        // A null throwable is caught by the check before getMessage, because instanceof is false
        // for null. An error without a message also gets the network text.
        if (throwable instanceof IOException || throwable == null || throwable.getMessage() == null) {
            ToastUtil.showToastRes(R.string.network_error);
        } else {
            ToastUtil.showToastText(throwable.getMessage());
        }
        return true;
    }
}
