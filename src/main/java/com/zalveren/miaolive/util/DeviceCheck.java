package com.zalveren.miaolive.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Probes camera and microphone by opening them, for devices whose permission state cannot be read
 * (pre-M, or ROMs that grant silently and then deliver nothing).
 */
public class DeviceCheck {

    /**
     * True when the back camera opens and reports its parameters.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasCamera() {
        Camera camera = null;
        try {
            // Returns null when there is no back camera. Throws RuntimeException when the camera
            // is busy or access is refused.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // This second call on the open camera also counts as a failure if it throws.
            camera.getParameters();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                // The camera is held until it is released, and other opens fail while it is held.
                camera.release();
            }
        }
    }

    /**
     * True when recording starts at 44.1 kHz mono.
     */
    public static boolean hasMicrophone() {
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A negative result is an error code for an unsupported rate or format.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    // stop throws IllegalStateException when recording never started. release must
                    // still run to free the microphone.
                    record.stop();
                } catch (IllegalStateException ignore) {
                }
                record.release();
            }
        }
    }
}
