/*
 * Base for fragments that need a running video-source engine thread. One VideoSourceManager is
 * held in a static field shared by all subclass instances. The first onCreate creates and starts
 * it and calls waitForReady. onDestroyView calls onEngineStop, then exits and joins the thread and
 * clears the field, so the next onCreate starts a fresh one. Helpers expose the RtcEngine and
 * event dispatcher it holds and wrap a few role, audio and video settings.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalveren.rtc.RtcEventDispatcher;
import com.zalveren.rtc.VideoSourceManager;

import io.agora.rtc.RtcEngine;

public abstract class AgoraBaseFragment extends Fragment {

    private static VideoSourceManager engineThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEngine();
    }

    public synchronized void initEngine() {
        if (engineThread == null) {
            // Needs an attached activity, which onCreate guarantees.
            engineThread = new VideoSourceManager(getHostApplication());
            engineThread.start();
            engineThread.waitForReady();
        }

    }

    public synchronized VideoSourceManager getEngineThread() {
        return engineThread;
    }

    public synchronized void releaseEngine() {
        // The thread is asked to exit and then joined; if the wait is interrupted, the interrupt
        // is printed and the field is still cleared. This must only run while an engine exists.
        engineThread.exit();
        try {
            engineThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        engineThread = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getEngineThreadIfCreated() != null) {

            // Runs before releaseEngine so subclasses can leave channels and unregister while the
            // engine thread is still alive.
            onEngineStop();
            releaseEngine();
        }
    }

    protected RtcEngine getRtcEngine() {
        return getEngineThread().getRtcEngine();
    }

    protected final VideoSourceManager getEngineThreadIfCreated() {
        return getEngineThread();
    }

    protected final RtcEventDispatcher getEventHandler() {
        return getEngineThread().getEventHandler();
    }

    public Application getHostApplication() {
        return getActivity().getApplication();
    }

    public void setMicMuted(boolean mute) {
        getRtcEngine().muteLocalAudioStream(!mute);
    }

    public void setBroadcaster() {
        getRtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
    }

    public void setAudience() {
        getRtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
    }

    public void setLocalVideoEnabled(boolean enabled) {
        getRtcEngine().enableLocalVideo(enabled);
    }

    /**
     * 设置音量提示
     *
     * @param enable enable
     */
    public void setVolumeIndicationEnabled(boolean enable) {
        if (enable){
            // When enabled, volume is reported every 1000 ms with smoothing 3 and local voice
            // detection on. An interval of 0 turns reporting off.
            getRtcEngine().enableAudioVolumeIndication(1000, 3, true);
        }else {
            getRtcEngine().enableAudioVolumeIndication(0, 3, false);
        }
    }

    /**
     * Called when engine is ready.
     */
    protected abstract void onEngineStart();

    /**
     * Called when engine is about to be uninitialized.
     */
    protected abstract void onEngineStop();
}
