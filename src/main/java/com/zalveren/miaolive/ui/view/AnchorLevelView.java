/*
 * Small level badge: white text in a font loaded from assets, always measured at 31 by 14 dp.
 * initLevelRes picks the background band and shows the number. It also shifts the number right
 * with a left padding that depends on how many digits it has.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class AnchorLevelView extends AppCompatTextView {

    private Context context;

    public AnchorLevelView(Context context) {
        this(context, null);
    }

    public AnchorLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        // Without a unit argument, TextView.setTextSize takes scaled pixels, so this is 6.5sp.
        setTextSize(6.5f);
        Typeface fontType = Typeface.createFromAsset(getContext().getAssets(), "fonts/starLevelFont.ttf");
        setTypeface(fontType);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The fixed size replaces whatever the superclass measured, so wrap_content or
        // match_parent in layout XML does not change the badge.
        setMeasuredDimension(DensityUtil.dp2px(31), DensityUtil.dp2px(14));
    }


    /**
     * Level 0 hides the view, and a later nonzero level makes it visible again. The
     * background bands are up to 30, 31-45, 46-60, 61-75 and above 75, and negative levels fall in
     * the first band.
     */
    public void initLevelRes(int level) {
        if (level == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (level <= 30) {
            setBackgroundResource(R.drawable.bg_anchor_level1);
        } else if (level <= 45) {
            setBackgroundResource(R.drawable.bg_anchor_level2);
        } else if (level <= 60) {
            setBackgroundResource(R.drawable.bg_anchor_level3);
        } else if (level <= 75) {
            setBackgroundResource(R.drawable.bg_anchor_level4);
        } else {
            setBackgroundResource(R.drawable.bg_anchor_level5);
        }
        // One-digit levels get 20dp of left padding and longer ones 17dp, so 5 starts further
        // right than 42. Negative levels also take 20dp because they are below 10.
        if (level < 10) {
            setPadding(DensityUtil.dp2px(20), 0, 0, 0);
        } else {
            setPadding(DensityUtil.dp2px(17), 0, 0, 0);
        }
        setText(String.valueOf(level));
    }
}
