// Stand-in for Agora RTC 3.x IVideoSink: a custom renderer of a user's video.
package io.agora.rtc.mediaio;

public interface IVideoSink extends IVideoFrameConsumer {

    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();

    int getPixelFormat();
}
