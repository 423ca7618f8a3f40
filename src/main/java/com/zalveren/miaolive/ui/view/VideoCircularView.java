/*
 * Video view that clips its content to a circle and draws a thin white ring around it.
 * dispatchDraw renders the children into an offscreen layer, strokes the ring, then erases the
 * four corner regions outside the circle with a DST_OUT paint before the layer is composited back.
 * drawBorder sets cornerRadius to half the width on each pass, so it must run before the corner
 * methods that read it.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Circular video view to draw a round corner.
 */
public class VideoCircularView extends TXCloudVideoView {

    private Paint cornerPaint;
    private Paint layerPaint;
    private float strokeWidth;
    private int strokeColor;
    /**
     * Recomputed on every draw as half the view's width.
     */
    private float cornerRadius;

    public VideoCircularView(Context context) {
        this(context, null);
    }

    public VideoCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints(){
        strokeWidth = 1;
        strokeColor = 0xFFFFFFFF;

        cornerPaint = new Paint();
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT erases the layer's pixels wherever this paint draws, so only the fill's alpha
        // matters, not its color.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer keeps DST_OUT erasing only this view's content and not what lies
        // beneath it; restore composites the layer back.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawBorder(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void drawBorder(Canvas canvas) {
        final int width = getWidth() / 2;
        final int height = getHeight() / 2;
        cornerRadius = width;

        // The ring is drawn only when the integer half-sizes match: 200x200 gives a ring of radius
        // 100 centred at (100,100), while 200x150 skips the ring though the corners are still cut.
        if (strokeWidth != 0 && width == height && cornerRadius == width) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(width, height, width, paint);
        }
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            // Each corner path runs from one edge point to the corner, on to the other edge point,
            // then arcs back, enclosing the area between the square corner and the circle.
            Path path = new Path();
            path.moveTo(0, cornerRadius);
            path.lineTo(0, 0);
            path.lineTo(cornerRadius, 0);
            // The oval has centre (r, r), so the arc starts at its top point (r, 0), where the
            // path already is, and sweeps 90 degrees counterclockwise to the left edge point (0,
            // r).
            path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            final int width = getWidth();
            Path path = new Path();
            path.moveTo(width - cornerRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, cornerRadius);
            // The oval sits flush with the right edge; the arc starts at its rightmost point
            // (width, r) and sweeps back to its top (width − r, 0).
            path.arcTo(new RectF(width - cornerRadius * 2, 0, width, cornerRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            final int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - cornerRadius);
            path.lineTo(0, height);
            path.lineTo(cornerRadius, height);
            // The arc starts at the bottom point (r, height) at 90 degrees and sweeps to the left
            // edge at 180 degrees.
            path.arcTo(new RectF(0, height - cornerRadius * 2, cornerRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (cornerRadius > 0) {
            final int height = getHeight();
            final int width = getWidth();
            Path path = new Path();
            path.moveTo(width - cornerRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - cornerRadius);
            // The arc starts at the right edge point (width, height − r) and sweeps clockwise to
            // the bottom point (width − r, height).
            path.arcTo(new RectF(width - cornerRadius * 2, height - cornerRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
