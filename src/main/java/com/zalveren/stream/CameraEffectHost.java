package com.zalveren.stream;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalveren.deliver.RTMPDeliver;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's camera preview with beauty effects, pushed over RTMP. It puts a render view into
 * the given layout, captures through an {@link EffectsController} and sends each frame to an
 * {@link RTMPDeliver}. Status codes reported to the listener: 1 preview started, 3 connected,
 * 5 pushing, 4 push stopped, 6 the push address must be resolved again (no address left).
 * Errors: 1 camera unavailable, 2 microphone unavailable.
 */
public class CameraEffectHost {

    public interface StatusListener {
        void onStatus(int status);

        void onError(int what);
    }

    private final Activity activity;
    private final FrameLayout container;
    private final EffectsController effects;
    private final RTMPDeliver deliver = new RTMPDeliver();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int fps;
    private StatusListener listener;
    private int userIdx;
    private String channel;
    private boolean capturing;
    private boolean released;
    private boolean mirror;
    private boolean muted;
    private long lastFrames;
    private long lastSampleAt;

    public CameraEffectHost(Activity activity, FrameLayout container, int width, int height, int maxRate, int fps) {
        this.activity = activity;
        this.container = container;
        this.fps = fps <= 0 ? 20 : fps;
        GLSurfaceView view = new GLSurfaceView(activity);
        if (container != null) {
            container.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        effects = new EffectsController(activity, view, width, height, maxRate, this.fps);
        effects.setCallback(textureId -> deliver.sendFrame());
    }

    /** Who pushes (user idx) and from which app channel; the two strings are unused keys. */
    public void configure(int userIdx, String key, String secret, int mode, String channel) {
        this.userIdx = userIdx;
        this.channel = channel;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /** Opens the camera and starts the preview. */
    public void start() {
        released = false;
        startCapture();
        report(1);
    }

    /** Stops everything and frees the camera. */
    public void stop() {
        deliver.disconnect();
        effects.release();
        capturing = false;
        released = true;
    }

    /** Turns the camera picture off (the push keeps running without new frames). */
    public void cycleEffect() {
        effects.pause();
        capturing = false;
    }

    public void startCapture() {
        effects.resume();
        capturing = true;
        lastSampleAt = System.currentTimeMillis();
        lastFrames = effects.getFrameCount();
    }

    public boolean isReleased() {
        return released;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    /** Mutes the microphone on the push (this stand-in pushes no sound, so only the switch is kept). */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** Frames per second captured since the last call (the configured rate before any frame). */
    public int getFps() {
        if (!capturing) return 0;
        long now = System.currentTimeMillis();
        long frames = effects.getFrameCount();
        long dt = now - lastSampleAt;
        int measured = dt < 500 ? fps : (int) ((frames - lastFrames) * 1000 / dt);
        if (dt >= 500) {
            lastSampleAt = now;
            lastFrames = frames;
        }
        return measured;
    }

    /** Standby: the camera picture and the push both stop. */
    public void pauseStream() {
        cycleEffect();
        resume();
    }

    /** Ends the current push; setUrl/setUrls starts a new one. */
    public void resume() {
        if (deliver.isPushing()) {
            deliver.disconnect();
            report(4);
        }
    }

    /** Stops the camera preview. */
    public void pause() {
        effects.pause();
        capturing = false;
    }

    public void setUrls(List<?> urls) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            for (Object o : urls) {
                if (o != null) list.add(String.valueOf(o));
            }
        }
        push(list);
    }

    public void setUrl(String url) {
        List<String> list = new ArrayList<>();
        if (url != null) list.add(url);
        push(list);
    }

    private void push(List<String> urls) {
        if (!capturing) startCapture();
        if (deliver.connect(urls)) {
            report(3);
            report(5);
        } else {
            report(6);
        }
    }

    public boolean isPushing() {
        return deliver.isPushing();
    }

    public String getPushingUrl() {
        return deliver.getCurrentUrl();
    }

    public void setEffectParam(int key, float value) {
        effects.setEffectParam(key, value);
    }

    public void setBeautyLevel(float level) {
        effects.setBeautyLevel(level);
    }

    public void setStickerPath(String path) {
        effects.setStickerPath(path);
    }

    private void report(int status) {
        StatusListener l = listener;
        if (l != null) handler.post(() -> l.onStatus(status));
    }
}
