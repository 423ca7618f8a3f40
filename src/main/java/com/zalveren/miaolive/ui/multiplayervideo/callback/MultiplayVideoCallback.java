/*
 * Gift and microphone events reported to a host; only onUpMicClick and the two gift-panel hooks
 * default to doing nothing.
 */
package com.zalveren.miaolive.ui.multiplayervideo.callback;

import com.zalveren.miaolive.model.Gift;

public interface MultiplayVideoCallback {

    void onGiftSelected(Gift gift);

    void onGiftSent(Gift gift);

    void onGiftAnimate(Gift gift);

    default void onUpMicClick() {
    }

    void onDownMicClick();

    default void onGiftPanelShow() {
    }

    default void onGiftPanelHide() {
    }

}
