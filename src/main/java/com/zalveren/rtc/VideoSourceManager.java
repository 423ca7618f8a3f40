package com.zalveren.rtc;

import android.content.Context;
import android.util.Log;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSource;

import java.util.concurrent.CountDownLatch;

/**
 * The RTC engine thread shared by the room fragments. It creates the engine once, fans its
 * callbacks out through an {@link RtcEventDispatcher}, and joins or leaves channels for the
 * fragments. start() must come before waitForReady(); exit() ends the thread and destroys the
 * engine.
 */
public class VideoSourceManager extends Thread {

    private static final String TAG = "VideoSourceManager";

    private final Context context;
    private final RtcEventDispatcher eventHandler = new RtcEventDispatcher();
    /**
     * ready opens once run() has tried to create the engine, even if that failed; quit holds the
     * thread until exit().
     */
    private final CountDownLatch ready = new CountDownLatch(1);
    private final CountDownLatch quit = new CountDownLatch(1);
    private RtcEngine rtcEngine;
    private String channel;

    public VideoSourceManager(Context context) {
        super("rtc-engine");
        this.context = context;
    }

    @Override
    public void run() {
        ensureEngine();
        // Counted down even when creation failed, so waitForReady never blocks forever; callers
        // must still handle a null engine.
        ready.countDown();
        try {
            quit.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait just as exit() does, and the engine is then torn down.
            Thread.currentThread().interrupt();
        }
        if (rtcEngine != null) {
            // A joined channel is left before the engine is destroyed.
            if (channel != null) {
                rtcEngine.leaveChannel();
                channel = null;
            }
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    /**
     * synchronized so run() and callers on other threads create at most one engine. A failed
     * create leaves null and is tried again on the next call.
     */
    private synchronized RtcEngine ensureEngine() {
        if (rtcEngine == null) {
            try {
                String appId = context.getString(ResourceIds.StringIds.private_app_id);
                rtcEngine = RtcEngine.create(context, appId, eventHandler.eventHandler);
                rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                rtcEngine.enableVideo();
                // Volume is reported every 200 ms with smoothing 3 and no local voice detection.
                rtcEngine.enableAudioVolumeIndication(200, 3, false);
            } catch (Exception e) {
                Log.e(TAG, "RtcEngine.create failed", e);
            }
        }
        return rtcEngine;
    }

    /** Blocks until run() has created the engine. */
    public void waitForReady() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void exit() {
        quit.countDown();
    }

    public RtcEngine getRtcEngine() {
        return ensureEngine();
    }

    public RtcEventDispatcher getEventHandler() {
        return eventHandler;
    }

    /**
     * 1 = a PK broadcaster (publishes its camera), 2 = a multi-user video seat; both join as
     * broadcasters in a live-broadcasting channel.
     */
    public void configEngine(int type) {
        RtcEngine engine = ensureEngine();
        if (engine == null) return;
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        engine.enableVideo();
        if (type == 2) {
            engine.setEnableSpeakerphone(true);
        }
    }

    public void joinChannel(String channelName, int uid) {
        RtcEngine engine = ensureEngine();
        if (engine == null) return;
        // Recorded so that leaveChannel and run() know a channel is joined. No token is passed.
        channel = channelName;
        engine.joinChannel(null, channelName, "", uid);
    }

    public void leaveChannel(String channelName) {
        RtcEngine engine = ensureEngine();
        if (engine == null || channel == null) return;
        // A null name leaves whatever channel is joined; a name other than the joined channel
        // leaves nothing.
        if (channelName == null || channelName.equals(channel)) {
            engine.leaveChannel();
            channel = null;
        }
    }

    /** Makes the given custom source (the beauty renderer) the engine's camera. */
    public void registerSource(IVideoSource source) {
        RtcEngine engine = ensureEngine();
        if (engine != null) {
            engine.setVideoSource(source);
        }
    }
}
