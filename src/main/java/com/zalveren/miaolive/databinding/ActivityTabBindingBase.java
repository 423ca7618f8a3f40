/*
 * Declares the view references and bindable variables shared by the bindings of one tab screen
 * layout. A concrete subclass looks up each view from the inflated tree and passes it to the
 * constructor, which stores it once in a public final field. Included layouts arrive as their own
 * binding objects and are registered as contained by this one. Six further fields repeat existing
 * references under second names and hold the very same objects. The two bindable variables are
 * stored and applied only by subclass implementations of the abstract setters.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

public abstract class ActivityTabBindingBase extends androidx.databinding.ViewDataBinding {

    public final com.app.ui.view.StickyRecyclerView recyclerView;
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final com.zalveren.miaolive.databinding.ActivityBannerBinding headerBinding;
    public final com.zalveren.miaolive.databinding.AnchorLevelCardBinding firstItemBinding;
    public final com.zalveren.miaolive.databinding.AnchorLevelCardBinding secondItemBinding;
    public final android.widget.LinearLayout listContainer;
    public final com.zalveren.miaolive.databinding.HomeVideoBinding firstIncluded;
    public final com.zalveren.miaolive.databinding.HomeVideoBinding secondIncluded;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final com.app.ui.view.StickyLayout stickyLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /** Same view as {@link #firstItemBinding}. */
    public final com.zalveren.miaolive.databinding.AnchorLevelCardBinding leftAnchor;
    /** Same view as {@link #secondItemBinding}. */
    public final com.zalveren.miaolive.databinding.AnchorLevelCardBinding rightAnchor;
    /** Same view as {@link #stickyLayout}. */
    public final com.app.ui.view.StickyLayout scrollLayout;
    /** Same view as {@link #swipeLayout}. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    /** Same view as {@link #firstIncluded}. */
    public final com.zalveren.miaolive.databinding.HomeVideoBinding video1;
    /** Same view as {@link #secondIncluded}. */
    public final com.zalveren.miaolive.databinding.HomeVideoBinding video2;
    // variables
    @Bindable
    protected android.view.View.OnClickListener clickListener;
    /**
     * Boxed, so it stays null until a setter stores a value.
     */
    @Bindable
    protected java.lang.Boolean refreshing;


/**
 * localFieldCount is forwarded to ViewDataBinding and sizes its table of observed fields. Each
 * argument must already be the resolved view or included binding for its slot, because the fields
 * are final and are set only here.
 */
protected ActivityTabBindingBase(Object bindingComponent, View root, int localFieldCount
            , com.app.ui.view.StickyRecyclerView recyclerView
            , androidx.constraintlayout.widget.Barrier barrier
            , com.zalveren.miaolive.databinding.ActivityBannerBinding headerBinding
            , com.zalveren.miaolive.databinding.AnchorLevelCardBinding firstItemBinding
            , com.zalveren.miaolive.databinding.AnchorLevelCardBinding secondItemBinding
            , android.widget.LinearLayout listContainer
            , com.zalveren.miaolive.databinding.HomeVideoBinding firstIncluded
            , com.zalveren.miaolive.databinding.HomeVideoBinding secondIncluded
            , androidx.constraintlayout.widget.ConstraintLayout topLayout
            , com.app.ui.view.StickyLayout stickyLayout
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
            , TextView titleView
            , TextView subtitleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.barrier = barrier;
        this.headerBinding = headerBinding;
        // Each included binding is registered right after it is stored. This makes this binding
        // its container, so rebind requests from the included binding are routed through this one.
        setContainedBinding(this.headerBinding);
        this.firstItemBinding = firstItemBinding;
        setContainedBinding(this.firstItemBinding);
        this.secondItemBinding = secondItemBinding;
        setContainedBinding(this.secondItemBinding);
        this.listContainer = listContainer;
        this.firstIncluded = firstIncluded;
        setContainedBinding(this.firstIncluded);
        this.secondIncluded = secondIncluded;
        setContainedBinding(this.secondIncluded);
        this.topLayout = topLayout;
        this.stickyLayout = stickyLayout;
        this.swipeLayout = swipeLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // The alias fields are filled from the same constructor arguments rather than from new
        // lookups, so each pair refers to one and the same object.
        this.leftAnchor = firstItemBinding;
        this.rightAnchor = secondItemBinding;
        this.scrollLayout = stickyLayout;
        this.swipeRefresh = swipeLayout;
        this.video1 = firstIncluded;
        this.video2 = secondIncluded;
    }
    //getters and setters
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
    /**
     * The base class holds no logic for applying either variable. Storing the value and triggering
     * a rebind are left entirely to the subclass.
     */
    public abstract void setRefreshing(java.lang.Boolean refreshing);
}
