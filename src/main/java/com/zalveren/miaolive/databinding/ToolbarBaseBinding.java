/*
 * Abstract holder for a toolbar layout that keeps image, text, frame and divider views and
 * declares level and click-listener variables for subclasses to apply. Two views are also
 * reachable under second names, ivRedDot for ivStart and rlMessage for frame, which point to the
 * same objects.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ImageView ivStart;
    public final ImageView ivMessage;
    public final ConstraintLayout layoutRoot;
    public final FrameLayout frame;
    public final View divider;
    public final TextView tvTitle;
    /** Same view as {@link #ivStart} (the layout's iv_red_dot). */
    public final android.widget.ImageView ivRedDot;
    /** Same view as {@link #frame} (the layout's rl_message, holding the message icon and its dot). */
    public final android.widget.FrameLayout rlMessage;
    /**
     * Level may be null; MessageToolbarBinding unboxes null to 0 before using it as a visibility.
     */
    @Bindable
    protected Integer level;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Views arrive in this parameter order, and subclasses pass their map slots to match it.
     */
    protected ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivLeft
            , ImageView ivRight
            , ImageView ivStart
            , ImageView ivMessage
            , ConstraintLayout layoutRoot
            , FrameLayout frame
            , View divider
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivStart = ivStart;
        this.ivMessage = ivMessage;
        this.layoutRoot = layoutRoot;
        this.frame = frame;
        this.divider = divider;
        this.tvTitle = tvTitle;
        // These aliases copy the references after the main fields are set, so both names always
        // refer to the same view.
        this.ivRedDot = ivStart;
        this.rlMessage = frame;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setLevel(Integer level);

}
