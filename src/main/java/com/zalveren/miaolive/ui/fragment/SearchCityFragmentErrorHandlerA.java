/*
 * Per-fragment adapter that sends each error to the held SearchCityFragment's onSearchError;
 * errors for onHotCityError go through the field-free SearchCityFragmentErrorHandlerB instead.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class SearchCityFragmentErrorHandlerA implements OnError {

    private final SearchCityFragment fragment;

    public SearchCityFragmentErrorHandlerA(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable t) {
        return fragment.onSearchError(t);
    }
}
