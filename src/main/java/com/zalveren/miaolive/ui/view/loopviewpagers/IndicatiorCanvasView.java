/*
 * Page indicator that draws a row of identical icons and paints one bitmap over them, shifted
 * horizontally to follow the pager's scroll. initView builds the icons and keeps the first two. A
 * global layout listener measures the on-screen distance between those two into iconSpacing.
 * onPageScrolled turns page position and fraction into offsetX, and dispatchDraw paints the bitmap
 * at that offset after the children.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IndicatiorCanvasView extends LinearLayout {

    private Context context;
    private int iconSpacing = 0;
    private int pageCount;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private int[] firstLocation = new int[2];
    private int[] secondLocation = new int[2];
    private Bitmap indicatorBitmap;
    private int iconResId;
    private float offsetX;

    /**
     * The only constructor that sets context and iconResId. initView depends on both, so the other
     * constructors are not usable for building icons on their own.
     */
    public IndicatiorCanvasView(Context context, int bitmapResId, int iconResId) {
        this(context, null);
        this.indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), bitmapResId);
        this.iconResId = iconResId;
        this.context = context;
    }


    public IndicatiorCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatiorCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // spacing needs two icons; fewer pages leave it at its last value
                if (firstIcon == null || secondIcon == null) {
                    return;
                }
                firstIcon.getLocationInWindow(firstLocation);
                secondIcon.getLocationInWindow(secondLocation);
                // Spacing is the difference in window x between icon two and icon one, so it
                // includes icon width and any gap. For example, icons at x 100 and 130 give 30.
                iconSpacing = secondLocation[0] - firstLocation[0];
            }

        });
    }

    /**
     * Old icons are removed first, so calling this again rebuilds the row instead of appending.
     * The first and second icons are re-captured each time.
     */
    public void initView(int pageCount) {
        this.pageCount = pageCount;
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            icon.setLayoutParams(params);
            icon.setImageResource(iconResId);
            if (i == 0) {
                firstIcon = icon;
            } else if (i == 1) {
                secondIcon = icon;
            }
            addView(icon);
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bitmap is drawn after the children so it sits on top of the icons. Its left edge is
        // moved by offsetX from the row's left.
        canvas.translate(offsetX, 0);
        canvas.drawBitmap(indicatorBitmap, 0, 0, new Paint());

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // initView must have set a non-zero pageCount first, because the position is taken modulo
        // it. For example, pageCount 4, spacing 30, position 6 and offset 0.5 give 2 * 30 + 0.5 *
        // 30 = 75 px.
        offsetX = (position % pageCount) * iconSpacing + positionOffset*iconSpacing;
        invalidate();
    }
}
