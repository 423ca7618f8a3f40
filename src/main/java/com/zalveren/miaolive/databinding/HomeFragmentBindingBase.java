/*
 * Declares the public view references and bindable variables of the home fragment binding. The
 * concrete subclass looks up every view and supplies it to the constructor. The two included video
 * layouts arrive as bindings and are registered as contained by this one. The loading flag and the
 * click listener are stored only by subclass implementations of the abstract setters.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeFragmentBindingBase extends androidx.databinding.ViewDataBinding {

    public final com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner bannerViewPager;
    public final com.app.ui.view.StickyRecyclerView anchorRecyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout videoLayout;
    public final LinearLayout activityContainer;
    public final com.zalveren.miaolive.databinding.HomeVideoBinding hotRecFirst;
    public final com.zalveren.miaolive.databinding.HomeVideoBinding hotRecSecond;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final RadioGroup radioGroup;
    public final com.app.ui.view.StickyLayout stickyLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;
    public final RecyclerView tabRecyclerView;
    public final TextView titleView;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    // variables
    @Bindable
    protected boolean loading;
    /**
     * Null until setClickListener stores a listener.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;


/**
 * localFieldCount is forwarded to ViewDataBinding to size its observed-field table; the subclass
 * passes 2, one per included binding.
 */
protected HomeFragmentBindingBase(Object bindingComponent, View root, int localFieldCount
            , com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner bannerViewPager
            , com.app.ui.view.StickyRecyclerView anchorRecyclerView
            , androidx.constraintlayout.widget.ConstraintLayout videoLayout
            , LinearLayout activityContainer
            , com.zalveren.miaolive.databinding.HomeVideoBinding hotRecFirst
            , com.zalveren.miaolive.databinding.HomeVideoBinding hotRecSecond
            , androidx.constraintlayout.widget.ConstraintLayout topLayout
            , RadioGroup radioGroup
            , com.app.ui.view.StickyLayout stickyLayout
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
            , RecyclerView tabRecyclerView
            , TextView titleView
            , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.anchorRecyclerView = anchorRecyclerView;
        this.videoLayout = videoLayout;
        this.activityContainer = activityContainer;
        this.hotRecFirst = hotRecFirst;
        // Each included binding is registered as contained by this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.hotRecFirst);
        this.hotRecSecond = hotRecSecond;
        setContainedBinding(this.hotRecSecond);
        this.topLayout = topLayout;
        this.radioGroup = radioGroup;
        this.stickyLayout = stickyLayout;
        this.swipeLayout = swipeLayout;
        this.tabRecyclerView = tabRecyclerView;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }
    //getters and setters
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
    /**
     * Takes a primitive, so loading can never be null and starts as false.
     */
    public abstract void setLoading(boolean loading);
}
