/*
 * Its only method, onDone, takes no arguments and returns nothing.
 */
package com.zalveren.miaolive.callback;

/**
 * No-arg callback.
 */
public interface VoidCallback {
    void onDone();
}
