/*
 * RelativeLayout used as the root of one ticker row; it overrides only measurement of the width,
 * and BarrageRelayout casts the inflated row to this type to measure and animate it.
 */
package com.zalveren.miaolive.ui.view.homeBarrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class HomeBarrage extends RelativeLayout {
    public HomeBarrage(Context context) {
        super(context);
    }

    public HomeBarrage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBarrage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width is measured without limit so the text stays on one line
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED), heightMeasureSpec);
    }
}
