/*
 * SeekBar drawn and operated vertically: it swaps width and height while measuring and sizing,
 * rotates the canvas, and computes progress from the vertical touch position. It works with an
 * outside Handler, because touching down cancels a pending MSG_HIDE_VERTICALSEEKBAR message and
 * lifting the finger schedules a new one after 2000 ms, so setHandler must be called before any
 * touch reaches the view.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    private Handler handler;
    public static final int MSG_HIDE_VERTICALSEEKBAR = 12;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped so the base class lays its track out along the view's
        // height.
        super.onSizeChanged(h, w, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the measured result back to fit the upright
        // shape.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight() ,getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height maps the horizontal drawing onto
        // the upright bar, with the minimum at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(MSG_HIDE_VERTICALSEEKBAR);
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The top gives max and the bottom gives 0: with max 100, height 400 and y 100,
                // progress is 100 − 25 = 75. A drag past either edge gives a value outside 0..max,
                // which setProgress clamps.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(progress);
                // Runs the swapped size handling again with the current dimensions, so the base
                // class lays out its thumb and track afresh for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_VERTICALSEEKBAR, 2000);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        // While enabled, every event is consumed, including cancel and any other action.
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
