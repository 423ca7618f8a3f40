/*
 * Holds typed references to the views of an app bar layout for the data binding machinery. A
 * subclass passes each view to the constructor, which stores it once under its main name and again
 * under an alias, so both names always refer to the same object.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final FrameLayout containerLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final RelativeLayout titleLayout;
    public final TextView titleText;
    public final TextView tvSubtitle;
    /** Same view as {@link #rightIcon} (the unread dot). */
    public final android.widget.ImageView lotteryRedDot;
    /** Same view as {@link #titleLayout}. */
    public final android.widget.RelativeLayout rlMessagetypeLottery;
    /** Same view as {@link #appBarLayout}. */
    public final com.google.android.material.appbar.AppBarLayout topBar;

    /**
     * Runs once per binding. Each alias is assigned from the same parameter as its main field, so
     * changing visibility, text or listeners through either name affects one view.
     */
    protected AppBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppBarLayout appBarLayout, FrameLayout containerLayout, ImageView leftIcon, ImageView rightIcon,
          RelativeLayout titleLayout, TextView titleText, TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.containerLayout = containerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.tvSubtitle = tvSubtitle;
        this.lotteryRedDot = rightIcon;
        this.rlMessagetypeLottery = titleLayout;
        this.topBar = appBarLayout;
    }

}
