/*
 * Wraps one recognizer set up in the constructor; startListening, stopListening and
 * cancelListening drive a session, and destroy() releases it, after which every call does nothing.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * Dictation with the iFlytek recognizer: Mandarin, plain text with punctuation, results as JSON
 * to the listener. One instance serves one listener; destroy() releases the engine.
 */
public class VoiceInput {

    private final RecognizerListener listener;
    private SpeechRecognizer recognizer;

    public VoiceInput(Context context, RecognizerListener listener) {
        this.listener = listener;
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        recognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        recognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        // After 2000 ms of silence the engine ends the session by itself.
        recognizer.setParameter(SpeechConstant.VAD_EOS, "2000");
    }

    public void startListening() {
        if (recognizer == null) return;
        // A session still running is cancelled first, dropping its result, so the new one starts
        // cleanly with the same listener.
        if (recognizer.isListening()) recognizer.cancel();
        recognizer.startListening(listener);
    }

    public void stopListening() {
        // Stops recording but still lets the pending result reach the listener, unlike cancel.
        if (recognizer != null) recognizer.stopListening();
    }

    public void cancelListening() {
        if (recognizer != null) recognizer.cancel();
    }

    public void destroy() {
        if (recognizer != null) {
            recognizer.destroy();
            // Null marks the engine as gone, so later calls return without touching it.
            recognizer = null;
        }
    }
}
