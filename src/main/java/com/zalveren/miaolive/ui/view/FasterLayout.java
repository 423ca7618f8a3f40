/*
 * Lays out children in a single row from the left, keeping room at the right for the last child.
 * Children that do not fit are collapsed to a zero-size frame. The last child is drawn right after
 * the fitted ones, and only when at least one earlier child was dropped. onMeasure measures every
 * child and sizes the row. onLayout then places children using those measured sizes and the
 * MarginLayoutParams from generateLayoutParams, so it relies on a measure pass having run first.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FasterLayout extends ViewGroup {

    private ArrayList<View> childViews = new ArrayList<>();

    public FasterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public FasterLayout(Context context) {
        this(context, null);
    }

    public FasterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0, height = 0;
        // With no children the index is -1 and getChildAt returns null, so the measured size falls
        // back to the full spec sizes.
        View lastChild = getChildAt(getChildCount() - 1);
        if (lastChild != null) {

            // Measure the last child first so its width is always reserved
            measureChild(lastChild, widthMeasureSpec, heightMeasureSpec);
            final MarginLayoutParams lastParams =
                    (MarginLayoutParams) lastChild.getLayoutParams();
            int childWidth = lastChild.getMeasuredWidth() + lastParams.leftMargin
                    + lastParams.rightMargin;
            int childHeight = lastChild.getMeasuredHeight() + lastParams.topMargin
                    + lastParams.bottomMargin;
            width += childWidth;
            height += childHeight;

            // Only the last child's height counts toward the measured height; the other children
            // add width only.
            for (int i = 0; i < getChildCount() - 1; ++i) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams childParams =
                        (MarginLayoutParams) child.getLayoutParams();
                childWidth = child.getMeasuredWidth() + childParams.leftMargin
                        + childParams.rightMargin;
                // The fit test is strict and skipped widths are not added, so a later, narrower
                // child can still fit. Example: sizeWidth 300, last child 40, others 100: the
                // running width goes 140, then 240, and a third child (340) is left out.
                if (width + childWidth < sizeWidth) {
                    width += childWidth;
                }

            }
        }
        // A zero sum means nothing was measured, so the view takes the whole space it was offered.
        setMeasuredDimension(width > 0 ? width : sizeWidth,
                height > 0 ? height : sizeHeight);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The list is rebuilt on every layout pass so that it matches the current children.
        childViews.clear();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            childViews.add(child);
        }
        if (childViews.size() <= 0) return;

        View lastChild = childViews.get(childViews.size() - 1);
        int lastOffset = 0;
        if (lastChild != null) {
            MarginLayoutParams lastParams =
                    (MarginLayoutParams) lastChild.getLayoutParams();
            // Margins are included so that the reserved space covers the last child's full
            // footprint.
            lastOffset = lastParams.leftMargin
                    + lastChild.getMeasuredWidth()
                    + lastParams.rightMargin;
        }

        // A child fits only if it, plus lastOffset, still ends at or before r - l. Example: r - l = 300,
        // lastOffset = 40, widths 100 without margins. Children at 0 and 100 fit (140, 240). The
        // third gives 340 and is skipped, so the last child goes at left = 200.
        int childSum = 0, laidOutCount = 0;
        for (int i = 0; i < childViews.size(); ++i) {
            View child = childViews.get(i);

            MarginLayoutParams childParams =
                    (MarginLayoutParams) child.getLayoutParams();
            int left = childSum + childParams.leftMargin;
            // Every child is aligned to the top edge plus its own top margin; there is only one
            // row.
            int top = 0 + childParams.topMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();

            if (i == childViews.size() - 1) {
                // The last child is only shown when some other children did not fit
                if (childViews.size() - 1 == laidOutCount) {
                    // Every other child fitted, so the last child is hidden; returning is safe
                    // because it is the final index.
                    child.layout(0, 0, 0, 0);
                    return;
                }
                child.layout(left, top, right, bottom);
            }
            else if (childSum + childParams.leftMargin + child.getMeasuredWidth()
                    + childParams.rightMargin + lastOffset <= r - l) {
                // Only fitted children advance childSum, which keeps a skipped child from leaving
                // a gap.
                childSum = right + childParams.rightMargin;
                child.layout(left, top, right, bottom);
                laidOutCount++;
            } else {
                child.layout(0, 0, 0, 0);
            }
        }

    }

    /**
     * Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and onLayout
     * succeed for them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

}
