// Stand-in for SVGAPlayer-Android 2.5.x SVGAVideoEntity: a parsed animation. The renderer is not rebuilt, so
// the file is kept as bytes and the animation is timed as one second (20 frames at 20 fps) per loop.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;
    private final int fps = 20;
    private final int frames = 20;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    byte[] getData() {
        return data;
    }
}
