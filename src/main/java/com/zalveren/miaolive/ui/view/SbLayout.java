/*
 * Spawns many small images that fly across the view along curved paths. startSbAnim starts a
 * 1.6-second countdown timer, and on each 50 ms tick the timer adds two images through addSb. Each
 * image gets its own 3-second ValueAnimator and is removed when that animation ends. Running
 * timers and animators are kept in lists so that cancelAnim can stop them. The view size recorded
 * in onSizeChanged feeds the random path of each image.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SbLayout extends RelativeLayout {

    private Drawable drawable;
    private LayoutParams layoutParams;
    private int width;
    private int height;
    private List<Animator> animators;
    /**
     * Timers remove themselves from this list in onFinish; animators remove themselves in their
     * end listener.
     */
    private List<AnimCountDownTimer> timers;

    private Random random = new Random();

    private Interpolator linearInterpolator = new LinearInterpolator();

    private Interpolator[] interpolators;

    private Interpolator accelerateInterpolator = new AccelerateInterpolator();

    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    public SbLayout(Context context) {
        this(context, null);
    }

    public SbLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SbLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animators = new ArrayList<>();
        timers = new ArrayList<>();
        drawable = getResources().getDrawable(R.drawable.sb);
        // Converts 30dp to pixels with rounding: at density 3, 90.5 truncates to 90 px.
        int size = (int) (30 * getResources().getDisplayMetrics().density + 0.5f);
        layoutParams = new LayoutParams(size, size);
        // -1 is the value RelativeLayout uses for true in addRule.
        layoutParams.addRule(ALIGN_PARENT_LEFT, -1);
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = accelerateDecelerateInterpolator;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void addSb(int input) {
        // On API 19 and later, nothing is added while the view is detached from a window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow()) {
            return;
        }
        // Until the first size change, width and height are 0 and calls are ignored; this also
        // keeps createAnimator's random.nextInt(width) from receiving a zero bound.
        if (width > 0 && height > 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(drawable);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
            ValueAnimator animator = createAnimator(imageView, input);
            // nextInt(2) yields 0 or 1, so each image moves with either linear or accelerating
            // timing.
            animator.setInterpolator(interpolators[random.nextInt(2)]);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(imageView);
                    // Animator.cancel triggers this listener, and this removal is what lets
                    // cancelAnim's get(0) loop move on to the next animator.
                    animators.remove(animation);
                }
            });
            animator.start();
            animators.add(animator);
        }
    }

    public void startSbAnim(int input) {
        AnimCountDownTimer timer = new AnimCountDownTimer(input);
        timer.start();
        timers.add(timer);
    }

    /**
     * Both first loops keep reading index 0. onFinish removes the timer from the list, and
     * cancelling an animator runs its end listener, which removes it, so each pass reaches the
     * next entry. The second timer loop then cancels any timers still in the list.
     */
    public void cancelAnim() {
        if (timers != null && timers.size() > 0) {
            int sizeTemp = timers.size();
            for (int i = 0; i < sizeTemp; i++) {
                AnimCountDownTimer countDownTimer = timers.get(0);
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }
            }
            for (CountDownTimer countDownTimer : timers) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
        if (animators != null && animators.size() > 0) {
            int sizeTemp = animators.size();

            for (int i = 0; i < sizeTemp; i++) {
                Animator animator = animators.get(0);
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
            }
        }
    }

    private ValueAnimator createAnimator(ImageView imageView, int input) {
        // The image starts at point2 and ends at point0. point2 has x at 10% of the width plus up
        // to 199 px and y equal to input. point0 sits at 85% of the width on the bottom edge.
        // point1 lies above the top. Example: width 1000 and height 2000 give point0 (850, 2000),
        // and point1 with x from -300 to 998.7 and y -1700.
        PointF point0 = new PointF(width * 0.85f, height);
        PointF point1 = new PointF(random.nextInt(width) * 1.3f - width * 0.3f, -height + 300);
        PointF point2 = new PointF(width * 0.1f + random.nextInt(200), input);

        // The end point is also passed to the evaluator as its second control point.
        ValueAnimator anim = ValueAnimator.ofObject(new CubicBezierEvaluator(point1, point0), point2, point0);
        anim.addUpdateListener(animation -> updatePosition(imageView, animation));

        anim.setTarget(imageView);
        anim.setDuration(3000);

        return anim;
    }

    private static void updatePosition(ImageView imageView, ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        imageView.setX(point.x);
        imageView.setY(point.y);
    }

    /**
     * Fires an immediate tick and then one every 50 ms for 1600 ms, adding two images per tick,
     * about 64 in all.
     */
    private class AnimCountDownTimer extends CountDownTimer {
        int input;

        public AnimCountDownTimer(int input) {
            super(1600, 50);
            this.input = input;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            addSb(input);
            addSb(input);
        }

        @Override
        public void onFinish() {
            // cancelAnim also calls this directly: cancel stops further ticks, and the timer takes
            // itself out of the list.
            cancel();
            timers.remove(this);
        }
    }
}
