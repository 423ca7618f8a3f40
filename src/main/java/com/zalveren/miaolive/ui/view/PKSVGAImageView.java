package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The PK crit countdown: shown while a crit lasts, it counts the seconds down and, at zero,
 * hides itself and tells its end listener.
 */
public class PKSVGAImageView extends SVGAImageView {

    /** Told when the countdown reaches zero. */
    public interface EndListener {
        void onEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EndListener endListener;
    private int remainSeconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            if (remainSeconds <= 0) {
                finish();
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public PKSVGAImageView(Context context) {
        super(context);
    }

    public PKSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PKSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    /** Starts counting down from seconds; visible decides whether the view shows meanwhile. */
    public void startAni(int seconds, boolean visible) {
        handler.removeCallbacks(tick);
        remainSeconds = seconds;
        setVisibility(visible ? VISIBLE : INVISIBLE);
        if (seconds <= 0) {
            finish();
            return;
        }
        handler.postDelayed(tick, 1000L);
    }

    /** Seconds left, 0 when not counting. */
    public int getRemainSeconds() {
        return remainSeconds;
    }

    /** Stops the countdown without telling the listener. */
    public void stopAni() {
        handler.removeCallbacks(tick);
        remainSeconds = 0;
        setVisibility(INVISIBLE);
    }

    private void finish() {
        handler.removeCallbacks(tick);
        remainSeconds = 0;
        setVisibility(INVISIBLE);
        if (endListener != null) {
            endListener.onEnd();
        }
    }
}
