// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, vendor jar, not served by Maven Central): the parameter
// names of a recognition session.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String RESULT_TYPE = "result_type";
    public static final String ASR_PTT = "asr_ptt";
    public static final String VAD_EOS = "vad_eos";

    private SpeechConstant() {
    }
}
