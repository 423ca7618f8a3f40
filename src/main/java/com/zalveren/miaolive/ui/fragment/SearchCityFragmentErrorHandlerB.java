/*
 * Field-free singleton that passes each error to the static SearchCityFragment.onHotCityError, so
 * unlike handler A it needs no fragment instance to be built.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class SearchCityFragmentErrorHandlerB implements OnError {

    public static final SearchCityFragmentErrorHandlerB INSTANCE = new SearchCityFragmentErrorHandlerB();

    private SearchCityFragmentErrorHandlerB() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return SearchCityFragment.onHotCityError(t);
    }
}
