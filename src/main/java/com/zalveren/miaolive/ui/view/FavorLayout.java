/*
 * Spawns small heart and like images that float up from the bottom center of the layout. addHeart
 * adds an ImageView with a random drawable, anchored bottom center by shared layout params. It
 * then plays a 500 ms fade and scale-in, followed by a 3000 ms flight along a random curve to a
 * random point on the top edge, fading out as the heart moves. The layout size recorded in
 * onSizeChanged gates addHeart and bounds every random point. Each animator is kept in a list:
 * AnimEndRemover removes the view and the list entry when the animation ends, and stopAnim cancels
 * whatever is still running.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.Random;

public class FavorLayout extends RelativeLayout {

    /**
     * One of these four is picked at random for each heart's whole animation.
     */
    private Interpolator[] interpolators;
    private int width;
    private int height;

    /**
     * Taken from the first drawable; every heart is laid out at this size, whatever its own
     * drawable's size.
     */
    private int heartWidth;
    private int heartHeight;
    /**
     * A single params object is shared by every heart view.
     */
    private RelativeLayout.LayoutParams params;
    private Drawable[] drawables;
    private ArrayList<Animator> animators = new ArrayList<>();
    private Random random = new Random();

    public FavorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FavorLayout(Context context) {
        this(context, null);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        interpolators = new Interpolator[]{new LinearInterpolator(), new AccelerateInterpolator(),
                new DecelerateInterpolator(), new AccelerateDecelerateInterpolator()};

        drawables = new Drawable[10];
        int[] ids = new int[]{
                R.drawable.heart1,
                R.drawable.heart2,
                R.drawable.heart3,
                R.drawable.heart4,
                R.drawable.heart5,
                R.drawable.like1,
                R.drawable.like2,
                R.drawable.like3,
                R.drawable.like4,
                R.drawable.like5

        };

        Resources resources = getResources();
        // Sized to the ten ids, which matches the random.nextInt(10) pick in addHeart.
        drawables = new Drawable[ids.length];
        for (int i = 0; i < ids.length; i++) {
            drawables[i] = resources.getDrawable(ids[i]);
        }

        heartHeight = drawables[0].getIntrinsicHeight();
        heartWidth = drawables[0].getIntrinsicWidth();
        params = new LayoutParams(heartWidth, heartHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero until the first layout, and addHeart does nothing until both values are positive.
        width = w;
        height = h;
    }

    public void addHeart() {
        // On KitKat and later a detached layout adds nothing; below KitKat the attachment check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow()) {
            return;
        }
        if (width > 0 && height > 0) {
            ImageView heart = new ImageView(getContext());
            // The index is 0 to 9, covering all ten loaded drawables.
            heart.setImageDrawable(drawables[random.nextInt(10)]);
            heart.setLayoutParams(params);
            addView(heart);

            // Fade/scale in, then float up along a random Bezier curve
            Animator set = createAnimator(heart);
            set.addListener(new AnimEndRemover(heart));
            set.start();

            // Save a reference to the Animator so that it can be terminated at any time.
            animators.add(set);
        }
    }

    private Animator createAnimator(View target) {

        // Transparency and scaling animations.
        AnimatorSet inSet = createFadeScaleSet(target);
        // Bezier movement animation.
        ValueAnimator bezierValueAnimator = createMoveAnimator(target);

        AnimatorSet set = new AnimatorSet();
        // inSet (scaling and transparency animation) animation is performed first and then
        // the heart floats up.
        set.playSequentially(inSet, bezierValueAnimator);
        // Random interpolator for the whole animation.
        set.setInterpolator(interpolators[random.nextInt(4)]);
        // The set returned here is started and tracked by addHeart.
        set.setTarget(target);
        return set;
    }


    private AnimatorSet createFadeScaleSet(View target) {
        // Fade and scale between 0.2 ~ 1.0.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, View.ALPHA, .2f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, View.SCALE_X, .2f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, View.SCALE_Y, .2f, 1f);

        // Set the pivot point of scaling.
        target.setPivotX(heartWidth / 2);
        target.setPivotY(heartHeight);

        // Add animations to the AnimatorSet.
        AnimatorSet set = new AnimatorSet();
        // The duration set on the AnimatorSet applies to all three child animators.
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        set.setTarget(target);
        return set;
    }

    // Heart floating Bezier animation.
    private ValueAnimator createMoveAnimator(final View target) {
        // Control point
        PointF c1 = createRandomPoint(2);
        // c1 gets a halved y, which keeps it in the upper half; c2 can lie anywhere vertically.
        PointF c2 = createRandomPoint(1);

        /**
         * The start point of the Bezier curve is placed at the horizontal center of the parent
         * view's bottom. The end point is randomly placed on the parent view's top edge.
         */
        PointF startP = new PointF((width - heartWidth) / 2, height - heartHeight);
        // nextInt needs a positive bound, which addHeart's width check ensures.
        PointF endP = new PointF(random.nextInt(width), 0);

        // Both control points go to the evaluator, which produces the PointF for each frame
        // between startP and endP.
        CubicBezierEvaluator evaluator = new CubicBezierEvaluator(c1, c2);
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(evaluator, startP, endP);
        bezierAnimator.addUpdateListener(new PointUpdateListener(target));
        bezierAnimator.setTarget(target);
        bezierAnimator.setDuration(3000);

        return bezierAnimator;
    }

    private PointF createRandomPoint(int s) {
        PointF pointF = new PointF();
        // The ternary keeps the bound positive. Example: width 500 gives x in 0 to 399, while
        // width 80 gives a bound of 1, so x is 0. For y with height 800 and s = 2, the value 0 to
        // 699 is halved to 0 to 349 by integer division.
        pointF.x = random.nextInt(width - 100 > 0 ? width - 100 : 1);
        pointF.y = random.nextInt((height - 100) > 0 ? (height - 100) : 1) / s;

        return pointF;
    }

    /**
     * Moves the heart to each evaluated point and fades it during the flight.
     */
    private static class PointUpdateListener
            implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public PointUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator1) {
            PointF pointF = (PointF) valueAnimator1.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            // Alpha goes from 1 down to 0 as the flight advances; at fraction 0.25 the alpha is
            // 0.75.
            target.setAlpha(1 - valueAnimator1.getAnimatedFraction());
        }

    }

    /**
     * The count is fixed before the loop, and each pass reads index 0. Cancelling a running
     * animator fires onAnimationEnd, where AnimEndRemover drops it from the list. A stopped
     * animator is removed directly. Either way, index 0 moves on to the next entry.
     */
    public void stopAnim() {
        // Cancel all animations.
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(0);
            if (animator.isRunning()) {
                animator.cancel();
            } else {
                animators.remove(animator);
            }
        }
    }

    /**
     * Non-static so that it can call the layout's removeView and reach its animators list.
     */
    private class AnimEndRemover extends AnimatorListenerAdapter {

        private View targetView;

        public AnimEndRemover(View v) {
            targetView = v;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Runs both on normal end and after cancel, so a cancelled heart is removed as well.
            removeView(targetView);
            if (animators.contains(animation)) {
                animators.remove(animation);
            }
        }
    }
}
