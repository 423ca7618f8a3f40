/*
 * Vertical container that collapses a header before an inner scrolling view takes over. The first
 * child is the header, the last child holds the scroll target, and any children between stay
 * visible once the header is scrolled away. onMeasure sizes the last child to the space left under
 * the middle child and sets maxScroll, the header distance that can be scrolled. Drags and flings
 * caught by the touch methods end in scrollBy, which moves the layout itself up to maxScroll and
 * then hands further distance to the target, in the reverse order when scrolling back. Registered
 * ScrollListeners receive both kinds of movement and scroll states when the target is a
 * RecyclerView.
 */
package com.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NestedScrollingChild so drags and flings are first offered to a nested-scrolling
 * parent before this layout and its target use them.
 */
public class StickyLayout extends LinearLayout implements NestedScrollingChild {

    private OverScroller scroller;
    /**
     * Scrollable view found inside the last child. While it is null, scrollBy does nothing and
     * touch cannot scroll the layout.
     */
    private ScrollingView scrollTarget;
    private NestedScrollingChildHelper nestedHelper;

    private VelocityTracker velocityTracker;
    private int touchSlop;

    private int activePointerId;
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;

    /**
     * Window offset accumulated from nested-scroll dispatches during one gesture. It is applied to
     * the velocity-tracker copy of each event, so the measured speed ignores movement of this view
     * itself. It is reset on each ACTION_DOWN.
     */
    private final int[] nestedOffset = new int[2];

    private int maxFlingVelocity;
    private int minFlingVelocity;

    /**
     * Scroller Y reached at the previous computeScroll; the difference to the new value is the
     * step applied. It starts at 0 because startFling runs the scroller from 0.
     */
    private int flingScrollY;

    /**
     * Receives this view's shift in the window from the nested dispatch calls, where it is passed
     * as their offsetInWindow argument.
     */
    private final int[] consumed = new int[2];
    /**
     * Receives the distance a nested parent consumed in dispatchNestedPreScroll.
     */
    private final int[] scrollConsumed = new int[2];

    /**
     * Size from the last height measure spec; content must exceed this visible height before the
     * header can collapse.
     */
    private int layoutHeight;

    /**
     * Measured height plus margins of the last middle child measured. It is subtracted from the
     * height given to the bottom child.
     */
    private int bottomHeight;

    /**
     * How far the layout itself can scroll: the header height with margins minus
     * middleViewMarginTop, so that much of the header stays showing at full collapse.
     */
    private int maxScroll;

    /**
     * Uses RecyclerView's SCROLL_STATE_* values so the state can be passed to listeners unchanged.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Pixels of header kept visible above the middle view at full collapse. Comes from the
     * middle_view_margin_top attribute, default 0.
     */
    private int middleViewMarginTop;

    private List<ScrollListener> scrollListeners;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The margin attribute is read only when inflated from XML. Orientation is forced to vertical
     * whatever the XML says, because measuring and scrolling treat the children as stacked. The
     * VelocityTracker is obtained once and reused across gestures.
     */
    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyLayout);
            middleViewMarginTop = a.getDimensionPixelSize(R.styleable.StickyLayout_middle_view_margin_top, 0);
            a.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);

        nestedHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);

        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        velocityTracker = VelocityTracker.obtain();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // With fewer than two children there is no separate bottom view, so no scroll target is
        // set and scrollBy stays inert.
        if (getChildCount() < 2) {
            return;
        }

        // The last child is the bottom area that holds the scroll target.
        View child = getChildAt(getChildCount() - 1);

        // StickyLayout内有ViewPager时，需要动态变换scroll target
        if (child instanceof ViewPager) {
            final ViewPager pager = (ViewPager) child;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {
                    // Each page switch looks up the target again, so scrolling acts on the page
                    // now shown.
                    scrollTarget = findScrollTarget(pager);
                }
            });
            // The pager's pages are looked up on the first global layout; the listener removes
            // itself so this runs once. notifyScrolled(0) gives listeners an initial call with the
            // new RecyclerView target. The forwarding listener is attached only to the target
            // found at this point.
            pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollTarget = findScrollTarget(pager);
                    if (scrollTarget instanceof RecyclerView) {
                        notifyScrolled(0);
                        ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                notifyScrolled(dy);
                            }
                        });
                    }
                }
            });
            return;
        }

        if (child instanceof ViewGroup) {
            scrollTarget = findScrollTargetIn((ViewGroup) child);
        }
        // Scrolls of the RecyclerView itself are forwarded, so listeners see layout and list
        // movement as one stream of dy values.
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    notifyScrolled(dy);
                }
            });
        }
    }

    /**
     * 从viewpager里获取可滚动的View
     */
    private ScrollingView findScrollTarget(ViewPager pager) {
        if (pager == null) {
            return null;
        }
        ScrollingView target = null;
        // Takes the pager child at the index of the current item. If that child is not scrollable
        // itself, searches one level inside it; returns null when nothing scrollable is found.
        View child = pager.getChildAt(pager.getCurrentItem());
        if (child instanceof ScrollingView) {
            target = (ScrollingView) child;
        } else if (child instanceof ViewGroup) {
            target = findScrollTargetIn((ViewGroup) child);
        }
        return target;
    }

    /**
     * 向下查出第一层的可滚动View
     */
    private ScrollingView findScrollTargetIn(ViewGroup parent) {
        // Checks the group itself, then only its direct children, and returns the first
        // ScrollingView. Deeper descendants are not searched.
        if (parent instanceof ScrollingView) {
            return (ScrollingView) parent;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ScrollingView) {
                return (ScrollingView) child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The spec size is kept as layoutHeight whatever the measure mode.
        layoutHeight = heightSize;

        int height = 0;
        int width = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The bottom child gets the space left under the middle view at full collapse. For a
            // 1000 px spec, a 100 px middle view and a 0 margin it is measured at 900 px, so after
            // scrolling by maxScroll the middle and bottom children exactly fill the layout.
            // bottomHeight was set by the middle child earlier in this pass; with only two
            // children it stays 0.
            if (i == count - 1) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize - bottomHeight - middleViewMarginTop, heightMode);
            }
            // The header is measured without a height limit so maxScroll reflects its full content
            // height. Middle children reuse whatever spec the previous iteration left.
            if (i == 0) {
                // 第一层不限制高度
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED);
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            // For a ScrollView child, the size and margins of its first child are counted instead
            // of the ScrollView's own.
            View measuredView = child;
            if (child instanceof ScrollView) {
                measuredView = ((ScrollView) child).getChildAt(0);
            }
            final MarginLayoutParams lp = (MarginLayoutParams) measuredView.getLayoutParams();
            width = Math.max(width, measuredView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            int h = measuredView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: a header measured at 400 px with 0 margins gives maxScroll 400; with
            // middleViewMarginTop 50 it gives 350.
            if (i == 0) {
                maxScroll = h - middleViewMarginTop;
            } else if (i > 0 && i < count - 1) {
                bottomHeight = h;
            }
            height += h;
        }

        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = width + getPaddingLeft() + getPaddingRight();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = height + getPaddingTop() + getPaddingBottom();
        }
        // 控件高度不能小于布局高度
        if (heightSize < layoutHeight) {
            heightSize = layoutHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event passing through here feeds the velocity tracker, including ones a child ends
        // up handling.
        velocityTracker.addMovement(ev);
        final int action = ev.getActionMasked();
        boolean intercepted = false;
        switch (action) {
            case MotionEvent.ACTION_UP:
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                setScrollState(RecyclerView.SCROLL_STATE_IDLE);
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(activePointerId);
                // An unknown active pointer leaves the event to the children.
                if (index < 0) {
                    return false;
                }
                int x = (int) (ev.getX(index) + 0.5f);
                int y = (int) (ev.getY(index) + 0.5f);
                int deltaX = x - downX;
                int deltaY = y - downY;
                // Intercepts only a mostly vertical move of at least touchSlop from the down
                // point. With slop 8, dx 3 and dy 10 the gesture is taken; with dx 12 and dy 10 it
                // is left to the child. lastY also moves here, so the first drag step in
                // onTouchEvent starts from this point instead of jumping by the slop.
                if (Math.abs(deltaY) >= touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                    downY = y;
                    intercepted = true;
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(ev.getActionIndex());
                downX = lastX = (int) (ev.getX() + 0.5f);
                downY = lastY = (int) (ev.getY() + 0.5f);
                // The nested offset is reset and a touch nested scroll started here because, once
                // a child has taken the down event, onTouchEvent does not see this ACTION_DOWN.
                nestedOffset[0] = nestedOffset[1] = 0;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                // 解决拖动、Fling时点击切换页面，View仍然滑动的问题(在不点击RecyclerView的item时)
                stopScroller();
                break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean eventAddedToVelocityTracker = false;
        // The tracker gets a copy shifted by the accumulated nested offset, while the original
        // event keeps raw coordinates for position tracking. The copy is recycled at the end.
        final MotionEvent vtEv = MotionEvent.obtain(ev);

        final int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffset[0] = nestedOffset[1] = 0;
        }
        vtEv.offsetLocation(nestedOffset[0], nestedOffset[1]);

        int x, y, dx, dy;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(ev.getActionIndex());
                downX = lastX = (int) (ev.getX() + 0.5f);
                downY = lastY = (int) (ev.getY() + 0.5f);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                x = (int) (ev.getX(pointerIndex) + 0.5f);
                y = (int) (ev.getY(pointerIndex) + 0.5f);
                dx = 0;
                // dy is positive when the finger moves up, which scrolls content up through
                // scrollBy with a positive y.
                dy = lastY - y;

                // A nested parent gets the first share. Its consumed part is removed from dy, and
                // its window shift is added to nestedOffset.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, consumed, ViewCompat.TYPE_TOUCH)) {
                    dx -= scrollConsumed[0];
                    dy -= scrollConsumed[1];
                    vtEv.offsetLocation(consumed[0], consumed[1]);
                    nestedOffset[0] += consumed[0];
                    nestedOffset[1] += consumed[1];
                }
                // The first move after idle reports DRAGGING to listeners.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
                }
                // Positions are stored after subtracting this view's window shift, so the next
                // move measures only finger travel.
                lastX = x - consumed[0];
                downY = lastY = y - consumed[1];
                // 将剩余的滚动偏移量提交到子View滚动
                if (dispatchNestedScroll(scrollConsumed[0], scrollConsumed[1], dx, dy, consumed)) {
                    lastX -= consumed[0];
                    lastY -= consumed[1];
                    vtEv.offsetLocation(consumed[0], consumed[1]);
                    nestedOffset[0] += consumed[0];
                    nestedOffset[1] += consumed[1];
                }
                // Whatever dy is left after the parent's share moves the layout or the target.
                scrollBy(0, dy);
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(vtEv);
                eventAddedToVelocityTracker = true;
                // Velocity is in pixels per second, capped at the maximum fling speed, and negated
                // so that positive means scrolling content up, like dy.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = -velocityTracker.getYVelocity(activePointerId);

                velocityTracker.clear();

                // Below the minimum fling speed the gesture simply ends, and a DRAGGING state
                // returns to IDLE.
                if (Math.abs(velocity) > minFlingVelocity) {
                    // 如果children准备fling，就停止这个fling
                    if (!dispatchNestedPreFling(0, velocity)) {
                        dispatchNestedFling(0, velocity, true);
                        // The fling runs as a non-touch nested scroll, and SETTLING stays set
                        // until computeScroll sees the scroller finish.
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
                        setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
                        startFling((int) velocity);
                    }
                } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setScrollState(RecyclerView.SCROLL_STATE_IDLE);
                }
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
        }

        if (!eventAddedToVelocityTracker) {
            velocityTracker.addMovement(vtEv);
        }
        vtEv.recycle();
        // Returns true so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * A new finger becomes the active pointer. The reference points jump to it so the next move
     * does not apply the distance between fingers.
     */
    private void onPointerDown(MotionEvent ev) {
        int index = ev.getActionIndex();
        activePointerId = ev.getPointerId(index);
        downX = lastX = (int) (ev.getX(index) + 0.5f);
        downY = lastY = (int) (ev.getY(index) + 0.5f);
    }

    /**
     * If the active finger lifts, another takes over: index 0 leaving hands over to index 1, and
     * any other index to index 0. The new finger's position becomes the reference.
     */
    private void onPointerUp(MotionEvent ev) {
        final int index = ev.getActionIndex();
        final int pointerId = ev.getPointerId(index);
        if (pointerId == activePointerId) {
            final int newIndex = index == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newIndex);
            downX = lastX = (int) (ev.getX(newIndex) + 0.5f);
            downY = lastY = (int) (ev.getY(newIndex) + 0.5f);
        }
    }

    /**
     * Flings from 0 within the widest int range, because limits are applied per step in scrollBy.
     * computeScroll turns scroller positions into deltas: positions 80 then 120 produce a step of
     * 40.
     */
    public void startFling(int velocityY) {
        flingScrollY = 0;
        scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    /**
     * Stop any current flings.
     */
    private void stopScroller() {
        // Does nothing when no fling is running.
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame offers the step to a nested parent, applies the rest with scrollBy and
        // requests another frame until the scroller finishes.
        boolean more = scroller.computeScrollOffset();
        if (more) {
            int offset = scroller.getCurrY();
            int dy = offset - flingScrollY;

            if (dispatchNestedPreScroll(0, dy, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)) {
                dy -= scrollConsumed[1];
            }

            scrollBy(0, dy);
            flingScrollY = offset;
            invalidate();
        } else {
            // When the fling ends, the non-touch nested scroll stops and the state returns to
            // IDLE.
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    /**
     * Jumps straight to the top: the target scrolls back by its full offset, the layout returns to
     * 0, and listeners get one combined dy. Example: a target offset of 600 and a layout scrollY
     * of 400 report -1000. Listeners see SETTLING and then IDLE around the jump.
     */
    public void scrollToTop() {
        stopScroller();
        setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
        View view = (View) scrollTarget;
        int startY = scrollTarget != null ? scrollTarget.computeVerticalScrollOffset() : 0;
        int scrollY = getScrollY();
        if (view != null) {
            view.scrollBy(0, -startY);
        }
        scrollTo(0, 0);
        notifyScrolled(-startY - scrollY);
        setScrollState(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Nothing scrolls, not even the header, until a scroll target is known.
        if (y == 0 || scrollTarget == null) {
            return;
        }
        final View view = (View) scrollTarget;

        // 先滑动布局view
        int scrollY = getScrollY();
        // Scrolling up collapses the layout first. The limit is maxScroll only when the children
        // together are taller than layoutHeight, otherwise 0. A step past the limit is cut:
        // scrollY 350, maxScroll 400 and y 80 scroll the layout by 50, and the other 30 are not
        // passed to the target in this call.
        if (y > 0) {
            int max = getRealHeight() > layoutHeight ? maxScroll : 0;
            if (scrollY < max) {
                if (y + scrollY > max) {
                    y = max - scrollY;
                }
                super.scrollBy(x, y);
                notifyScrolled(y);
                return;
            } else if (view.canScrollVertically(1)) {
                // 如果下面view还可以上滑，就上滑下面view
                int offset = scrollTarget.computeVerticalScrollOffset();
                int range = scrollTarget.computeVerticalScrollRange();
                int extent = scrollTarget.computeVerticalScrollExtent();
                if (y + offset + extent > range) {
                    view.scrollBy(x, range - offset - extent);
                } else {
                    view.scrollBy(x, y);
                }
                return;
            }
        } else {
            if (view.canScrollVertically(-1)) {
                // 如果下面view还可以下滑，就下滑下面view
                int offset = scrollTarget.computeVerticalScrollOffset();
                if (y + offset < 0) {
                    view.scrollBy(x, -offset);
                } else {
                    view.scrollBy(x, y);
                }
                return;
            } else if (getScrollY() > 0) {
                if (getScrollY() + y < 0) {
                    y = -getScrollY();
                }
                super.scrollBy(x, y);
                notifyScrolled(y);
                return;
            }
        }

        // Reached when neither the layout nor the target could move; a running fling is stopped
        // here.
        if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            stopScroller();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Keeps the layout's own scroll between 0 and maxScroll, so 500 becomes 400 when maxScroll
        // is 400, and skips the call when nothing would change.
        if (y < 0) {
            y = 0;
        }
        if (y > maxScroll) {
            y = maxScroll;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Reports only for a RecyclerView target, passing the target and the layout or list delta.
     * Null entries in the list are skipped.
     */
    private void notifyScrolled(int dy) {
        if (scrollListeners == null) {
            return;
        }
        if (!(scrollTarget instanceof RecyclerView)) {
            return;
        }
        for (ScrollListener listener : scrollListeners) {
            if (listener == null) {
                continue;
            }
            listener.onScrolled2((RecyclerView) scrollTarget, dy);
        }
    }

    /**
     * Listeners hear only of real state changes, and only while the target is a RecyclerView; the
     * stored state is updated either way.
     */
    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (!(scrollTarget instanceof RecyclerView)) {
            return;
        }
        if (scrollListeners != null) {
            for (ScrollListener listener : scrollListeners) {
                if (listener == null) {
                    continue;
                }
                listener.onStateChanged((RecyclerView) scrollTarget, scrollState);
            }
        }
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (!(scrollTarget instanceof StickyRecyclerView)) {
            return;
        }
        StickyRecyclerView recyclerView = (StickyRecyclerView) scrollTarget;
        if (getRealHeight() < layoutHeight) {
            return;
        }
        if (canScrollVertically(1)) {
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A missing scrollTarget is treated as unable to scroll. Up is possible while the header is
        // scrolled or the bottom view can move. Down is possible while the bottom view can move or
        // the header has not reached maxScroll.
        if (direction < 0) {
            return getScrollY() > 0 || (scrollTarget != null && ((View) scrollTarget).canScrollVertically(direction));
        } else {
            if (scrollTarget != null && ((View) scrollTarget).canScrollVertically(1)) {
                return true;
            }
            // The header part counts only when the children are taller than the layout, matching
            // the limit used in scrollBy.
            if (getRealHeight() > layoutHeight) {
                return getScrollY() < maxScroll;
            }
            return false;
        }
    }

    /**
     * Sum of the visible children's measured heights and margins plus padding, compared with
     * layoutHeight. It is valid only after a measure pass. Example: 400 + 100 + 900 = 1400 over a
     * 1000 px layout allows collapsing. Unlike onMeasure, it counts a ScrollView child's own
     * height.
     */
    public int getRealHeight() {
        int height = getPaddingTop() + getPaddingBottom();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            height += h;
        }
        return height;
    }

    /**
     * Only stores the value; it changes maxScroll and the bottom child's height at the next
     * measure pass.
     */
    public void setMiddleViewMarginTop(int marginTop) {
        this.middleViewMarginTop = marginTop;
    }

    /**
     * The list is created on the first add. Duplicates are kept and notified once per entry.
     */
    public void addOnScrollListener(ScrollListener listener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(listener);
    }

    /**
     * Removes one matching entry per call.
     */
    public void removeOnScrollListener(ScrollListener listener) {
        if (scrollListeners == null) {
            return;
        }
        scrollListeners.remove(listener);
    }

    /**
     * 以下为实现NestedScroll
     */

    @Override
    public boolean isNestedScrollingEnabled() {
        // Each NestedScrollingChild method delegates to the helper, which tracks the
        // nested-scrolling parent and the enabled flag.
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * These typed overloads are the ones this class calls: TYPE_TOUCH for finger drags and
     * TYPE_NON_TOUCH for the fling run from computeScroll.
     */
    public boolean startNestedScroll(int axes, int type) {
        return nestedHelper.startNestedScroll(axes, type);
    }

    public void stopNestedScroll(int type) {
        nestedHelper.stopNestedScroll(type);
    }

    public boolean hasNestedScrollingParent(int type) {
        return nestedHelper.hasNestedScrollingParent(type);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    /**
     * Callbacks fed by notifyScrolled and setScrollState. onScrolled2 receives dy from both the
     * layout's own scroll and the RecyclerView target's scroll; onStateChanged receives the
     * RecyclerView SCROLL_STATE_* constants.
     */
    public interface ScrollListener {

        void onScrolled2(RecyclerView recyclerView, int dy);

        void onStateChanged(RecyclerView recyclerView, int newState);

    }

    /**
     * Empty implementations, so a listener can override just one callback.
     */
    public static class ScrollListenerAdapter implements ScrollListener {

        @Override
        public void onScrolled2(RecyclerView recyclerView, int dy) {

        }

        @Override
        public void onStateChanged(RecyclerView recyclerView, int newState) {

        }

    }

}
