/*
 * Two no-argument callbacks, one for showing and one for hiding.
 */
package com.zalveren.miaolive.callback;

public interface ToggleListener {
    void onShow();
    void onHide();
}
