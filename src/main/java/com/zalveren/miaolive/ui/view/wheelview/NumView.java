package com.zalveren.miaolive.ui.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "x N" combo count of a gift channel. setNum shows the number, with a short pop animation
 * when animated; the animator listener is told when the number has settled.
 */
public class NumView extends AppCompatTextView {

    /** Told when the number animation has ended (at once when not animated). */
    public interface OnAnimatorListener {
        void onAnimatorEnd();
    }

    private OnAnimatorListener listener;
    private ObjectAnimator animator;
    private int num;

    public NumView(Context context) {
        this(context, null);
    }

    public NumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.YELLOW);
        setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC);
    }

    public void setOnAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
    }

    public int getNum() {
        return num;
    }

    /** Shows "x num"; animated, it pops and then tells the listener. */
    public void setNum(int num, boolean animated) {
        this.num = num;
        // Always shows the view, even for an unchanged number.
        setVisibility(VISIBLE);
        setText("x" + num);
        // Listeners go before cancel, because cancel ends the animation and would otherwise report
        // the stale pop as settled.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (!animated) {
            // Without animation the listener is told synchronously, inside this call.
            notifyEnd();
            return;
        }
        // Pops from 1.6x back to normal size in 300 ms; the text is already final.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1.6f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.6f, 1f));
        animator.setDuration(300L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyEnd();
            }
        });
        animator.start();
    }

    private void notifyEnd() {
        if (listener != null) {
            listener.onAnimatorEnd();
        }
    }
}
