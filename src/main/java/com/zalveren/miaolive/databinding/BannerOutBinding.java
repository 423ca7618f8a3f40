/*
 * Holds the views of the banner bar layout together with a bindable click listener, which the
 * concrete subclass applies to the clickable views. The rlMessage and search fields are aliases
 * for the same objects as ivMessage and ivIcon.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BannerOutBinding extends ViewDataBinding {
    /**
     * Marked bindable so notifyPropertyChanged for this property reaches observers. The subclass
     * writes it in setClickListener and reads it in executeBindings.
     */
    @Bindable
    protected OnClickListener clickListener;
    public final FrameLayout clickableFrame;
    public final ImageView ivIcon;
    public final ImageView ivMessage;
    public final ImageView ivRedDot;
    public final RelativeLayout rootLayout;
    public final TextView tvTitle;
    /** Same view as {@link #ivMessage}. */
    public final android.widget.ImageView rlMessage;
    /** Same view as {@link #ivIcon}. */
    public final android.widget.ImageView search;

    /**
     * Implementations store the listener and schedule a rebind; the views receive it only when the
     * bindings next execute.
     */
    public abstract void setClickListener(OnClickListener onClickListener);

    protected BannerOutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivMessage
            , ImageView ivRedDot
            , RelativeLayout rootLayout
            , FrameLayout clickableFrame
            , ImageView ivIcon
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMessage = ivMessage;
        this.ivRedDot = ivRedDot;
        this.rootLayout = rootLayout;
        this.clickableFrame = clickableFrame;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        // Both aliases share the objects passed in, so rlMessage and ivMessage are one view, as
        // are search and ivIcon.
        this.rlMessage = ivMessage;
        this.search = ivIcon;
    }
}
