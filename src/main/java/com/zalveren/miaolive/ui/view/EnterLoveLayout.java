/*
 * Floats a short burst of heart images upward in an arc when show is called. show posts itself
 * every 100 ms until six hearts have been added. Each heart is a new ImageView, placed at its
 * start point and moved along a quadratic Bezier path from the middle of the view toward one side,
 * while its alpha is animated. The view's size from onSizeChanged sets every path, so hearts are
 * added only after the first layout. The running animator sets are kept in hearts, and stopAnim
 * cancels them.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.Random;

public class EnterLoveLayout extends RelativeLayout {

    /**
     * These are set only in onSizeChanged. They stay 0 until then, which makes addHeart do
     * nothing.
     */
    private int width, height;
    private Drawable heartDrawable;
    /**
     * One LayoutParams object is shared by every heart. It centres each heart horizontally at the
     * bottom until the position updater moves it with setX and setY.
     */
    private LayoutParams heartParams;
    private Interpolator interpolator;
    private ArrayList<Animator> hearts;
    private Random random;
    /**
     * This counts the hearts added by show. It also picks the side each heart flies to.
     */
    private int loveCount = 0;
    private final int maxLoveCount = 6;

    public EnterLoveLayout(Context context) {
        this(context, null);
    }

    public EnterLoveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterLoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interpolator = new LinearInterpolator();
        random = new Random();
        initResources();
    }

    @TargetApi(21)
    public EnterLoveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        interpolator = new LinearInterpolator();
        random = new Random();
        initResources();
    }


    private void initResources() {
        hearts = new ArrayList<>();
        heartDrawable = getResources().getDrawable(R.drawable.enter_room_35_love);
        // Adds 10 px to the drawable's intrinsic size, so the image view is slightly larger than
        // the heart.
        int h = heartDrawable.getIntrinsicHeight() + 10;
        int w = heartDrawable.getIntrinsicWidth() + 10;
        heartParams = new LayoutParams(w, h);
        heartParams.addRule(CENTER_HORIZONTAL, TRUE);
        heartParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }


    public void addHeart() {
        // isAttachedToWindow needs API 19, so on older versions only the size check below guards
        // this.
        if (Build.VERSION.SDK_INT >= 19 && !isAttachedToWindow()) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(heartParams);
        // The heart stays hidden until its animation starts, when the listener shows it. This
        // keeps it from flashing at the bottom-centre layout position.
        imageView.setVisibility(GONE);

        addView(imageView);

        Animator set = createHeartAnimator(imageView);
        set.addListener(new HeartAnimatorListener(imageView));
        set.start();
        // The set is added after start, and it is removed again by HeartAnimatorListener when it
        // ends.
        hearts.add(set);
    }

    @NonNull
    private Animator createHeartAnimator(View imageView) {
        Animator alpha = createAlphaAnimator(imageView);
        Animator bezier = createMoveAnimator(imageView);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, bezier);
        set.setInterpolator(interpolator);
        set.setTarget(imageView);
        return set;
    }

    @NonNull
    private Animator createAlphaAnimator(View imageView) {
        Animator animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.2f, 1.0f);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.setTarget(imageView);
        return animator;
    }

    @NonNull
    private ValueAnimator createMoveAnimator(View imageView) {
        // Start and end share the same y, 50 px below the vertical centre. The control point sits
        // at the top edge (y = 0), so the heart rises and comes back down. With width 400, for
        // example, hearts go right to x = 300 to 399 when loveCount is below 3, and left to x = 1
        // to 100 otherwise.
        Point startPoint = new Point(width / 2, height / 2 + 50);
        int toX;
        // show increments loveCount before addHeart. Starting from 0, the counts seen here are 1
        // through 6, so two hearts go right and four go left.
        if (loveCount < 3) {
            toX = width / 2 + width / 4 + random.nextInt(width / 4);
        } else {
            toX = width / 2 - width / 4 - random.nextInt(width / 4);
        }

        Point endPoint = new Point(toX, height / 2 + 50);
        // The control point's x is halfway between the start and the chosen end.
        int middleX = (width / 2 + toX) / 2;
        Point midPoint = new Point(middleX, 0);
        ValueAnimator bezierAnimator =
                ValueAnimator.ofObject(new QuadraticBezierEvaluator(midPoint), startPoint, endPoint);
        bezierAnimator.addUpdateListener(new HeartPositionUpdater(imageView));
        bezierAnimator.setTarget(imageView);
        bezierAnimator.setDuration(800);
        return bezierAnimator;
    }

    public void stopAnim() {
        int len = hearts.size();
        // Each pass takes the head of the list. Cancelling a running set fires onAnimationEnd,
        // whose listener removes the set, and a set that is not running is removed directly.
        // Either way the next head is a different animator.
        for (int i = 0; i < len; i++) {
            Animator heart = hearts.get(0);
            if (heart.isRunning()) {
                heart.cancel();
            } else {
                hearts.remove(heart);
            }
        }
    }

    public void show() {
        // Each run adds one heart and schedules the next one 100 ms later. It stops once loveCount
        // reaches maxLoveCount, so calling show again does nothing unless setLoveCount lowers the
        // count.
        postDelayed(() -> {
            if (loveCount < maxLoveCount) {
                loveCount++;
                addHeart();
                show();
            }
        }, 100);
    }

    private static class HeartPositionUpdater implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public HeartPositionUpdater(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Point point = (Point) animation.getAnimatedValue();
            // Points are applied as the view's left and top edges, not its centre.
            view.setX(point.x);
            view.setY(point.y);
            if (animation.getAnimatedFraction() < 0.1f) {
                view.setAlpha(0.0f);
            } else {
                // Alpha stays 0 for the first tenth of the path, then falls linearly. For example,
                // it is 0.9 at fraction 0.1 and 0.4 at fraction 0.5. The alpha ObjectAnimator in
                // the same set also writes alpha on each frame.
                view.setAlpha(1.0f - animation.getAnimatedFraction() - 0.1f);
            }
        }

    }

    private class HeartAnimatorListener extends AnimatorListenerAdapter {

        private View heartView;

        public HeartAnimatorListener(View heartView) {
            this.heartView = heartView;
        }

        @Override
        public void onAnimationStart(Animator animation, boolean isReverse) {
            heartView.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The end callback also fires after cancel, so hearts stopped by stopAnim are removed
            // from the layout as well.
            removeView(heartView);
            if (hearts.contains(animation)) {
                hearts.remove(animation);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            heartView.setVisibility(VISIBLE);
        }
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }
}
