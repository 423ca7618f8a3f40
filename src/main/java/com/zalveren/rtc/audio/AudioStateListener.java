/*
 * Callback interface whose methods all default to a no-op, so implementers override only the audio
 * events they need.
 */
package com.zalveren.rtc.audio;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AudioStateListener {

    default void onEngineStateChanged(int state) {}

    default void onEngineStatusChanged(int eng_status, int err) {}

    default void onLocalMuteChanged(int engine, boolean mute) {}

    default void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {}

}
