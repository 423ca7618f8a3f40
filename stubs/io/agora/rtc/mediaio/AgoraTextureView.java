// Stand-in for Agora RTC 3.x AgoraTextureView: a TextureView that is a video sink; without media it draws nothing.
package io.agora.rtc.mediaio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.nio.ByteBuffer;

/**
 * Draws nothing: the consume methods drop every frame and onInitialize and onStart just return
 * true, whereas Agora's view renders the frames it receives onto its texture.
 */
public class AgoraTextureView extends TextureView implements IVideoSink {

    private MediaIO.BufferType bufferType = MediaIO.BufferType.BYTE_BUFFER;
    private MediaIO.PixelFormat pixelFormat = MediaIO.PixelFormat.I420;

    public AgoraTextureView(Context context) {
        super(context);
    }

    public AgoraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        this.bufferType = bufferType;
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDispose() {
    }

    @Override
    public int getBufferType() {
        return bufferType.intValue();
    }

    @Override
    public int getPixelFormat() {
        return pixelFormat.intValue();
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation,
                                       long timestamp) {
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
    }

    @Override
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp,
                                    float[] matrix) {
    }
}
