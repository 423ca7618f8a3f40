/*
 * Bridges the Agora engine's IRtcEngineEventHandler callbacks to any number of RtcEventListener
 * objects. Callers register listeners through addEventHandler and removeEventHandler and give the
 * engine the eventHandler field. Each callback then logs, and most of them loop over the
 * registered listeners and pass the arguments on, with remote video and audio states first
 * filtered to specific values. The listener map is the only shared state, and its concurrent
 * iteration lets listeners be added or removed while a dispatch loop is running.
 */
package com.zalveren.rtc;

import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

public class RtcEventDispatcher {

    /**
     * Used as a concurrent set: the Integer value is always 0 and never read, so only the keys
     * matter. Adding the same listener twice keeps one entry, and a null listener throws
     * NullPointerException because ConcurrentHashMap rejects null keys.
     */
    private final ConcurrentHashMap<RtcEventListener, Integer> listeners = new ConcurrentHashMap<>();

    /**
     * A loop that is already dispatching may or may not see the new listener, because keySet
     * iteration is weakly consistent.
     */
    public void addEventHandler(RtcEventListener listener) {
        listeners.put(listener, 0);
    }

    /**
     * Removing a listener that is not registered does nothing. A listener removed during a
     * dispatch may still receive the event in progress.
     */
    public void removeEventHandler(RtcEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Package-private so code in com.zalveren.rtc can register this one handler with the engine.
     * Every callback reads the current contents of the listeners map.
     */
    final IRtcEngineEventHandler eventHandler =
            new IRtcEngineEventHandler() {

                @Override
                public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                    super.onRemoteVideoStateChanged(uid, state, reason, elapsed);

                    // The mask widens the signed int to its unsigned 32-bit value, so uid -1 is
                    // logged as 4294967295.
                    Log.d(
                            "IRtcEngineEventHandler",
                            "onRemoteVideoStateChanged " + (uid & 0xFFFFFFFFL) + "===" + state);
                    // state 1 is forwarded as starting, state 2 as frozen
                    if (state == 1) {
                        for (RtcEventListener listener : listeners.keySet()) {
                            listener.onRemoteVideoStarting(uid);
                        }
                    }
                    // Any other state, for example 0 or 3, reaches no listener.
                    if (state == 2) {
                        for (RtcEventListener listener : listeners.keySet()) {
                            listener.onRemoteVideoFrozen(uid);
                        }
                    }
                }

                @Override
                public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
                    super.onRemoteAudioStateChanged(uid, state, reason, elapsed);

                    // state 1 is forwarded as starting
                    if (state == 1) {
                        // Audio states other than 1 are dropped without notifying anyone.
                        for (RtcEventListener listener : listeners.keySet()) {
                            listener.onRemoteAudioStarting(uid);
                        }
                    }
                }

                // Only logged; RtcEventListener has no method for local frames, so listeners never
                // see this event.
                @Override
                public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
                    Log.d(
                            "IRtcEngineEventHandler",
                            "onFirstLocalVideoFrame " + (width) + " " + height + " " + elapsed);
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    Log.e("IRtcEngineEventHandler", "onUserJoined uid=" + uid);
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onUserJoined(uid, elapsed);
                    }
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    Log.e("IRtcEngineEventHandler", "onUserOffline uid=" + uid);
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onUserOffline(uid, reason);
                    }
                }

                @Override
                public void onUserMuteVideo(final int uid, final boolean muted) {
                    Log.e(
                            "IRtcEngineEventHandler",
                            "onUserMuteVideo uid=" + uid + " muted=" + muted);
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onUserMuteVideo(uid, muted);
                    }
                }

                @Override
                public void onFirstRemoteAudioFrame(int uid, int elapsed) {
                    super.onFirstRemoteAudioFrame(uid, elapsed);
                    Log.e(
                            "IRtcEngineEventHandler",
                            "onFirstRemoteAudioFrame uid=" + uid + " elapsed=" + elapsed);
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onFirstRemoteAudioFrame(uid, elapsed);
                    }
                }

                // Stats, leave, last-mile quality and warning callbacks are only logged and not
                // forwarded, so listeners cannot observe them through this dispatcher.
                @Override
                public void onRtcStats(RtcStats stats) {
                    Log.e("IRtcEngineEventHandler", "onRtcStats");
                }

                @Override
                public void onLeaveChannel(RtcStats stats) {
                    Log.e("IRtcEngineEventHandler", "onLeaveChannel");
                }

                @Override
                public void onLastmileQuality(int quality) {
                    Log.d("IRtcEngineEventHandler", "onLastmileQuality " + quality);
                }

                // Errors are not logged here, so the error code shows up only in what the
                // listeners do with it.
                @Override
                public void onError(int err) {
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onError(err);
                    }
                }

                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    // Logs uid in both signed and unsigned form, for example -2 and 4294967294,
                    // before forwarding it.
                    Log.d(
                            "IRtcEngineEventHandler",
                            "onJoinChannelSuccess "
                                    + channel
                                    + " "
                                    + uid
                                    + " "
                                    + (uid & 0xFFFFFFFFL)
                                    + " "
                                    + elapsed);
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onJoinChannelSuccess(channel, uid, elapsed);
                    }
                }

                // Listeners are not told about rejoins; only onJoinChannelSuccess is forwarded.
                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    Log.d(
                            "IRtcEngineEventHandler",
                            "onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
                }

                @Override
                public void onWarning(int warn) {
                    Log.d("IRtcEngineEventHandler", "onWarning " + warn);
                }

                @Override
                public void onUserMuteAudio(final int uid, final boolean muted) {
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onUserMuteAudio(uid, muted);
                    }
                }

                @Override
                public void onAudioVolumeIndication(
                        AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                    // The same speakers array reference is passed to every listener in turn, so a
                    // listener that modifies it changes what later listeners receive.
                    for (RtcEventListener listener : listeners.keySet()) {
                        listener.onAudioVolumeIndication(speakers, totalVolume);
                    }
                }
            };
}
