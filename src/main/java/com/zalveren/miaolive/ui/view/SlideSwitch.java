/*
 * Draws a pill track and a white thumb from the single switchState flag. In this code, the click
 * handler set in the constructor is the only place that flag changes; it redraws and then notifies
 * the change listener.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * On/off switch: a rounded track with a round thumb at the left (off) or right (on). A tap flips
 * the state and tells the OnChangeListener.
 */
public class SlideSwitch extends View {

    public interface OnChangeListener {
        void onChange(SlideSwitch view, boolean isOpen);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean switchState;
    private OnChangeListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(Color.WHITE);
        // A View holds one click listener, so calling setOnClickListener from outside replaces
        // this toggle.
        setOnClickListener(v -> {
            switchState = !switchState;
            invalidate();
            if (listener != null) {
                listener.onChange(this, switchState);
            }
        });
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public boolean isSwitchState() {
        return switchState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float radius = height / 2f;
        // With a background set the track is not drawn and the background shows instead; the thumb
        // is drawn either way.
        if (getBackground() == null) {
            trackPaint.setColor(switchState ? Color.parseColor("#FF5B44") : Color.parseColor("#CCCCCC"));
            track.set(0, 0, getWidth(), height);
            canvas.drawRoundRect(track, radius, radius, trackPaint);
        }
        // The thumb centre sits one radius in from an edge with 80% of that radius. Example: a
        // 100x40 view gives radius 20, a centre at x 20 (off) or 80 (on), y 20, and a drawn radius
        // of 16.
        float cx = switchState ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius * 0.8f, thumbPaint);
    }
}
