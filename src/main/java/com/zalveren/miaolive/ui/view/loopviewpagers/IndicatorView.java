/*
 * Dot-style page indicator: a horizontal row of ImageViews, one per page, where exactly one shows
 * the selected drawable and the rest show the unselected one; changeIndicator moves the selection
 * and tells an optional listener which icon became selected.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalveren.miaolive.ui.view.loopviewpagers.listener.IndicatorListener;

public class IndicatorView extends LinearLayout {
    private Context context;
    private int selectedResId;
    private int unselectedResId;
    private IndicatorListener listener;


    /**
     * Stores the two drawables and the listener that the other constructors leave unset. initView
     * and changeIndicator rely on these values.
     */
    public IndicatorView(Context context, int selectedResId, int unselectedResId, IndicatorListener listener) {
        this(context, null);
        this.selectedResId = selectedResId;
        this.unselectedResId = unselectedResId;
        this.listener = listener;
    }



    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOrientation(HORIZONTAL);

    }

    /**
     * Rebuilds the row from scratch, so the selection starts on page 0 again.
     */
    public void initView(int pageCount) {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            icon.setLayoutParams(params);
            if (i == 0) {
                icon.setImageResource(selectedResId);
            } else {
                icon.setImageResource(unselectedResId);
            }
            addView(icon);
        }

    }


    /**
     * index must lie between 0 and childCount - 1, because getChildAt returns null outside that
     * range. LoopViewPager passes the position modulo pageCount for this reason.
     */
    public void changeIndicator(int index) {
        if (getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageResource(unselectedResId);
        }
        // Every icon is first reset to unselected, so only the icon at index ends up selected,
        // whatever was selected before.
        ImageView view = (ImageView) getChildAt(index);
        view.setImageResource(selectedResId);
        if (listener != null) {
            listener.onItemSelected(view);
        }

    }
}
