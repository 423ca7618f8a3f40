/*
 * Plays a burst of flying items. Each addAnimator call adds a 30dp ImageView that shows the
 * current drawable. The view flies along a curve from a random point in a centered band near
 * mid-height to a fixed spot near the bottom-right corner, shrinking to half size on the way, and
 * is removed at the end. Width and height come from onMeasure and must be set before the first
 * call. A counter shared by all items fires the dismiss listener when the thirtieth one finishes.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.Random;

public class SBRedPacketRelativeLayout extends RelativeLayout {
    private Drawable drawable;
    private RelativeLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    private int itemWidth;
    private int itemHeight;
    /**
     * Counts finished flights across all calls and is never reset after construction.
     */
    private int finishedCount;
    private Context context;

    private Random random = new Random();

    private DialogInterface.OnDismissListener dismissListener;

    public SBRedPacketRelativeLayout(Context context) {
        this(context, null);
    }

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        finishedCount = 0;
        this.context = context;

        init();
    }

    private void init() {

        itemWidth = DensityUtil.dp2px(30);
        itemHeight = DensityUtil.dp2px(30);

        // This one LayoutParams instance is shared by every ImageView that addAnimator creates.
        layoutParams = new LayoutParams(itemWidth, itemHeight);
    }

    /**
     * The view must already be measured with a positive width, because Random.nextInt throws for a
     * bound of zero or less.
     */
    public void addAnimator(int playWidth) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);

        imageView.setLayoutParams(layoutParams);

        addView(imageView);
        // Sets the x of both curve control points, anywhere across the full width.
        int tempStart = random.nextInt(width);
        int tempSpanXStart = (width - playWidth) / 2 + playWidth;
        int tempSpanXEnd = (width - playWidth) / 2;
        // The start x falls inside the centered band that is playWidth wide. Example: width 1080
        // and playWidth 600 give an end of 240 and a start of 840; nextInt(840) % 601 is 0..600,
        // and adding 240 gives 240..840. The y is 75dp above mid-height.
        PointF pointStart = new PointF(random.nextInt(tempSpanXStart) % (tempSpanXStart - tempSpanXEnd + 1) + tempSpanXEnd, height / 2 - DensityUtil.dp2px(75));
        int offset = 50;
        // setX and setY place the image's top-left corner, so each item stops with that corner
        // 50dp in from the right and bottom edges.
        int xFinal = width - DensityUtil.dp2px(offset);
        int yFinal = height - DensityUtil.dp2px(offset);
        PointF pointFinal = new PointF(xFinal, yFinal);

        // 贝塞尔曲线的两个控制点
        PointF point1 = new PointF(tempStart, -400);
        // The second control point sits 50 px right of the first; both are at y = -400, above the
        // view's top edge.
        int crossDrift = 50;
        PointF point2 = new PointF(tempStart + crossDrift, -400);
        ValueAnimator anim = ValueAnimator.ofObject(new CubicBezierEvaluator(point1, point2), pointStart, pointFinal);
        anim.addUpdateListener(animation -> applyAnimatedPoint(imageView, animation));

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(imageView);
                finishedCount++;
                // The == 30 test fires the listener exactly once, on the thirtieth completion, and
                // passes it a null dialog.
                if (finishedCount == 30 && dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
            }
        });
        // Alpha stays at 1 throughout, while both scales shrink to half, starting 500 ms after the
        // set starts.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha",
                1f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX",
                1, 0.5f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY",
                1, 0.5f);

        alphaAnim.setStartDelay(500);
        scaleXAnim.setStartDelay(500);
        scaleYAnim.setStartDelay(500);

        AnimatorSet animatorSet = new AnimatorSet();

        // The set's 2000 ms duration is applied to every child, including the path animation.
        animatorSet.setDuration(2000);
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, anim);
        animatorSet.setTarget(imageView);
        animatorSet.start();

    }

    private static void applyAnimatedPoint(ImageView imageView, ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();


        imageView.setX(point.x);
        imageView.setY(point.y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

    }


    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Call this before addAnimator; until it runs, the drawable is null and items show no image.
     * The flag picks one of two drawables.
     */
    public void setJinbi(boolean isBi) {
        drawable = ContextCompat.getDrawable(context, isBi ? R.drawable.bi : R.drawable.task_bi);

    }

}
