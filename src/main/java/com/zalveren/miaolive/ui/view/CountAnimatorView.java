/*
 * Runs a countdown on one TextView. Each step sets the text, grows it from 40 to 140 while fading
 * it out over one second, and the end of that animation starts the next step. Starting from 3 it
 * shows 3, 2, 1 and then the miao string. On the step after that it calls the listener's onDone
 * and resets to 3, so the chain stops there until doAnimator is called again.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.wanfenglive.R;
import com.zalveren.miaolive.callback.VoidCallback;

/**
 * 数字倒计时动画
 */
public class CountAnimatorView extends LinearLayout implements View.OnClickListener {

    private VoidCallback listener;
    private boolean stopped = false;
    private int remaining;
    private TextView countText;

    public CountAnimatorView(Context context) {
        this(context, null);
    }

    public CountAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(com.zalveren.wanfenglive.R.layout.count_animator_view, this, true);
        countText = view.findViewById(R.id.text);
        remaining = 3;

        setOnClickListener(this);
    }

    /**
     * remaining is decremented right after start, before the animation ends, so the recursive call
     * from onAnimationEnd sees the next value. A listener must be set before the count drops below
     * zero.
     */
    public void doAnimator() {
        // Stopping only blocks the next step. The running animation still plays out, and remaining
        // keeps its value.
        if (stopped) {
            return;
        }
        if (remaining < 0) {
            listener.onDone();
            remaining = 3;
            return;
        }

        if (remaining == 0) {
            countText.setText(com.zalveren.wanfenglive.R.string.miao);
        } else {
            countText.setText(String.valueOf(remaining));
        }

        ObjectAnimator o1 = ObjectAnimator.ofFloat(countText, "textSize", 40, 140).setDuration(1000);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(countText, "alpha", 1, 0.2f).setDuration(1000);
        // This 1 ms step runs after the fade and takes alpha from 0.2 to 0, so each step ends
        // fully transparent.
        ObjectAnimator o3 = ObjectAnimator.ofFloat(countText, "alpha", 0.2f, 0).setDuration(1);
        AnimatorSet set = new AnimatorSet();
        set.play(o1).with(o2).before(o3);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                doAnimator();
            }
        });
        set.start();
        remaining--;
    }

    public void setListener(VoidCallback listener) {
        this.listener = listener;
    }

    public void setStop(boolean stop) {
        this.stopped = stop;
    }


    @Override
    public void onClick(View v) {
    }

}
