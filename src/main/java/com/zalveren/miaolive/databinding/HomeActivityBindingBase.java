/*
 * Holds the public view references and bindable variables of the home screen binding. The concrete
 * subclass looks up each view and passes it to the constructor, which stores it once in a final
 * field. The banner include arrives as its own binding and is registered as contained by this one.
 * Six alias fields repeat existing references under second names and point to identical objects.
 * Variables are stored by subclass setters, and only the click listener can be read back, through
 * a getter.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;

public abstract class HomeActivityBindingBase extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout expandLayout;
    public final android.widget.FrameLayout frameLayout;
    public final com.zalveren.miaolive.databinding.BannerActivityBinding bannerOut;
    public final android.widget.ImageView messageIcon;
    public final android.widget.ImageView redDotIcon;
    public final android.widget.ImageView liveIcon;
    public final LinearLayout topLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout homeToolbar;
    public final android.widget.FrameLayout frameContainer;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final TextView titleView;
    public final com.zalveren.miaolive.ui.view.HomeViewPager viewPager;
    /** Same view as {@link #frameLayout}. */
    public final android.widget.FrameLayout frame;
    /** Same view as {@link #bannerOut}. */
    public final com.zalveren.miaolive.databinding.BannerActivityBinding includeBanner;
    /** Same view as {@link #redDotIcon}. */
    public final android.widget.ImageView ivRedDot;
    /** Same view as {@link #topLayout}. */
    public final android.widget.LinearLayout lltop;
    /** Same view as {@link #messageIcon}. */
    public final android.widget.ImageView rlMessage;
    /** Same view as {@link #titleView}. */
    public final android.widget.TextView tvTitle;
    // variables
    @Bindable
    protected java.lang.Integer unreadCount;
    /**
     * Both counts are boxed, so each stays null until a setter stores a value.
     */
    @Bindable
    protected java.lang.Integer messageCount;
    @Bindable
    protected android.view.View.OnClickListener clickListener;


/**
 * localFieldCount sizes the base class's table of observed fields. Every view argument must
 * already be resolved, because each final field is assigned only here.
 */
protected HomeActivityBindingBase(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout expandLayout
            , android.widget.FrameLayout frameLayout
            , com.zalveren.miaolive.databinding.BannerActivityBinding bannerOut
            , android.widget.ImageView messageIcon
            , android.widget.ImageView redDotIcon
            , android.widget.ImageView liveIcon
            , LinearLayout topLayout
            , androidx.constraintlayout.widget.ConstraintLayout homeToolbar
            , android.widget.FrameLayout frameContainer
            , com.google.android.material.tabs.TabLayout tabLayout
            , TextView titleView
            , com.zalveren.miaolive.ui.view.HomeViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.expandLayout = expandLayout;
        this.frameLayout = frameLayout;
        this.bannerOut = bannerOut;
        // Marks the included banner binding as contained in this one as soon as it is stored.
        setContainedBinding(this.bannerOut);
        this.messageIcon = messageIcon;
        this.redDotIcon = redDotIcon;
        this.liveIcon = liveIcon;
        this.topLayout = topLayout;
        this.homeToolbar = homeToolbar;
        this.frameContainer = frameContainer;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
        // The aliases copy the same references; for example, frame and frameLayout are one view.
        this.frame = frameLayout;
        this.includeBanner = bannerOut;
        this.ivRedDot = redDotIcon;
        this.lltop = topLayout;
        this.rlMessage = messageIcon;
        this.tvTitle = titleView;
    }
    //getters and setters
    public abstract void setUnreadCount(java.lang.Integer unreadCount);
    public abstract void setMessageCount(java.lang.Integer messageCount);
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /**
     * Returns the stored listener as is, which is null until setClickListener has stored one.
     */
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
}
