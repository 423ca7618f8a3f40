/*
 * RecyclerView that keeps each touch gesture from its parents. On every ACTION_DOWN it asks the
 * parent chain not to intercept, then runs the normal RecyclerView interception.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AnchorRecyclerView extends RecyclerView {

    public AnchorRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AnchorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only the down event makes the request. It holds for the rest of the gesture, and
        // ViewGroup resets it when the next gesture starts.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }
}
