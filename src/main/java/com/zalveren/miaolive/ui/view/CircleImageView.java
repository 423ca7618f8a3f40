package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.zalveren.wanfenglive.R;

/**
 * Round avatar: the picture is clipped to the largest centred circle, with an optional border
 * drawn inside it. Pictures load through Glide with the default head as placeholder.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Center-crop fills the square first, so the circular clip leaves no empty edges.
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * An empty url shows the default head.
     */
    public void setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels a pending load that would otherwise replace the default head once
            // it finishes.
            Glide.with(this).clear(this);
            setImageResource(R.drawable.default_head);
            return;
        }
        Glide.with(this).load(url).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(this);
    }

    /**
     * Decodes at width x height pixels instead of the view's size.
     */
    public void setImage(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            // An empty url falls back to the default head with no size override.
            setImage(url);
            return;
        }
        Glide.with(this).load(url).override(width, height)
                .placeholder(R.drawable.default_head).error(R.drawable.default_head).into(this);
    }

    /**
     * The PK contribution avatars, loaded like setImage(url, width, height).
     */
    public void setImagePK(String url, int width, int height) {
        setImage(url, width, height);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Border width in pixels; 0 draws no border.
     */
    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 100x60 view gives radius 30 around (50, 30).
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is restored before the border, so it only limits the picture.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path. Insetting by half the width keeps the border inside
            // the clip: radius 30 and width 4 draw at 28, covering 26 to 30.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
