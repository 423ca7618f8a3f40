/*
 * Records the screen to a video file as a started service. onStartCommand reads the projection
 * grant and video settings from the intent extras and builds a MediaProjection and a prepared
 * MediaRecorder. It then mirrors the screen into the recorder's surface through a VirtualDisplay
 * and starts recording. onDestroy tears the three down in reverse.
 */
package com.zalveren.miaolive.util;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

/**
 * 录屏服务
 */
public class ScreenRecordService extends Service {

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private int resultCode;
    private Intent resultData;
    private int videoWidth;
    private int videoHeight;
    private int screenDensity;
    private String videoPath;
    private boolean highQuality;
    private boolean recordAudio;
    private AudioManager audioManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // code and data carry the screen-capture permission result. videoPath has no default, so
        // the starting intent must supply it.
        resultCode = intent.getIntExtra("code", -1);
        resultData = intent.getParcelableExtra("data");
        videoWidth = intent.getIntExtra("width", 720);
        videoHeight = intent.getIntExtra("height", 1280);
        screenDensity = intent.getIntExtra("density", 1);
        videoPath = intent.getStringExtra("videoPath");
        highQuality = intent.getBooleanExtra("quality", true);
        recordAudio = intent.getBooleanExtra("audio", true);

        // The recorder must be prepared before the virtual display is built, since the display
        // renders into the recorder's surface.
        mediaProjection = buildProjection();
        mediaRecorder = buildRecorder();
        // A recorder that failed to prepare ends the service before any display is created.
        if (mediaRecorder == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        virtualDisplay = buildVirtualDisplay();
        mediaRecorder.start();
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }

    private MediaProjection buildProjection() {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        return projectionManager.getMediaProjection(resultCode, resultData);
    }

    private MediaRecorder buildRecorder() {
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder requires this order: sources first, then output format, then file, size
        // and encoders, then prepare.
        try {
            if (recordAudio) {//创建音频流
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            File file = new File(videoPath);
            // Missing parent folders are created so the recorder can open its output file.
            File folder = file.getParentFile();
            if (!folder.exists()) {
                folder.mkdirs();
            }
            recorder.setOutputFile(videoPath);
            recorder.setVideoSize(videoWidth, videoHeight);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (recordAudio) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            if (highQuality) {
                // At 720x1280 this gives 4,608,000 bit/s at 60 fps. The other branch gives 921,600
                // bit/s at 30 fps.
                recorder.setVideoEncodingBitRate(5 * videoWidth * videoHeight);
                recorder.setVideoFrameRate(60);
            } else {
                recorder.setVideoEncodingBitRate(videoWidth * videoHeight);
                recorder.setVideoFrameRate(30);
            }
            // The microphone is unmuted before prepare so the audio track is not recorded as
            // silence.
            audioManager.setMicrophoneMute(false);
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared recorder can't start: it is released, and the service stops.
            recorder.release();
            return null;
        }
        return recorder;
    }

    private VirtualDisplay buildVirtualDisplay() {
        // AUTO_MIRROR makes the display copy the main screen into the recorder's surface at the
        // requested size and density.
        return mediaProjection.createVirtualDisplay("ScreenRecordingService",
                videoWidth, videoHeight, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null /*Callbacks*/, null
                /*Handler*/);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The display is released before the recorder stops, so nothing more is drawn into the
        // recorder's surface.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            // The error listener is cleared so that stopping does not report back into this
            // service.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.stop();
            mediaRecorder.reset();
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
