package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The level badge of the full-width enter banner: the same icon and grand-level digits as
 * GradeLevelView, drawn half as large again.
 */
public class GradeBigLevelView extends GradeLevelView {

    private static final float SCALE = 1.5f;

    public GradeBigLevelView(Context context) {
        this(context, null);
    }

    public GradeBigLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setPivotX(0);
        setPivotY(getMeasuredHeight() / 2f);
        setScaleX(SCALE);
        setScaleY(SCALE);
        setMeasuredDimension((int) (getMeasuredWidth() * SCALE), getMeasuredHeight());
    }
}
