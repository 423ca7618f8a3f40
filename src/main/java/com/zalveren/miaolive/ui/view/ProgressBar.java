package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal progress line: a translucent track across the view and a white line from the left
 * edge to the current progress (lineRectF.right).
 */
public class ProgressBar extends View {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF lineRectF = new RectF();
    protected int width;
    protected int height;
    protected long maxProgress = 100;
    protected long progress;
    private final int lineHeight;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineHeight = dp2px(context, 2);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress <= 0 ? 1 : maxProgress;
        updateLine();
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    /** Progress is kept within 0..maxProgress. */
    public void setProgress(long progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        updateLine();
    }

    public long getProgress() {
        return progress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        updateLine();
    }

    private void updateLine() {
        float top = (height - lineHeight) / 2f;
        lineRectF.set(0, top, width * (float) progress / maxProgress, top + lineHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawRect(0, lineRectF.top, width, lineRectF.bottom, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(lineRectF, mPaint);
    }
}
