/*
 * Start and stop callbacks are required; the prepared callback is optional and empty by default.
 */
package com.zalveren.miaolive.callback;

public interface PlaybackListener {
    void onStart();

    void onStop();

    /**
     * 预处理完成回调
     */
    default void onPrepared() {
    }
}
