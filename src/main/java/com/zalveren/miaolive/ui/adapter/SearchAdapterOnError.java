/*
 * Implements OnError for one SearchAdapter and user id by passing the throwable to
 * openUserCenterOnError and returning its boolean result.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.net.callback.OnError;

public final class SearchAdapterOnError implements OnError {
    private final SearchAdapter adapter;
    private final int userId;

    public SearchAdapterOnError(SearchAdapter adapter, int userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public final boolean onError(Throwable $throwable) {
        return adapter.openUserCenterOnError(userId, $throwable);
    }
}
