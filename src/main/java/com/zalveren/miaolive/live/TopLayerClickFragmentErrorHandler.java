/*
 * Stateless singleton OnError callback: onError hands the throwable to
 * TopLayerClickFragment.isFollowError and returns its answer, while both accept overloads defer to
 * the default accept helper in OnError$_CC.
 */
package com.zalveren.miaolive.live;

import com.zalveren.miaolive.net.callback.OnError;
import com.zalveren.miaolive.net.callback.OnError$_CC;

public final class TopLayerClickFragmentErrorHandler implements OnError {
    public static final TopLayerClickFragmentErrorHandler INSTANCE = new TopLayerClickFragmentErrorHandler();

    private TopLayerClickFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return TopLayerClickFragment.isFollowError(th);
    }

    @Override
    public void accept(Object t) throws Exception {
        OnError$_CC.$default$accept(this, t);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }
}
