/*
 * Draws a circular progress indicator. It paints a full ring in one color, then an arc or pie
 * slice in a second color that sweeps clockwise from the top in proportion to progress over max.
 * It can also draw a centered percentage label and a short white highlight mark. The constructor
 * reads colors, sizes, max, flags and style from styled attributes once. setProgress clamps the
 * value and schedules a redraw, and onDraw recomputes every shape from the view width on each
 * pass.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zalveren.miaolive.AppStyleables;

public class RoundProgressBar extends View {
    private Paint paint;

    /**
     * 圆环颜色
     */
    private int roundColor;

    /**
     * 圆环进度颜色
     */
    private int progressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否画出白色的高亮标记
     */
    private boolean showHighlight;
    /**
     * 是否显示中间的进度
     */
    private boolean showText;

    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    /**
     * 进度的模式,stroke空心,fill实心
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;

    //用来储存画弧形用的坐标
    RectF oval = new RectF();


    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();

        // Attributes are read by index; when one is absent, each getter returns its default. The
        // defaults are a red ring, green progress, transparent text, 15 px text, a 5 px ring, max
        // 100, text shown and stroke style.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, AppStyleables.AttrStyleables.RoundProgressBar);
        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(2, Color.RED);
        progressColor = mTypedArray.getColor(3, Color.GREEN);
        textColor = mTypedArray.getColor(4, Color.TRANSPARENT);
        textSize = mTypedArray.getDimension(5, 15);
        roundWidth = mTypedArray.getDimension(6, 5);
        max = mTypedArray.getInteger(1, 100);
        showHighlight = mTypedArray.getBoolean(0, false);
        showText = mTypedArray.getBoolean(8, true);
        style = mTypedArray.getInt(7, 0);
        mTypedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width is used, both for the center's x and y and for the radius, so the circle
        // fits only when the height is at least the width. The radius is pulled in by half the
        // stroke so the ring's outer edge touches the view edge: a width of 200 with roundWidth 10
        // gives centre 100 and radius 95.
        int centre = getWidth() / 2; //获取圆心的x坐标
        float centre2 = centre;
        int radius = (int) (centre2 - roundWidth / 2); //圆环的半径
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre2, centre2, radius, paint); //画出圆环

        // The paint is still in STROKE style, so a zero (hairline) width keeps the ring's thick
        // outline off the glyphs.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // Example: progress 37 with max 120 gives 30.8, which is truncated to 30.
        int percent = (int) ((float) progress / (float) max * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // The label is drawn only in stroke style and only when the percent is nonzero, so 0%
        // shows nothing. Adding half the text size to the baseline roughly centers it vertically.
        if (showText && percent != 0 && style == STROKE) {
            canvas.drawText(percent + "%", centre2 - textWidth / 2, centre2 + textSize / 2, paint); //画出进度百分比
        }
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        // The arc bounds use the ring's radius, so the progress arc lies exactly on the ring.
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);

        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Integer math multiplies before dividing, so the sweep is in whole degrees:
                // progress 30 of 120 gives 10800 / 120 = 90 degrees, a quarter turn from the top.
                canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL: {
                // useCenter joins the arc to the center to make a pie slice, and FILL_AND_STROKE
                // also paints the stroke so the slice reaches the ring's outer edge.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);  //根据进度画圆弧
                }
                break;
            }
            default:
                break;
        }
        if (showHighlight) {
            // The mark is a fixed 4-degree arc starting at -54 degrees, whatever the progress,
            // painted with the style the switch left on the paint.
            paint.setColor(Color.WHITE);
            canvas.drawArc(oval, -54, 4, false, paint);
        }
    }


    public synchronized int getMax() {
        return max;
    }

    /**
     * Only the stored limit changes; the current progress is not re-clamped until the next
     * setProgress.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Values above max are clamped to max, so the second check always passes and every accepted
     * value calls postInvalidate, which may be called from a non-UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The text setters only store the value; it shows up on the next redraw, such as the one after
     * setProgress.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
