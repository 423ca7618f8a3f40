/*
 * Lets the user drag the child with id cl_sticker inside this layout through ViewDragHelper, and
 * keeps the child where it was dropped across layout passes. Both touch entry points feed events
 * to the helper. DragCallback clamps the child horizontally to this layout's width and vertically
 * between a 130 dp top band and 200 dp above the bottom, and it records each position in
 * lastX/lastY. onLayout re-applies that position after RelativeLayout's own layout. Releasing the
 * sticker makes it send a modify message with its new coordinates.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class StickerDragRelativeLayout extends RelativeLayout {

    /**
     * Only the child with this id can be dragged, and only it is repositioned in onLayout.
     */
    private int stickerViewId = R.id.cl_sticker;

    /**
     * -1 in both fields means no position is recorded yet; the first layout seeds it.
     */
    private int lastX = -1;
    private int lastY = -1;

    private ViewDragHelper dragHelper;

    private int bottomMargin;
    private int topMargin;

    public StickerDragRelativeLayout(Context context) {
        this(context, null);
    }

    public StickerDragRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerDragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Vertical limits for the drag: the sticker's top stays at least 130 dp from the top and
        // its bottom at least 200 dp from the bottom of this layout.
        bottomMargin = DensityUtil.dp2px(200);
        topMargin = DensityUtil.dp2px(130);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true for every event keeps the gesture here, so the helper sees the whole drag
        // through to release.
        performClick();
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps a settle animation advancing frame by frame until the helper reports that it has
        // finished.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View childView = findViewById(stickerViewId);
        if (childView != null) {
            // The child's on-screen position is stored as is, and from then on it is used as the
            // child's left/top inside this layout.
            if (lastX == -1 && lastY == -1) {
                int[] location = new int[2];
                childView.getLocationOnScreen(location);
                lastX = location[0];
                lastY = location[1];
            }

            // Re-applies the last dragged position after RelativeLayout's own layout. Without
            // this, every relayout would put the sticker back at the position its layout rules
            // give.
            childView.layout(lastX, lastY, lastX + childView.getMeasuredWidth(),
                    lastY + childView.getMeasuredHeight());
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child.getId() == stickerViewId) {
                // Stops ancestors from taking the gesture during the drag; onViewReleased allows
                // interception again.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return child.getId() == stickerViewId;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets the helper start a drag even over the sticker's clickable
            // children. A sticker as wide as the layout gets a range of 0.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (left > getMeasuredWidth() - child.getMeasuredWidth()) {
                left = getMeasuredWidth() - child.getMeasuredWidth();
            } else if (left < 0) {
                left = 0;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Example at density 3: with a layout height of 2000, a sticker height of 300 and a
            // bottom margin of 600 px, the largest top is 1100 and the smallest is 390 px.
            if (top > getMeasuredHeight() - child.getMeasuredHeight() - bottomMargin) {
                top = getMeasuredHeight() - child.getMeasuredHeight() - bottomMargin;
            } else if (top < topMargin) {
                top = topMargin;
            }
            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild.getId() == stickerViewId) {
                getParent().requestDisallowInterceptTouchEvent(false);
                StickerConstrainLayout constrainLayout = findViewById(stickerViewId);
                if (constrainLayout != null) {
                    // Reports the new spot at once (type 1, no delay). The helper has already
                    // moved the view, so getLeft/getTop hold the drop position.
                    constrainLayout.sendStickerMsg(1, false);
                }
            }
            super.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // getX/getY include translation. Saving them lets the next onLayout keep the sticker
            // where it was dropped.
            lastX = (int) changedView.getX();
            lastY = (int) changedView.getY();
        }
    }

}
