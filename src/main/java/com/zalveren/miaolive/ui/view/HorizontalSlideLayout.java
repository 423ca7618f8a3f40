/*
 * Lets a horizontal drag slide two stacked children: the top layer and the anchor list. Touch
 * handling in onInterceptTouchEvent and onTouchEvent decides when a drag starts and feeds finger
 * deltas to dragBy. dragBy moves one layer first and passes any clamped remainder to the other.
 * When the finger lifts, settle picks a resting edge and animateTo replays the remaining distance
 * through dragBy frame by frame, so dragging and animating share the same clamping. Every state
 * change and every applied move is reported to the optional OnSlideListener.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.zalveren.wanfenglive.R;

public class HorizontalSlideLayout extends FrameLayout {
    /**
     * Drag states passed through setDragState. SETTLING is set when settleAnimator starts and
     * cleared when it ends.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;


    /**
     * Quintic ease-out: t is shifted to t-1, raised to the fifth power, then 1 is added. For
     * example t=0 gives 0, t=0.5 gives 1-0.03125=0.96875 and t=1 gives 1, so most of the travel
     * happens early.
     */
    private static final Interpolator SETTLE_INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    private View topLayer;
    private View anchorView;

    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int flingDistanceThreshold;

    /**
     * Captured in onSizeChanged. slideWidth is the largest translation moveTopLayer allows and the
     * span settle uses for the top layer.
     */
    private int slideWidth, slideHeight;

    private float initialX, initialY;
    private float lastX, lastY;
    /**
     * Id of the pointer whose coordinates drive the drag. It is replaced on DOWN, on a new pointer
     * and when the tracked pointer lifts.
     */
    private int activePointerId;

    private int state;
    private ValueAnimator settleAnimator;
    /**
     * Animated value of the previous frame. applyAnimatedDelta subtracts it from the new value so
     * that only the change is applied.
     */
    private float lastAnimatedValue;
    /**
     * Set by openAnchorList and cleared when the animation ends. It makes dragBy move the anchor
     * list first even while micIsOpen is still false at the very start of the opening animation.
     */
    private boolean anchorOpening;
    private VelocityTracker velocityTracker;
    private OnSlideListener slideListener;


    public HorizontalSlideLayout(Context context) {
        this(context, null);
    }

    public HorizontalSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledPagingTouchSlop();
        // The scaled minimum fling velocity is multiplied again by density and by 4, so only fast
        // swipes count as flings in settle.
        minFlingVelocity = (int) (viewConfiguration.getScaledMinimumFlingVelocity() * density * 4);
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        // 25 dp in pixels, for example 75 px at density 3. A fling also needs this much travel
        // unless the anchor list is open.
        flingDistanceThreshold = (int) (25f * density);

        settleAnimator = new ValueAnimator();
        settleAnimator.setInterpolator(SETTLE_INTERPOLATOR);
        // Animation frames are not written to translationX directly. They pass through dragBy so
        // clamping, spill-over and listener callbacks match a finger drag.
        settleAnimator.addUpdateListener(this::applyAnimatedDelta);
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anchorOpening = false;
                // When a touch grabs the view mid-animation, setDragState switches to DRAGGING
                // before cancelling. This end callback then sees DRAGGING and leaves that state
                // alone.
                if (state == STATE_SETTLING) {
                    setDragState(STATE_IDLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setDragState(STATE_SETTLING);
            }
        });
    }

    /**
     * Converts the absolute animated value into an increment. For example, values 0, 30 and 45
     * yield deltas 30 and 15, assuming lastAnimatedValue was 0 at start.
     */
    private void applyAnimatedDelta(ValueAnimator animator) {
        float move = (float) animator.getAnimatedValue();
        float delta = move - lastAnimatedValue;
        lastAnimatedValue = move;
        dragBy(delta);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topLayer = findViewById(R.id.top_layer_layout);
        anchorView = findViewById(R.id.anchor_recycleView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        slideWidth = w;
        slideHeight = h;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Velocity is sampled here as well as in onTouchEvent, so the events seen before
        // interception still count toward the fling speed.
        trackVelocity(ev);
        boolean result = false;
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                int indexInAll = ev.getActionIndex();
                activePointerId = ev.getPointerId(indexInAll);
                initialX = lastX = ev.getX();
                initialY = lastY = ev.getY();
                // A touch during a settle animation stops it and takes over as a drag, so this
                // method then returns true and the gesture is caught where it is.
                if (state == STATE_SETTLING) {
                    setDragState(STATE_DRAGGING);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A gesture that ended without this layout taking it still closes an open anchor
                // list.
                closeAnchorList();
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                float x = ev.getX(pointerIndex);
                float y = ev.getY(pointerIndex);
                float dx = x - lastX;
                float xDiff = Math.abs(dx);
                // If some child under the finger can still scroll horizontally in this direction,
                // the gesture is left to it. lastX is updated so that dx stays per-event.
                if (canViewScroll(this, false, (int) dx, (int) x, (int) y)) {
                    lastX = x;
                    lastY = y;
                    return false;
                }
                // Start coordinates are reset to the point where the slop was crossed, so the
                // layers do not jump by the slop distance on the first drag step.
                if (xDiff >= touchSlop) {
                    setDragState(STATE_DRAGGING);
                    lastX = x;
                    initialX = x;
                    lastY = y;
                    initialY = y;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                handlePointerDown(ev);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(ev);
                break;
            }
        }
        // Interception happens only once a drag has started, either here or from a touch that
        // arrived while settling.
        if (state == STATE_DRAGGING) {
            result = true;
        }
        return result;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }


    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                int indexInAll = event.getActionIndex();
                activePointerId = event.getPointerId(indexInAll);
                initialX = lastX = event.getX();
                initialY = lastY = event.getY();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAGGING) {
                    // A cancelled drag is settled with zero velocity, so only the position
                    // thresholds in settle decide the resting edge.
                    settle(lastX - initialX, 0);
                } else {
                    closeAnchorList();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);

                // Slop is measured from initialX, but while dragging the layers move by the
                // per-event change x-lastX.
                float dx = x - initialX;
                if (state == STATE_DRAGGING) {
                    dragBy(x - lastX);
                } else if (Math.abs(dx) > touchSlop) {
                    setDragState(STATE_DRAGGING);
                    lastX = x;
                    initialX = x;
                    lastY = y;
                    initialY = y;
                }
                lastX = x;
                lastY = y;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                handlePointerDown(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A tap that never became a drag closes an open anchor list. The settle call below
                // can still run after it.
                if (state == STATE_IDLE) {
                    closeAnchorList();
                }
                // The field is not null here because trackVelocity ran at the top of this method.
                // Velocity is in pixels per second, capped at maxFlingVelocity.
                VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float xVelocity = velocityTracker.getXVelocity(activePointerId);

                recycleVelocityTracker();

                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                float x = event.getX(pointerIndex);
                float dx = x - initialX;

                // dx is the total travel since the drag start, and settle uses its sign and size.
                settle(dx, xVelocity);
                break;
            }
        }
        return true;
    }

    /**
     * Works on the anchor list while it is open, otherwise on the top layer. from is that layer's
     * current translation and centerX is its full travel width.
     */
    private void settle(float dx, float velocity) {
        float from = micIsOpen() ? anchorView.getTranslationX() : topLayer.getTranslationX();
        float centerX = micIsOpen() ? anchorView.getWidth() : slideWidth;

        float end;
        int duration;

        // A fling sends the layer to the edge in the direction of the swipe. If the layer sits at
        // 0 on that side, the target is 0 and animateTo just goes idle.
        if (Math.abs(velocity) > minFlingVelocity && (Math.abs(dx) > flingDistanceThreshold || micIsOpen())) {
            if (velocity > 0) {
                end = from > 0 ? centerX : 0;
            } else {
                end = from < 0 ? -centerX : 0;
            }

            float distanceRatio = Math.abs(velocity) / maxFlingVelocity;
            // Velocity is capped at maxFlingVelocity, so the ratio is between 0 and 1 and the
            // duration is between 600 ms and 300 ms, shorter for faster flings.
            duration = 600 - (int) (distanceRatio * 300);

        } else {
            if (dx < 0) {
                // For a slow drag the target depends on position and direction. With centerX=1000
                // and a leftward drag, from=500 is not below 400, so it goes to 1000. A rightward
                // drag snaps to 1000 only from 600 up.
                end = from < -centerX / 5f * 3 ? -centerX : from < centerX / 5f * 2 ? 0 : centerX;
            } else {
                end = from >= centerX / 5f * 3 ? centerX : from < -centerX / 5f * 2 ? -centerX : 0;
            }

            // The base is 300 ms plus up to 200 ms in proportion to the distance left. For
            // example, from 700 to 1000 over 1000 gives 300+60=360 ms.
            duration = 300 + (int) (Math.abs(end - from) / centerX * 200);
        }
        animateTo(from, end, duration);
    }

    private void animateTo(float from, float to, int duration) {
        // With nothing to animate the state is reset directly, because the animator callbacks that
        // normally do so never run.
        if (from == to) {
            setDragState(STATE_IDLE);
            return;
        }

        // This must be set before start so that the first frame's delta is measured from the start
        // value rather than from a previous run.
        lastAnimatedValue = from;
        settleAnimator.setFloatValues(from, to);
        settleAnimator.setDuration(duration);
        settleAnimator.start();
    }

    private void cancelAnimation() {
        if (settleAnimator != null && settleAnimator.isRunning()) {
            settleAnimator.cancel();
        }
    }

    /**
     * With the anchor list open or opening, the anchor moves first and only a positive remainder,
     * from pushing it past its width, moves the top layer. Otherwise the top layer moves first.
     * For example, with the top layer at 0 and the anchor closed, dx=-50 clamps the top layer to 0
     * with a remainder of -50, which slides the anchor list in by 50 px.
     */
    private void dragBy(float dx) {
        if (dx == 0) return;

        if (micIsOpen() || anchorOpening) {
            float rest = moveAnchorLayer(dx);
            if (rest > 0) {
                moveTopLayer(rest);
            }
        } else {
            float rest = moveTopLayer(dx);
            if (rest != 0) {
                moveAnchorLayer(rest);
            }
        }
    }

    /**
     * Clamps the top layer's translation to [0, slideWidth] and returns the part of dx that did
     * not fit. It is negative past 0 and positive past slideWidth.
     */
    private float moveTopLayer(float dx) {
        float topLayerX = topLayer.getTranslationX() + dx;
        float max = slideWidth;
        float rest = 0;
        if (topLayerX < 0) {
            rest = topLayerX;
            topLayerX = 0;
        } else if (topLayerX > max) {
            rest = topLayerX - max;
            topLayerX = max;
        }
        topLayer.setTranslationX(topLayerX);
        // Reports only the distance actually applied, dx minus the clamped remainder.
        dispatchSlide(topLayer, dx - rest);
        return rest;
    }

    private float moveAnchorLayer(float dx) {
        // Same clamping as moveTopLayer, but the limit is the anchor view's own width, where it
        // rests fully shifted out.
        float anchorLayerX = anchorView.getTranslationX() + dx;
        float max = anchorView.getWidth();
        float rest = 0;
        if (anchorLayerX < 0) {
            rest = anchorLayerX;
            anchorLayerX = 0;
        } else if (anchorLayerX > max) {
            rest = anchorLayerX - max;
            anchorLayerX = max;
        }
        anchorView.setTranslationX(anchorLayerX);
        dispatchSlide(anchorView, dx - rest);
        return rest;
    }

    private void dispatchSlide(View dragView, float dx) {
        if (slideListener == null) return;
        // Passes the view's current x as l and the applied delta truncated to int as oldl. Both
        // vertical values are always 0.
        slideListener.onScrolled(dragView, (int) dragView.getX(), 0, (int) dx, 0);
    }

    public void openAnchorList() {
        // Ignored while the list is already open or any settle animation runs. It animates 600 ms
        // from the anchor width down to 0.
        if (micIsOpen() || settleAnimator.isRunning()) return;
        anchorOpening = true;
        animateTo(anchorView.getWidth(), 0, 600);
    }

    private void closeAnchorList() {
        if (micIsOpen()) {
            animateTo(0, anchorView.getWidth(), 600);
        }
    }

    /**
     * True whenever the anchor view is shifted less than its own width, meaning at least part of
     * it has been slid in.
     */
    public boolean micIsOpen() {
        return anchorView.getTranslationX() < anchorView.getWidth();
    }

    private void handlePointerUp(MotionEvent ev) {
        int pointerIndex = MotionEventCompat.getActionIndex(ev);
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // When the tracked pointer lifts, the other of the first two pointers takes over. Its
            // start coordinates are reset so the drag does not jump.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
            initialX = lastX = ev.getX(newPointerIndex);
            initialY = lastY = ev.getY(newPointerIndex);
        }
    }

    private void handlePointerDown(MotionEvent ev) {
        final int index = MotionEventCompat.getActionIndex(ev);
        // The newest pointer always becomes the active one, with fresh start coordinates.
        activePointerId = ev.getPointerId(index);
        initialX = lastX = ev.getX(index);
        initialY = lastY = ev.getY(index);
    }


    /**
     * Whether a visible child under (x, y), or v itself when checkV is set,
     * can scroll horizontally by dx. View transforms are not taken into account.
     */
    private boolean canViewScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Children are checked from last to first, so the topmost child under the point wins.
            // The point is shifted by this view's scroll and the child's position into child
            // coordinates.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && x + scrollX >= child.getLeft()
                        && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop()
                        && y + scrollY < child.getBottom()
                        && canViewScroll(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        // Direction is inverted: a finger moving right (dx>0) needs content that can scroll toward
        // negative x. At the root, checkV is false, so this layout itself never counts.
        return checkV && v.canScrollHorizontally(-dx);
    }


    /**
     * Repeated states are ignored, so the listener only hears real changes. Entering DRAGGING
     * stops the parent from intercepting and stops any settle animation.
     */
    void setDragState(int state) {
        if (this.state == state) return;

        this.state = state;
        if (state == STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
            cancelAnimation();
        }
        if (slideListener != null) {
            slideListener.onDragStateChanged(this.state);
        }
    }

    public void restore() {
        restore(false);
    }

    /**
     * 还原状态
     */
    public void restore(boolean animate) {
        // Nothing happens when the top layer already rests at 0. Otherwise -slideWidth is replayed
        // through dragBy, and with a duration of 0 it is applied at once.
        if (topLayer.getTranslationX() == 0) return;
        int duration = animate ? 600 : 0;
        animateTo(slideWidth, 0, duration);
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running settle so no frames reach views after detaching.
        if (settleAnimator != null && settleAnimator.isRunning()) {
            settleAnimator.cancel();
        }
    }

    public interface OnSlideListener {
        void onScrolled(View dragView, int l, int t, int oldl, int oldt);

        void onDragStateChanged(int state);
    }

}
