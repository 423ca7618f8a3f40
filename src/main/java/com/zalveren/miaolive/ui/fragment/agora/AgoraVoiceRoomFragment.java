/*
 * Runs the audio side of a voice room on its own RtcEngine. onCreate creates the engine with the
 * private app id, sets the audio profile and live-broadcast mode, and hands the engine to
 * VoiceFloatController. It then joins the channel from its arguments as broadcaster or audience
 * according to isUp. Public methods mute, enable audio and switch role on that engine, and each
 * does nothing once the engine is null. Engine events for user ids of 10000 and above go to an
 * optional AudioStateListener, and release leaves the channel and destroys the engine.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.ui.voiceroom.voicesmall.VoiceFloatController;
import com.zalveren.miaolive.util.AppLog;
import com.zalveren.rtc.audio.AudioStateListener;
import com.zalveren.wanfenglive.R;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class AgoraVoiceRoomFragment extends Fragment {

    /**
     * Set in onCreate and cleared by release; every public method checks it, so calls after
     * release do nothing.
     */
    private RtcEngine rtcEngine;
    private boolean isAnchor = false;
    protected AudioStateListener listener;

    public static AgoraVoiceRoomFragment newInstance(String channelId, int uid, boolean isAnchor, boolean isUp) {
        AgoraVoiceRoomFragment fragment = new AgoraVoiceRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putInt("uid", uid);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putBoolean("isUp", isUp);//是否上麦
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // Read before initRtcEngine because the flag decides which audio parameters are
            // applied.
            isAnchor = getArguments().getBoolean("isAnchor");
        }
        // The engine must exist before joinChannel; if creation failed, initRtcEngine has already
        // thrown.
        initRtcEngine();
        joinChannel();
    }

    private void initRtcEngine() {
        try {
            // Any creation failure becomes a RuntimeException carrying the stack trace, so the
            // fragment fails at once instead of running without an engine.
            rtcEngine = RtcEngine.create(getActivity().getApplicationContext(), getString(R.string.private_app_id), eventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        rtcEngine.setAudioProfile(4, 3);
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Volume reports start at creation, every 1000 ms with smoothing 3 and no local voice
        // detection.
        rtcEngine.enableAudioVolumeIndication(1000, 3, false);
        // Only the anchor's engine gets these four parameter overrides: three features switched
        // off and stereo capture switched on.
        if (isAnchor) {
            rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
            rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
            rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
            rtcEngine.setParameters("{\"che.audio.stereo.capture\":true}");
        }

        // Shared with VoiceFloatController only after all settings above are applied.
        VoiceFloatController.getInstance().setRtcEngine(rtcEngine);
    }

    private void joinChannel() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing flag defaults to false, so the user joins as audience.
            boolean isUp = args.getBoolean("isUp", false);
            setRole(isUp);
            String channelId = args.getString("channelId");
            int uid = args.getInt("uid");
            if (rtcEngine != null) {
                // No token is passed; the uid from the arguments is this user's id in the channel.
                rtcEngine.joinChannel(null, channelId, "Extra Optional Data", uid);
            }
        }
    }

    private void leaveChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    public void muteLocalAudio(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudioStreams(mute);
        }
    }

    public void muteRemoteAudio(int uid, boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteRemoteAudioStream(uid, mute);
        }
    }

    public void setRole(boolean isUp) {
        if (isUp) {
            setBroadcasterRole();
        } else {
            setAudienceRole();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setBroadcasterRole() {
        if (rtcEngine != null) {
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }
    }

    private void setAudienceRole() {
        if (rtcEngine != null) {
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
    }

    public void enableLocalAudio(boolean enableAudio) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalAudio(enableAudio);
        }
    }

    /**
     * 设置外部音量指示监听器
     *
     * @param audioStateListener audioStateListener
     */
    public void setListener(AudioStateListener audioStateListener) {
        this.listener = audioStateListener;
    }

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            // Ids below 10000 are dropped for both offline and joined events: uid 9999 is ignored
            // and 10000 is forwarded.
            if (uid < 10000) {
                return;
            }

            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            // Engine callbacks arrive off the main thread, so the listener call is moved to the UI
            // thread; the event is dropped when the fragment has no activity.
            activity.runOnUiThread(() -> notifyUserOffline(uid, reason));
        }

        private void notifyUserOffline(final int uid, int reason) {
            // Checked again on the UI thread because the listener can be replaced or cleared in
            // the meantime.
            if (listener != null) {
                listener.onEngineStatusChanged(uid, reason);
            }
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            if (uid < 10000) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Checked before posting and again in notifyUserJoined.
                if (listener != null) {
                    activity.runOnUiThread(() -> notifyUserJoined(uid));
                }
            }
        }

        private void notifyUserJoined(final int uid) {
            if (listener == null) {
                return;
            }
            listener.onEngineStateChanged(uid);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            AppLog.error("rtc local", state != 2 ? "静音" : "播放");
        }

        @Override
        public void onRemoteAudioStateChanged(final int uid, final int state, final int reason, int elapsed) {
            if (listener == null) {
                return;
            }
            AppLog.error("rtc remote", "reason:" + reason);
            // Only reasons 5 and 6 reach the listener, as mute true and false; every other reason
            // is only logged.
            if (reason == 5) {
                listener.onLocalMuteChanged(uid, true);
            }
            if (reason == 6) {
                listener.onLocalMuteChanged(uid, false);
            }
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            if (listener == null) {
                return;
            }
            // Speakers are forwarded as they are; totalVolume is not passed on.
            listener.onVolumeIndication(speakers);
        }
    };

    /**
     * RtcEngine.destroy is static and tears down the engine the SDK created. Clearing the field
     * makes a second release call, and every later call, do nothing.
     */
    public void release() {
        if (rtcEngine != null) {
            leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }
}
