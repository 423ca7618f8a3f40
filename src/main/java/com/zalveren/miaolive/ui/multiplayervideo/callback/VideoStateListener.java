/*
 * Two callbacks, one for video start and one for video stop.
 */
package com.zalveren.miaolive.ui.multiplayervideo.callback;

public interface VideoStateListener {

    void onVideoStart();

    void onVideoStop();
}
