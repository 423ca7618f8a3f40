// Stand-in for Tencent LiteAV ITXLivePlayListener (the SDK is served but loads native .so files the JVM cannot).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
