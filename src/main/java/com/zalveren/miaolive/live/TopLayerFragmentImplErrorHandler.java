/*
 * OnError callback bound to one TopLayerFragmentImpl: onError passes that stored instance and the
 * throwable to the static TopLayerFragmentImpl.isFollowError and returns its result, and both
 * accept overloads defer to OnError$_CC's default accept.
 */
package com.zalveren.miaolive.live;

import com.zalveren.miaolive.net.callback.OnError;
import com.zalveren.miaolive.net.callback.OnError$_CC;

public final class TopLayerFragmentImplErrorHandler implements OnError {
    private final TopLayerFragmentImpl impl;

    public TopLayerFragmentImplErrorHandler(TopLayerFragmentImpl impl) {
        this.impl = impl;
    }

    @Override
    public final boolean onError(Throwable th) {
        return TopLayerFragmentImpl.isFollowError(this.impl, th);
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
