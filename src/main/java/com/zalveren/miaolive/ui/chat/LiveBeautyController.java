/*
 * Drives a camera effects pipeline rendered into a GLSurfaceView and feeds its output textures to
 * the Agora engine as a custom video source. setSurfaceView must be called first, because it
 * builds and starts the EffectsController, reloads saved beauty settings and registers the source.
 * Frames are pushed only after the engine has started the source and supplied a consumer. Each
 * beauty change is applied to the effects controller and saved as JSON under beauty_params, so it
 * is restored on the next setup.
 */
package com.zalveren.miaolive.ui.chat;

import android.opengl.GLSurfaceView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.callback.BeautyTypeListener;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.rtc.VideoSourceManager;
import com.zalveren.stream.EffectsController;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

import java.util.HashMap;

/**
 * 直播美颜控制器
 */
public class LiveBeautyController implements BeautyTypeListener {

    private GLSurfaceView surfaceView;
    private EffectsController streamer;
    /**
     * These fields are static, so values from setCaptureSize are shared across instances; only
     * getCaptureSize reads them back.
     */
    private static int width = 1280;
    private static int height = 720;
    private static int rotation = 270;

    private FragmentActivity activity;
    private VideoSourceManager sourceRegistry;
    private IVideoFrameConsumer frameConsumer;
    private AnchorBeautyType beautyType;

    /**
     * Because paused starts true, isCapturing is false and restartCapture does nothing until
     * resume is called.
     */
    private boolean paused = true;
    private boolean sourceRunning = false;
    private boolean beautyEnabled = true;

    public LiveBeautyController(FragmentActivity activity, VideoSourceManager sourceRegistry) {
        this.activity = activity;
        this.sourceRegistry = sourceRegistry;
    }


    public void setSurfaceView(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        initStreamer();
    }

    private void initStreamer() {
        LiveParameter args = LiveParameter.getInstance();
        streamer = new EffectsController(
                activity, surfaceView,
                args.getCaptureWidth(), args.getCaptureHeight(),
                args.getMaxRate(), args.getFrame() == 0 ? 20 : args.getFrame()
        );

        // An identity 4x4 transform, created once and reused for every pushed frame.
        float[] matrix = new float[] {
                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                0, 0, 0, 1
        };
        streamer.setCallback((textureId) -> pushFrame(matrix, textureId));
        streamer.start();


        beautyType = GsonUtils.fromJson2(KeyValueStore.getString("beauty_params", ""), AnchorBeautyType.class);
        // Beauty settings are applied 500 ms later on the view's thread. A null result from the
        // stored string leaves beautyType null, and applyBeautyParams then substitutes a default
        // AnchorBeautyType.
        surfaceView.postDelayed(this::applyBeautyParams, 500);

        registerVideoSource();
    }

    private void pushFrame(float[] matrix, int textureId) {
        if (!sourceRunning) return;
        // The consumer is copied to a local so that an onDispose clearing the field cannot null it
        // between the check and the call.
        IVideoFrameConsumer consumer = this.frameConsumer;
        if (consumer != null) {
            // Each texture is passed with fixed 720 by 1280 dimensions, rotation 180, the
            // wall-clock time in milliseconds and the identity matrix.
            consumer.consumeTextureFrame(textureId,
                    MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                    720, 1280, 180,
                    System.currentTimeMillis(), matrix);
        }
    }

    private void applyBeautyParams() {
        if (beautyType == null) {
            beautyType = new AnchorBeautyType();
        }
        onBeautyTypeSelected(beautyType);
    }

    public void pause() {
        if (streamer != null)
            streamer.pause();
        paused = true;
    }

    public void resume() {
        if (streamer != null)
            streamer.resume();
        paused = false;
    }

    public void restartCapture() {
        if (paused) return;
        streamer.release();
    }

    public boolean isSupported() {
        return true;
    }

    /** True between resume and pause. */
    public boolean isCapturing() {
        return !paused;
    }

    public void setCaptureSize(int w, int h) {
        width = w;
        height = h;
    }

    public Integer[] getCaptureSize() {
        return new Integer[]{width, height};
    }

    private void registerVideoSource() {
        IVideoSource source = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer consumer) {
                // The engine hands over its consumer here, and onDispose clears it again.
                frameConsumer = consumer;
                return true;
            }

            @Override
            public boolean onStart() {
                sourceRunning = true;
                return true;
            }

            @Override
            public void onStop() {
                sourceRunning = false;
            }

            @Override
            public void onDispose() {
                frameConsumer = null;
            }

            @Override
            public int getBufferType() {
                return MediaIO.BufferType.TEXTURE.intValue();
            }
        };

        VideoSourceManager registry = sourceRegistry;
        // With no registry, no source is registered and pushFrame never receives a consumer.
        if (registry != null) {
            registry.registerSource(source);
        }
    }


    @Override
    public void onBeautyTypeSelected(AnchorBeautyType beautyType) {
        HashMap<Integer, Float> beautyArray = beautyType.getBeautyArray();
        for (Integer key : beautyArray.keySet()) {
            streamer.setEffectParam(key, beautyArray.get(key));
        }

        streamer.setBeautyLevel(beautyType.getFilterValue());
        streamer.setStickerPath(beautyType.getFilterMode());
        this.beautyType = beautyType;

        KeyValueStore.putString("beauty_params", GsonUtils.toJson2(this.beautyType));
    }
}
