// Stand-in for Logan (Meituan-Dianping, com.dianping.logan, not served by Maven Central): receives
// the outcome of a log upload.
package com.dianping.logan;

public interface SendLogCallback {

    /** statusCode is the HTTP status, or -1 when the upload failed; data is the response body. */
    void onLogSendCompleted(int statusCode, byte[] data);
}
