/*
 * Stateless shared-instance OnError callback: onError returns whatever
 * TopLayerFragmentImpl$1.isFollowError reports for the throwable, and both accept overloads call
 * the OnError$_CC default accept helper with this handler.
 */
package com.zalveren.miaolive.live;

import com.zalveren.miaolive.net.callback.OnError;
import com.zalveren.miaolive.net.callback.OnError$_CC;

public final class TopLayerFragmentImplAnonErrorHandler implements OnError {
    public static final TopLayerFragmentImplAnonErrorHandler INSTANCE = new TopLayerFragmentImplAnonErrorHandler();

    private TopLayerFragmentImplAnonErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
        return TopLayerFragmentImpl$1.isFollowError(th);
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
