/*
 * Stateless singleton OnError that passes each request error to RequestErrorHandler.onRequestError
 * and returns its result.
 */
package com.zalveren.miaolive.ui.chat;

import com.zalveren.miaolive.net.callback.OnError;

public final class ErrorCallbackInstance implements OnError {
    public static final ErrorCallbackInstance INSTANCE = new ErrorCallbackInstance();
    
    private ErrorCallbackInstance() {
    }
    
    @Override
    public final boolean onError(Throwable paramThrowable) {
        return RequestErrorHandler.onRequestError(paramThrowable);
    }
}
