/*
 * Runs one lane of a scrolling comment ticker: each item is inflated as a HomeBarrage row holding
 * an avatar and text, added as a child, and slid from the right edge to the left by a linear
 * translationX animation. The lane's width is read on first use and cached in containerWidth. The
 * animation is deferred with post() until layout gives a non-zero width. getNextTime tells the
 * caller how many whole seconds remain before the newest item has fully entered the lane. Running
 * animators are tracked in list so that detaching can cancel them all and clear the children.
 */
package com.zalveren.miaolive.ui.view.homeBarrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;

public class BarrageRelayout extends RelativeLayout {
        /**
         * Divisor for the speed: the lane moves one tenth of 158 dp per second.
         */
        private final int segments = 10;
        private float containerWidth = 0;
        /**
         * Pixels per second. startAnimation divides distance by it and multiplies by 1000 to get
         * milliseconds, and getNextTime divides by it to get seconds.
         */
        private float speed;
        /**
         * Running animators, added on start and removed when an animation ends.
         * onDetachedFromWindow cancels whatever is still here.
         */
        ArrayList<ObjectAnimator> list = new ArrayList<>();


        public BarrageRelayout(Context context) {
            this(context, null);
        }

        public BarrageRelayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public BarrageRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            speed = DensityUtil.dp2px(158) / segments;
        }

        /**
         * The row is added as a child before its animation is scheduled. A lane with children
         * counts as busy to HomeBarrageControlLayout, so the item reserves the lane even while it
         * waits for layout.
         */
        public void showBarrage(HomeBarrageData data) {

            HomeBarrage  text = (HomeBarrage ) View.inflate(getContext(), R.layout.view_home_barrage, null);
            CircleImageView head = (CircleImageView) text.findViewById(R.id.iv_user_head);
            TextView tvText = (TextView) text.findViewById(R.id.tv_text);
            head.setImage(data.getSzPhoto());
            tvText.setText(data.getContent());
            addView(text);
            getMyWidth(text);
        }

        private void startAnimation(final HomeBarrage text) {
            ObjectAnimator animator = new ObjectAnimator();
            // The distance travelled is text width plus lane width, so every item moves at the
            // same speed whatever its length. For example, a 300 px row in a 1000 px lane at 50
            // px/s takes 1300 / 50 * 1000 = 26000 ms.
            long time = (long) ((getContentWidth(text) + containerWidth) / speed * 1000);
            animator.setDuration(time);
            animator.setPropertyName("translationX");
            animator.setInterpolator(new LinearInterpolator());
            animator.setTarget(text);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // cancel() also fires onAnimationEnd. The detach path sets detached before it
                    // loops over list, so this guard stops the listener from changing list while
                    // that loop iterates it.
                    if (!detached) {
                        removeView(text);
                        list.remove(animator);
                    }
                }
            });

            list.add(animator);
            animator.setFloatValues(containerWidth, -DensityUtil.dp2px(getContentWidth(text)));
            animator.start();
        }

        /**
         * The width is the measured single-line text width, cut to an int, plus a fixed 30 dp for
         * the avatar and padding. An empty text gives only the 30 dp. For example, text measuring
         * 200.7 px at 3x density gives 200 + 90 = 290 px.
         */
        public float getContentWidth(HomeBarrage lt) {
            TextView tv = (TextView) lt.findViewById(R.id.tv_text);
            Paint paint = tv.getPaint();
            CharSequence text = tv.getText();
            return TextUtils.isEmpty(text) ?
                    DensityUtil.dp2px(30) : ((int) paint.measureText(text.toString())) + DensityUtil.dp2px(30);
        }


        /**
         * The last child is the newest item. Its right edge sits at x + width, and the wait is the
         * overhang beyond the lane divided by speed, rounded up. For example, x 900, width 300,
         * lane 1000 and speed 50 give ceil(200 / 50) = 4 s. A zero or negative result means the
         * lane can take another item now. An empty lane returns 0.
         */
        public int getNextTime() {
            int childCount = getChildCount();
            if (childCount > 0) {
                View lastView = getChildAt(childCount - 1);
                if (lastView instanceof HomeBarrage) {
                    return (int) Math.ceil((getContentWidth((HomeBarrage) lastView) + lastView.getX() - containerWidth) / speed);
                }
            }
            return 0;
        }

        /**
         * containerWidth is filled only while it is still zero. Once it holds a non-zero value it
         * is not re-read, even if the lane is resized later.
         */
        public void getMyWidth(final HomeBarrage text) {
            if (containerWidth == 0) {
                containerWidth = getWidth();
            }

            if (containerWidth == 0) {
                // getWidth() is 0 before the first layout pass. Posting runs onLayoutReady after
                // the pending layout, when the width is known.
                post(() -> onLayoutReady(text));
            } else {
                startAnimation(text);
            }

        }


        private void onLayoutReady(HomeBarrage textView) {
            containerWidth = getWidth();
            startAnimation(textView);
        }

        private boolean detached;

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // detached is set before the animators are cancelled so that the end listeners skip
            // their removal. removeAllViews() then clears the rows in one step.
            detached = true;
            for (ObjectAnimator objectAnimator : list) {
                objectAnimator.cancel();
            }
            list.clear();
            removeAllViews();
        }

    }
