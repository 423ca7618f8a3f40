// Stand-in for SVGAPlayer-Android 2.5.x SVGAImageView (not served by Maven Central). Nothing is rendered; the
// animation is timed from the entity's frames and fps: onStep each frame, onRepeat between loops, onFinished
// after the last loop (loops <= 0 plays forever) and when a running animation is stopped, as in the library.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private boolean animating;
    private int frame;
    private int loopsDone;
    private final Runnable nextFrame = this::onFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays from the first frame; does nothing without an SVGADrawable. */
    public void startAnimation() {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        stopAnimation(false);
        drawable.cleared = false;
        frame = 0;
        loopsDone = 0;
        animating = true;
        handler.postDelayed(nextFrame, frameMillis(drawable));
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) return;
        int frames = drawable.getVideoItem().getFrames();
        drawable.currentFrame = Math.min(frames - 1, Math.max(0, (int) (frames * percentage)));
        drawable.cleared = false;
        // The library seeks to the stepped frame and plays on from it. Here, startAnimation resets
        // frame to 0, so playback always restarts from the first frame.
        if (andPlay) {
            startAnimation();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(nextFrame);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            drawable.cleared = clear;
        }
        if (animating) {
            animating = false;
            if (callback != null) callback.onFinished();
        }
    }

    private void onFrame() {
        SVGADrawable drawable = getSVGADrawable();
        if (!animating || drawable == null) {
            animating = false;
            return;
        }
        int frames = drawable.getVideoItem().getFrames();
        drawable.currentFrame = frame;
        if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        frame++;
        if (frame >= frames) {
            loopsDone++;
            if (loops > 0 && loopsDone >= loops) {
                animating = false;
                drawable.cleared = clearsAfterStop;
                if (callback != null) callback.onFinished();
                return;
            }
            frame = 0;
            if (callback != null) callback.onRepeat();
        }
        handler.postDelayed(nextFrame, frameMillis(drawable));
    }

    /**
     * The library drives frames with a ValueAnimator. Here each frame is its own postDelayed,
     * rounded down to whole milliseconds: 1000 / 20 = 50 ms for the fixed entity.
     */
    private static long frameMillis(SVGADrawable drawable) {
        return 1000L / Math.max(1, drawable.getVideoItem().getFPS());
    }

    private SVGADrawable getSVGADrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }
}
