// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, vendor jar, not served by Maven Central): one recognition
// result, as the JSON text the engine returns.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
