/*
 * A stateless shared callback that sends upload errors to GrapeMeFragment's static handler; the
 * private constructor makes INSTANCE the single instance callers reuse.
 */
package com.zalveren.miaolive.majia.grape;

import com.zalveren.miaolive.net.callback.OnError;

/**
 * GrapeMeFragment 上传出错时的回调。
 */
public final class GrapeMeErrorHandler implements OnError {

    public static final GrapeMeErrorHandler INSTANCE = new GrapeMeErrorHandler();

    private GrapeMeErrorHandler() {}

    @Override
    public final boolean onError(Throwable t) {
        return GrapeMeFragment.handleUploadError(t);
    }
}
