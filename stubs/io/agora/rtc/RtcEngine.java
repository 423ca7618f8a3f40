// Stand-in for Agora RTC 3.x RtcEngine (the SDK loads native .so files the JVM cannot): a plain engine
// without media. It keeps the settings it is given and reports, on its own callback thread as the SDK does,
// the events the app waits for: joinChannel -> onJoinChannelSuccess, leaveChannel -> onLeaveChannel,
// setClientRole in a channel -> onClientRoleChanged, addPublishStreamUrl -> onStreamPublished,
// setLiveTranscoding -> onTranscodingUpdated.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * No remote user ever joins this engine and it makes no audio levels or statistics, so
 * onUserJoined, onUserOffline, onFirstRemoteVideoDecoded, onAudioVolumeIndication and onRtcStats
 * are never called here, while the SDK calls them as users and media arrive.
 */
public class RtcEngine {

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "agora-callback");
        t.setDaemon(true);
        return t;
    });
    private final long createdAt = System.currentTimeMillis();

    private String channel;
    private int localUid;
    private long joinedAt;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean localAudioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean videoEnabled;
    private boolean allRemoteAudioMuted;
    private final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, IVideoSink> remoteRenderers = new HashMap<>();
    private final Map<String, String> parameters = new HashMap<>();
    private VideoCanvas localCanvas;
    private VideoEncoderConfiguration encoderConfiguration;
    private IVideoSource videoSource;
    private LiveTranscoding liveTranscoding;

    protected RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine at a time, as in the SDK: later calls return the same engine until destroy(). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    private void release() {
        if (videoSource != null) {
            videoSource.onStop();
            videoSource.onDispose();
            videoSource = null;
        }
        channel = null;
        callbackThread.shutdown();
    }

    private void post(Runnable callback) {
        if (handler != null && !callbackThread.isShutdown()) {
            callbackThread.execute(callback);
        }
    }

    private int elapsed(long since) {
        return (int) (System.currentTimeMillis() - since);
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2; // ERR_INVALID_ARGUMENT
        if (channel != null) return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
        channel = channelName;
        // uid 0 asks the SDK to assign one.
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = System.currentTimeMillis();
        String joined = channel;
        int uid = localUid;
        // The elapsed value counts from the engine's creation, whereas the SDK's
        // onJoinChannelSuccess reports the time since joinChannel was called.
        int elapsed = elapsed(createdAt);
        post(() -> handler.onJoinChannelSuccess(joined, uid, elapsed));
        if (videoSource != null) {
            videoSource.onStart();
        }
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) return 0;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed(joinedAt) / 1000;
        stats.users = 1;
        channel = null;
        if (videoSource != null) {
            videoSource.onStop();
        }
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -2;
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            post(() -> handler.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public synchronized int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public synchronized int setParameters(String parameters) {
        this.parameters.put(parameters, parameters);
        return 0;
    }

    /**
     * Only accepted: the SDK then calls onAudioVolumeIndication at the given interval, which this
     * engine never does.
     */
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public synchronized int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        remoteAudioMuted.put(uid, muted);
        return 0;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public synchronized int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public synchronized int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public synchronized int setVideoProfile(int width, int height, int frameRate, int bitrate) {
        encoderConfiguration = new VideoEncoderConfiguration(width, height,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, bitrate,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        encoderConfiguration.frameRate = frameRate;
        return 0;
    }

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public synchronized int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        VideoCanvas canvas = remoteCanvases.get(uid);
        if (canvas != null) {
            canvas.renderMode = renderMode;
            canvas.mirrorMode = mirrorMode;
        }
        return 0;
    }

    public synchronized int setRemoteVideoRenderer(int uid, IVideoSink render) {
        remoteRenderers.put(uid, render);
        if (render != null) {
            render.onInitialize();
            render.onStart();
        }
        return 0;
    }

    /** The source is initialized with a consumer at once and started while in a channel. */
    public synchronized int setVideoSource(IVideoSource source) {
        if (videoSource != null) {
            videoSource.onStop();
            videoSource.onDispose();
        }
        videoSource = source;
        if (source != null) {
            // Every frame given to this consumer is discarded, so a custom source's frames reach
            // no channel or stream.
            source.onInitialize(new IVideoFrameConsumer() {
                @Override
                public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height,
                                                   int rotation, long timestamp) {
                }

                @Override
                public void consumeByteArrayFrame(byte[] data, int format, int width, int height,
                                                  int rotation, long timestamp) {
                }

                @Override
                public void consumeTextureFrame(int textureId, int format, int width, int height,
                                                int rotation, long timestamp, float[] matrix) {
                }
            });
            if (channel != null) {
                source.onStart();
            }
        }
        return 0;
    }

    /**
     * Preview, camera switching and speaker routing do nothing here and simply return 0.
     */
    public synchronized int startPreview() {
        return 0;
    }

    public synchronized int stopPreview() {
        return 0;
    }

    public synchronized int switchCamera() {
        return 0;
    }

    public synchronized int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public synchronized int setLiveTranscoding(LiveTranscoding transcoding) {
        liveTranscoding = transcoding;
        post(handler::onTranscodingUpdated);
        return 0;
    }

    /**
     * Success is reported at once for any non-empty url and nothing is pushed; the SDK first
     * reports a connecting state and can end in a failure state with an error code.
     */
    public synchronized int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (url == null || url.isEmpty()) return -2;
        post(() -> {
            handler.onRtmpStreamingStateChanged(url, Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING, 0);
            handler.onStreamPublished(url, 0);
        });
        return 0;
    }

    public synchronized int removePublishStreamUrl(String url) {
        if (url == null || url.isEmpty()) return -2;
        post(() -> {
            handler.onRtmpStreamingStateChanged(url, Constants.RTMP_STREAM_PUBLISH_STATE_IDLE, 0);
            handler.onStreamUnpublished(url);
        });
        return 0;
    }
}
