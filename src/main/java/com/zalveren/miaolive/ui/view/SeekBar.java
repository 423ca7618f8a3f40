/*
 * Turns the inherited progress bar into a draggable slider. onDraw adds a round thumb at the end
 * of the filled line. onTouchEvent maps the touch x onto 0..maxProgress, sets the progress and
 * reports the drag to an optional listener. Thumb radius and color come from styled attributes,
 * defaulting to 6dp and white.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalveren.miaolive.AppStyleables;

public class SeekBar extends ProgressBar {
    private int thumbColor;//滑块颜色
    private OnSeekBarChangeListener listener;
    private int radius;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, long progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public SeekBar(Context context) {
        this(context, null);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.AttrStyleables.SeekBar);
        radius = ta.getDimensionPixelOffset(1, dp2px(context, 6));
        thumbColor = ta.getColor(0, Color.WHITE);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx;
        // Clamps the thumb center to [radius, width - radius] so the whole circle stays visible.
        // Example: with width 300 and radius 18, a line end of 5 gives 18 and a line end of 290
        // gives 282.
        cx = lineRectF.right < radius ? radius : lineRectF.right;
        cx = (width - lineRectF.right < radius ? width - radius : cx);
        mPaint.setColor(thumbColor);
        canvas.drawCircle(cx, height / 2, radius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent containers from intercepting the rest of the gesture, so a drag stays on
        // the bar.
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        // Clamps x to the bar before scaling: width 400, x 100 and maxProgress 1000 give progress
        // 250.
        x = x < 0 ? 0 : x;
        x = x > width ? width : x;
        long progress = (long) (x / width * maxProgress);
        // Progress is set on every event, before the listener check, so the bar follows the finger
        // even with no listener.
        setProgress(progress);
        // With no listener the method returns here, so the thumb does not grow on ACTION_DOWN
        // either.
        if (listener == null) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb grows by 2dp while pressed and is restored on ACTION_UP or ACTION_CANCEL.
                radius += dp2px(getContext(), 2);
                listener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves report onProgressChanged, with fromUser true; a tap without movement
                // updates the bar but reports no progress change.
                listener.onProgressChanged(this, progress, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                radius -= dp2px(getContext(), 2);
                listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }
}
