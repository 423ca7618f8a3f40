// Stand-in for Agora RTC 3.x AgoraImage: an image placed in a transcoded stream.
package io.agora.rtc.video;

public class AgoraImage {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
