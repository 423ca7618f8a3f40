/*
 * Rounds the four corners of a video view by drawing it into an offscreen layer and then erasing
 * small corner wedges with a DST_OUT paint. dispatchDraw saves the layer, draws the children,
 * punches out each corner and restores the layer. The arcs are sized from a 10 dp value.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * 四角为圆角的TXCloudVideoView
 */

public class HomeVideoCircularView extends TXCloudVideoView {

    private Paint cornerPaint, layerPaint;
    private float radius;

    public HomeVideoCircularView(Context context) {
        super(context);
        initPaints(context);
    }

    public HomeVideoCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        cornerPaint = new Paint();
        // 设置弧形的颜色和透明度
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true); // 设置抗锯齿
        cornerPaint.setStyle(Paint.Style.FILL); // 填充形式
        // 只保留Dst中不与Src重叠的部分
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        // 不用PorterDuffXfermode时，就相当于直接覆盖，不会使产生的效果为透明
        layerPaint.setXfermode(null);

        // radius is used as the side of each arc's bounding square, so the visible curve has half
        // that radius: a 10 dp box gives a 5 dp corner.
        radius = DensityUtil.dp2px(10);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // saveLayer可以做画布层的隔离操作，让PorterDuffXfermode生效
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // The corners are drawn after the children so that they erase the video pixels already in
        // the layer.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        // restore composites the layer, with its cleared corners, back onto the canvas.
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, 0);
        // From (0,0), the arc starts at the top of the oval (radius/2, 0) and sweeps
        // counterclockwise to (0, radius/2). close then returns to (0,0), so the filled wedge is
        // the area outside the curve.
        path.arcTo(new RectF(0, 0, radius, radius), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        int width = getWidth();
        Path path = new Path();
        path.moveTo(width, 0);
        // Angle 0 is the oval's right point (width, radius/2); the sweep of -90 ends at its top
        // (width - radius/2, 0).
        path.arcTo(new RectF(width - radius, 0, width, radius), 0, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        int height = getHeight();
        Path path = new Path();
        path.moveTo(0, height);
        // Angle 90 is the oval's bottom point (radius/2, height); the sweep ends at its left point
        // (0, height - radius/2).
        path.arcTo(new RectF(0, height - radius, radius, height), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        Path path = new Path();
        path.moveTo(width, height);
        // The arc runs from the right point (width, height - radius/2) to the bottom point (width
        // - radius/2, height).
        path.arcTo(new RectF(width - radius, height - radius, width, height), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
