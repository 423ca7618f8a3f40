// Stand-in for Agora RTC 3.x io.agora.rtc.Constants (the SDK is served but loads native .so files the JVM
// cannot): the constants the app uses, with the SDK's values.
package io.agora.rtc;

public class Constants {

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int USER_OFFLINE_QUIT = 0;

    public static final int RTMP_STREAM_PUBLISH_STATE_IDLE = 0;
    public static final int RTMP_STREAM_PUBLISH_STATE_RUNNING = 2;
}
