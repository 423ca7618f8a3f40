/*
 * Spawns gift icons that fall from just above the top edge along random cubic Bézier paths for
 * about two seconds after startRain. A CountDownTimer ticks every 200 ms and calls addHeart a few
 * times per tick. Each call takes a pooled or new view, adds it, and starts a ValueAnimator. The
 * animator's update listener moves the view, and its end listener removes the view, returns it to
 * heartPool and drops the animator from the tracking list. width and height come from
 * onSizeChanged, so addHeart needs a laid-out, non-empty size. stopRain cancels the timer and the
 * running animators.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class GiftRainLayout extends RelativeLayout {

    private Interpolator interpolator = new DecelerateInterpolator();
    private Random random = new Random();
    private CountDownTimer timer;
    /**
     * Each falling icon is a 40 dp square; dHeight is set to the same value as dWidth.
     */
    int dWidth = DensityUtil.dp2px(40), dHeight = dWidth;
    private int width, height;
    private ArrayList<Animator> animators = new ArrayList<>();
    /**
     * Views whose animation has ended, reused by addHeart before any new view is created.
     */
    private List<PhotoView> heartPool = new LinkedList<>();
    private String giftIcon;

    public GiftRainLayout(Context context) {
        this(context, null);
    }

    public GiftRainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRainLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 设置礼物图标
     */
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void startRain() {
        // Nothing starts unless this layout and all its ancestors are visible and attached.
        if (!isShown())
            return;
        // onFinish cancels and clears the running timer, so a second call restarts the two-second
        // window instead of running two timers at once.
        if (timer != null) {
            timer.onFinish();
        }
        timer = new CountDownTimer(2000, 200) {

            @Override
            public void onTick(long millisUntilFinished) {
                // nextInt(4) gives 0 to 3, so each tick adds 2 to 5 icons.
                int count = random.nextInt(4) + 2;
                for (int j = 0; j < count; j++) {
                    addHeart();
                }
            }

            @Override
            public void onFinish() {
                timer.cancel();
                timer = null;
            }
        };
        timer.start();
    }

    public void addHeart() {
        PhotoView giftView;
        if (heartPool.size() > 0) {
            giftView = heartPool.remove(0);
        } else {
            giftView = new PhotoView(getContext());
            LayoutParams lp = new LayoutParams(dWidth, dHeight);
            lp.addRule(ALIGN_PARENT_LEFT);
            // The negative top margin parks a new view just above the top edge until the animator
            // first positions it.
            lp.topMargin = -dHeight;
            giftView.setLayoutParams(lp);
        }
        giftView.setImageURI(Uri.parse("file://" + giftIcon));
        addView(giftView);

        // The start x lies in [0, width - dWidth), which keeps the icon inside horizontally; for
        // example, width 1080 and dWidth 120 give x from 0 to 959. Random.nextInt throws if width
        // is not larger than dWidth.
        PointF p0 = new PointF(random.nextInt(width - dWidth), -dHeight);
        PointF p3 = new PointF(random.nextInt(width), height);
        // CubicBezierEvaluator gets two random points, the first with its y limited to the upper
        // half of the height.
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(new CubicBezierEvaluator(randomPoint(2), randomPoint(1)), p0, p3);

        bezierAnimator.addUpdateListener(new HeartUpdateListener(giftView));
        bezierAnimator.addListener(new HeartAnimatorListener(giftView));

        bezierAnimator.setInterpolator(interpolator);
        // The duration falls between 1800 and 2399 ms.
        bezierAnimator.setDuration(random.nextInt(600) + 1800);
        bezierAnimator.start();
        // The animator is tracked so stopRain can cancel it.
        animators.add(bezierAnimator);
    }

    private PointF randomPoint(int y) {
        PointF p1 = new PointF();
        p1.x = random.nextInt(width);
        // y divides the random height; with height 1920, y = 2 gives 0 to 959 and y = 1 gives 0 to
        // 1919.
        p1.y = random.nextInt(height) / y;
        return p1;
    }

    public void stopRain() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        cancelAnimations();
    }

    private void cancelAnimations() {
        for (int i = 0, len = animators.size(); i < len; i++) {
            Animator animator = animators.get(0);
            if (animator.isRunning()) {
                // Cancelling an Android animator also fires onAnimationEnd, so
                // HeartAnimatorListener pools the view and removes the animator.
                animator.cancel();
            } else {
                animators.remove(animator);
            }
        }
    }

    /**
     * Returns a finished icon's view to heartPool for reuse and removes its animator from the
     * tracking list.
     */
    private class HeartAnimatorListener extends AnimatorListenerAdapter {

        private PhotoView view;

        HeartAnimatorListener(PhotoView giftView) {
            this.view = giftView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);
            heartPool.add(view);
            animators.remove(animation);
        }
    }

    /**
     * Moves the view to each PointF the animator produces; setX and setY place it in absolute
     * coordinates regardless of its layout rules.
     */
    private static class HeartUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public HeartUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);

        }

    }
}
