/*
 * Declares the callbacks that RtcEventDispatcher forwards from the engine. Implementers must
 * supply the join, offline, error and remote video and audio starting methods, and every other
 * method defaults to doing nothing.
 */
package com.zalveren.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

public interface RtcEventListener {

    void onUserJoined(int uid, int elapsed);

    void onRemoteVideoStarting(int uid);

    void onRemoteAudioStarting(int uid);

    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    default void onFirstRemoteAudioFrame(int uid, int elapsed) {}

    void onUserOffline(int uid, int reason);

    default void onUserMuteAudio(int uid, boolean muted) {}

    default void onUserMuteVideo(int uid, boolean muted) {}

    default void onAudioVolumeIndication(
            IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {}

    /**
     * Called when the dispatcher sees remote video state 2.
     */
    default void onRemoteVideoFrozen(int uid) {}

    void onError(int err);
}
