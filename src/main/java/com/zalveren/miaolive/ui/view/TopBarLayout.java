/*
 * Acts as a nested-scrolling child. onInterceptTouchEvent decides whether a vertical drag should
 * be taken from the children. onTouchEvent then turns each move into pre-scroll and scroll
 * dispatches to a nested-scrolling parent, and turns a fast release into a fling. lastX/lastY
 * track the active pointer, and downX/downY hold the point for the slop test. scrollOffset adds up
 * how far this view moved in the window, so the velocity tracker sees window-stable positions. The
 * NestedScrollingChild methods all forward to NestedScrollingChildHelper, which fills the shared
 * consumed and offsetInWindow buffers.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.VelocityTrackerCompat;

import com.zalveren.miaolive.util.DensityUtil;

/**
 * 顶部bar容器，拦截竖直方向的滑动并作为嵌套滚动分发给父布局
 */
public class TopBarLayout extends LinearLayout implements NestedScrollingChild {

    public TopBarLayout(Context context) {
        this(context, null);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Field initializers have already run at this point, so childHelper exists. With nested
        // scrolling disabled, the helper's dispatches return false and no parent is scrolled.
        setNestedScrollingEnabled(true);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        velocityTracker = VelocityTracker.obtain();
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Downward drags are intercepted only while this view's top on screen is above this
        // height.
        topLimit = DensityUtil.dp2px(113);
    }

    /**
     * Total shift of this view in the window during the current gesture. It is applied to the copy
     * of each event given to the velocity tracker.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] offsetInWindow = new int[2];
    /**
     * Buffers the helper fills: consumed holds the parent's pre-scroll consumption, and
     * offsetInWindow holds how far this view moved in the window.
     */
    private final int[] consumed = new int[2];
    private int lastX;
    private int lastY;
    private int downY;
    private int downX;
    private int activePointerId;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    /*滑大距离*/
    private int topLimit;
    private NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);

    private boolean touchInterceptor(MotionEvent event) {
        /* 初始化速率追踪器 */
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        boolean intercepted = false;
        // Every intercepted event is recorded, so the velocity covers the motion from before this
        // view takes over.
        velocityTracker.addMovement(event);
        int index;
        int actionMask = event.getActionMasked();
        int x;
        int y;
        switch (actionMask) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(event.getActionIndex());
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                lastX = downX = (int) (event.getX() + 0.5f);
                lastY = downY = (int) (event.getY() + 0.5f);
                scrollOffset[1] = 0;
                scrollOffset[0] = 0;
                // Starting on down lets the parent accept the nested scroll before any move
                // arrives.
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    // If the active pointer is not in this event, the gesture is left to the
                    // children.
                    return false;
                }
                x = (int) (event.getX(index) + 0.5f);
                y = (int) (event.getY(index) + 0.5f);
                // Slop is checked only on the vertical axis. Example: down at (100,500), then a
                // move to (110,470); a distance of 30 passes a slop of, say, 24, and 30 beats the
                // horizontal 10, so the drag is vertical and upward.
                if (Math.abs(downY - y) >= touchSlop) {
                    float diffX = x - downX;
                    float diffY = y - downY;
                    // 起点
                    int[] start = new int[2];
                    getLocationOnScreen(start);
                    if (Math.abs(diffY) > Math.abs(diffX)) {
                        // A downward drag is taken only while the view's top is above topLimit,
                        // and an upward one only while the top is below the screen top; otherwise
                        // the children keep the gesture. When a drag is taken, downY moves to the
                        // current y.
                        if (diffY > 0 && start[1] < topLimit) {
                            intercepted = true;
                            downY = y;
                        }
                        if (diffY < 0 && start[1] > 0) {
                            intercepted = true;
                            downY = y;
                        }
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel before any intercept also ends the nested scroll here, since
                // onTouchEvent may never see this gesture.
                velocityTracker.clear();
                stopNestedScroll();
                break;
            default:
                break;
        }

        return intercepted;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchInterceptor(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventAddedToVelocityTracker = false;

        // A copy is shifted for the velocity tracker so that the event handed on stays unchanged;
        // the copy is recycled at the end.
        final MotionEvent vtev = MotionEvent.obtain(event);
        final int action = event.getActionMasked();

        // A new gesture starts with no shift.
        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffset[1] = 0;
            scrollOffset[0] = 0;
        }
        vtev.offsetLocation(scrollOffset[0], scrollOffset[1]);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(event.getActionIndex());
                lastX = downX = (int) (event.getX() + 0.5f);
                lastY = downY = (int) (event.getY() + 0.5f);
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                final int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                final int x = (int) (event.getX(index) + 0.5f);
                final int y = (int) (event.getY(index) + 0.5f);
                int dx = 0;
                // Only vertical movement is dispatched. dy is positive when the finger moves up:
                // going from lastY 500 to y 470 gives 30.
                int dy = lastY - y;
                if (dispatchPreNestedScroll(vtev, dx, dy)) {
                    // This leaves the remainder after the parent's pre-scroll: dy 30 with
                    // consumed[1] 20 leaves 10 for dispatchNestedScroll.
                    dx -= consumed[0];
                    dy -= consumed[1];
                }
                // Subtracting this view's movement in the window means the next delta is measured
                // relative to the moved view.
                lastX = x - offsetInWindow[0];
                lastY = y - offsetInWindow[1];
                dispatchNestedScrollInternal(vtev, dx, dy);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                // The up event is added here, before the velocity is computed, and the flag stops
                // it being added a second time below.
                eventAddedToVelocityTracker = true;
                velocityTracker.addMovement(vtev);
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // The velocity is in pixels per second, capped at maxFlingVelocity, and negated so
                // that upward flings are positive, like dy.
                final float yVelocity = -VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                velocityTracker.clear();
                if (Math.abs(yVelocity) > minFlingVelocity) {
                    // The parent gets the pre-fling first. Only if it declines is the fling
                    // dispatched, flagged as consumed because this view does not fling itself.
                    if (!dispatchNestedPreFling(0, yVelocity)) {
                        dispatchNestedFling(0, yVelocity, true);
                    }
                }
                // 停止滑动
                stopNestedScroll();
                break;

            case MotionEvent.ACTION_CANCEL:
                velocityTracker.clear();
                stopNestedScroll();
                break;
        }

        if (!eventAddedToVelocityTracker) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();

        // Every event is claimed, so the rest of the gesture comes to this view.
        return true;
    }

    /**
     * Reports the pre-scroll consumption as consumed and the remaining dx/dy as unconsumed. If the
     * parent moved this view, the pointer tracking, the copied event and scrollOffset shift again.
     */
    private void dispatchNestedScrollInternal(MotionEvent event, int dx, int dy) {
        if (dispatchNestedScroll(consumed[0], consumed[1], dx, dy, offsetInWindow)) {
            // 减少容器滑动距离
            lastX -= offsetInWindow[0];
            lastY -= offsetInWindow[1];
            // 更新scrollOffset
            event.offsetLocation(offsetInWindow[0], offsetInWindow[1]);
            scrollOffset[0] += offsetInWindow[0];
            scrollOffset[1] += offsetInWindow[1];
        }

    }

    /**
     * Tracking switches only when the active pointer lifts. It moves to index 1 if index 0 lifted,
     * otherwise to index 0, and the down point is reset so the slop test starts from the remaining
     * finger.
     */
    private void onPointerUp(MotionEvent ev) {
        final int actionIndex = MotionEventCompat.getActionIndex(ev);
        if (ev.getPointerId(actionIndex) == activePointerId) {
            // Pick a new pointer to pick up the slack.
            final int newIndex = actionIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newIndex);
            lastX = (int) (ev.getX(newIndex) + 0.5f);
            lastY = (int) (ev.getY(newIndex) + 0.5f);
            downY = lastY;
            downX = lastX;
        }
    }

    /**
     * The newest finger becomes the active pointer and the reference point for both the delta and
     * the slop test.
     */
    private void onPointerDown(MotionEvent ev) {
        final int actionIndex = MotionEventCompat.getActionIndex(ev);
        activePointerId = ev.getPointerId(actionIndex);
        lastX = (int) (ev.getX(actionIndex) + 0.5f);
        lastY = (int) (ev.getY(actionIndex) + 0.5f);
        downY = lastY;
        downX = lastX;
    }

    /**
     * 与用户手指配合，是否能进行滑动
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                           int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy,
                                              int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Returns true when the parent consumed part of the delta. In that case, the copied event and
     * scrollOffset are shifted by how far this view moved.
     */
    private boolean dispatchPreNestedScroll(MotionEvent event, int dx, int dy) {
        if (dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)) {
            event.offsetLocation(offsetInWindow[0], offsetInWindow[1]);
            scrollOffset[0] += offsetInWindow[0];
            scrollOffset[1] += offsetInWindow[1];
            return true;
        }
        return false;
    }
}
