/*
 * Hides and shows a target view as content scrolls inside this CoordinatorLayout. The target is
 * found lazily: it is the second child of this layout's grandparent, and when that parent has more
 * than seven children, children 3 to 7 are also captured to be disabled while hidden. Scrolling
 * down by more than 1 dp at once, or more than 10 dp in total, calls hide, which animates the
 * target's ConstraintLayout top margin from 65 dp to 0 and notifies the hide listener. Scrolling
 * up the same way calls show, which animates the margin back to 65 dp. Selecting a ViewPager page
 * expands the app bar and shows the target again.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

/**
 * 随嵌套滑动收起/展开父布局中的目标view
 */

public class ExpandCoordinatorLayout extends CoordinatorLayout {

    private OnHideListener hideListener;
    /**
     * This sums dy since the last nested scroll start or the last show or hide, so that slow
     * scrolls also reach the threshold.
     */
    private int scrollDistance;

    private View targetView;
    private AppBarLayout appBarLayout;

    /**
     * These are static, so every instance's constructor rewrites the same values.
     */
    private static int scrollThreshold;
    private static int scrollMinDelta;
    // 收起时禁用这些view, 展开时重新启用
    private View[] disabledViews = new View[5];

    /**
     * One animator serves both directions. It is cancelled before each restart so that a show and
     * a hide never animate the margin at the same time.
     */
    private ValueAnimator animator;
    /**
     * This starts as false, so the layout assumes the target begins shown, and the first call that
     * has an effect is hide.
     */
    private boolean hidden;
    private int hideOffset;

    public ExpandCoordinatorLayout(Context context) {
        this(context, null);
    }

    public ExpandCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 2, for example, the threshold is (int)(10 × 2 + 0.5) = 20 px and the minimum
        // step is 2 px.
        scrollThreshold = dp2px(context, 10);
        scrollMinDelta = dp2px(context, 1);
        hideOffset = DensityUtil.dp2px(65);
        animator = new ValueAnimator();
        animator.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
        animator.addUpdateListener(animation -> updateTargetMargin(animation));
    }

    private void updateTargetMargin(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        setTopMargin(targetView, value);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        appBarLayout = findViewById(R.id.appBarLayout);
        ViewPager viewPager = findViewById(R.id.view_pager);

        if (viewPager == null) {
            return;
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // targetView stays null until the first nested scroll, so show does nothing for
                // page changes before that.
                setAppBarLayoutExpanded(true);
                show(targetView);
            }
        });
    }

    public void setAppBarLayoutExpanded(boolean expanded) {
        // A top of 0 is taken to mean the app bar is already in place. The call then returns
        // without using the expanded argument.
        if (appBarLayout.getTop() == 0) {
            return;
        }
        appBarLayout.setExpanded(expanded, true);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        if (targetView == null) {
            // The parent chain is cast without type checks, so this layout's parent must have a
            // parent that is a ViewGroup.
            View parent = (View) getParent().getParent();
            if (parent != null && ((ViewGroup) parent).getChildCount() > 1) {
                targetView = ((ViewGroup) parent).getChildAt(1);
                if (((ViewGroup) parent).getChildCount() > 7) {
                    disabledViews[0] = ((ViewGroup) parent).getChildAt(3);
                    disabledViews[1] = ((ViewGroup) parent).getChildAt(4);
                    disabledViews[2] = ((ViewGroup) parent).getChildAt(5);
                    disabledViews[3] = ((ViewGroup) parent).getChildAt(6);
                    disabledViews[4] = ((ViewGroup) parent).getChildAt(7);
                }
            }
        }

        scrollDistance += dy;
        // A single dy above the minimum step hides at once. Smaller steps hide only after their
        // sum passes the threshold. At density 2, a 3 px step hides immediately, while 1 px steps
        // hide on the twenty-first step.
        if (dy > 0 && (dy > scrollMinDelta || scrollDistance > scrollThreshold)) {
            hide(targetView);
        } else if (dy < 0 && (dy < -scrollMinDelta || scrollDistance < -scrollThreshold)) {
            show(targetView);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Each new nested scroll starts the accumulated distance from zero.
        scrollDistance = 0;
        return super.onStartNestedScroll(child, target, axes, type);
    }

    private void setViewsEnabled(View[] views, boolean enabled) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    public void show(final View targetView) {
        if (!hidden || targetView == null) {
            return;
        }
        // The state is flipped before animating, so repeated show calls during the animation
        // return early.
        hidden = false;
        setViewsEnabled(disabledViews, true);
        scrollDistance = 0;

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Shown means the target's top margin is hideOffset, and hidden means 0.
        animator.setIntValues(0, hideOffset);
        animator.setDuration(300);
        animator.start();
    }

    public void hide(final View targetView) {
        if (hidden || targetView == null) {
            return;
        }

        // 当前为 "me" 页时不执行滑动效果
        Context context = targetView.getContext();
        if (context instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) context;
            if ("me".equals(activity.getCurrentTab())) {
                return;
            }
        }

        hidden = true;
        setViewsEnabled(disabledViews, false);
        scrollDistance = 0;

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator.setIntValues(hideOffset, 0);
        animator.setDuration(300);
        animator.start();
        if (hideListener != null) {
            hideListener.onHide();
        }
    }

    private void setTopMargin(final View targetView, final int top) {
        if (targetView == null) {
            return;
        }
        // The target's parent must be a ConstraintLayout, or this cast throws.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) targetView.getLayoutParams();
        layoutParams.topMargin = top;
        targetView.setLayoutParams(layoutParams);
    }

    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1 dp at density
        // 1.5 gives (int)(1.5 + 0.5) = 2.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnScrollListener(OnHideListener listener) {
        this.hideListener = listener;
    }

    public interface OnHideListener {
        void onHide();
    }
}
