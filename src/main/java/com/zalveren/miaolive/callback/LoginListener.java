/*
 * Reports a boolean login result; the index-change hook is optional and does nothing by default.
 */
package com.zalveren.miaolive.callback;

public interface LoginListener {
    void loginResult(boolean isSuccess);

    /**
     * 允许监听被通知到 Index 变化。
     */
    default void onIndexChanged(int index) {
    }
}
