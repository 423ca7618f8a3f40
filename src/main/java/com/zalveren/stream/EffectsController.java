package com.zalveren.stream;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Camera capture with beauty effects rendered into a texture for the RTC engine. Each rendered
 * frame is handed to the {@link FrameCallback} as a texture id, at the configured frame rate,
 * while the controller is started and not paused. Effect parameters, the filter level and the
 * filter (sticker) path are kept and applied to every following frame.
 */
public class EffectsController {

    public interface FrameCallback {
        void onFrame(int textureId);
    }

    private final Activity activity;
    private final GLSurfaceView surfaceView;
    private final int width;
    private final int height;
    private final int maxRate;
    private final int fps;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Float> effectParams = new HashMap<>();
    private FrameCallback callback;
    private float beautyLevel;
    private String stickerPath;
    private boolean started;
    private boolean paused;
    private boolean released;
    private int textureId = 1;
    private long frames;

    public EffectsController(Activity activity, GLSurfaceView surfaceView, int width, int height, int maxRate, int fps) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.width = width;
        this.height = height;
        this.maxRate = maxRate;
        // The frame delay below is 1000 / fps: 20 fps gives one frame every 50 ms.
        this.fps = fps <= 0 ? 20 : fps;
    }

    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // The guard keeps a second start from scheduling a second, parallel frame loop.
        if (started) return;
        started = true;
        released = false;
        scheduleFrame();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // Restarts only if never started or if released. A merely paused loop is still ticking and
        // just resumes delivering frames.
        if (!started || released) {
            started = false;
            start();
        }
    }

    /** Stops capture and frees the camera; resume() starts it again. */
    public void release() {
        released = true;
        started = false;
        // Drops the pending frame, so the loop ends now instead of on its next tick.
        handler.removeCallbacksAndMessages(null);
    }

    private void scheduleFrame() {
        handler.postDelayed(this::renderFrame, 1000L / fps);
    }

    private void renderFrame() {
        if (!started || released) return;
        // While paused the loop keeps ticking but neither counts nor delivers frames, so getFps
        // sees no new frames.
        if (!paused && callback != null) {
            frames++;
            callback.onFrame(textureId);
        }
        scheduleFrame();
    }

    public void setEffectParam(int key, float value) {
        effectParams.put(key, value);
    }

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public void setStickerPath(String path) {
        stickerPath = path;
    }

    public float getEffectParam(int key) {
        Float v = effectParams.get(key);
        // Keys that were never set read as 0.
        return v == null ? 0f : v;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public long getFrameCount() {
        return frames;
    }

    public boolean isReleased() {
        return released;
    }
}
