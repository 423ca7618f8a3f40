// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, vendor jar, not served by Maven Central): the dictation
// engine. There is no speech engine on this host, so a session hears nothing: it reports its start, and on stop its end
// and an empty last result, in the engine's JSON result form.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** The real SDK takes an InitListener; none is needed here. */
    public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
        // initListener is ignored, so no onInit call ever arrives, whereas the real SDK reports
        // the engine's init code through it.
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (this.listener == listener) listener.onBeginOfSpeech();
        });
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        RecognizerListener current = listener;
        listener = null;
        if (current == null) return;
        handler.post(() -> {
            current.onEndOfSpeech();
            current.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}"), true);
        });
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
