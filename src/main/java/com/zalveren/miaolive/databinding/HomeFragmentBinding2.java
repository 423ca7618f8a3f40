/*
 * Abstract binding for a home screen layout. The layout has a collapsing app bar, an included
 * toolbar and banner, a sticky list inside a swipe-to-refresh layout, and a no-data view. The
 * constructor stores each view once and registers the two included bindings as contained. It also
 * fills four extra fields that point at the same objects as four of the first ones. The bindable
 * visibility and click listener are set through abstract setters left to a subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;

 public abstract class HomeFragmentBinding2 extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final ExpandCoordinatorLayout expandLayout;

    public final ToolbarBaseBinding toolbarBinding;

    public final ActivityBannerBinding bannerBinding;

    public final LinearLayout noDataLayout;

    public final StickyRecyclerView recyclerView;

    public final StickyLayout stickyLayout;

    public final SwipeRefreshLayout swipeLayout;
    /** Same view as {@link #bannerBinding}. */
    public final ActivityBannerBinding bannerLayout;
    /** Same view as {@link #recyclerView}. */
    public final com.app.ui.view.StickyRecyclerView emptyView;
    /** Same view as {@link #stickyLayout}. */
    public final com.app.ui.view.StickyLayout listContainer;
    /** Same view as {@link #swipeLayout}. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @Bindable
    protected Integer visibility;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Eight arguments fill twelve fields; they arrive in the order that a subclass casts them from
     * its bindings array.
     */
    protected HomeFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppBarLayout appBarLayout,
                                  ExpandCoordinatorLayout expandLayout,
                                  ToolbarBaseBinding toolbarBinding,
                                  ActivityBannerBinding bannerBinding,
                                  LinearLayout noDataLayout,
                                  StickyRecyclerView recyclerView,
                                  StickyLayout stickyLayout,
                                  SwipeRefreshLayout swipeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.expandLayout = expandLayout;
        this.toolbarBinding = toolbarBinding;
        // Contained registration routes the toolbar's rebind requests through this binding, so
        // this binding's pass can run it.
        setContainedBinding(this.toolbarBinding);
        this.bannerBinding = bannerBinding;
        setContainedBinding(this.bannerBinding);
        this.noDataLayout = noDataLayout;
        this.recyclerView = recyclerView;
        this.stickyLayout = stickyLayout;
        this.swipeLayout = swipeLayout;
        // Each alias shares the object passed above; all fields are final, so each pair stays the
        // same object for the binding's whole life.
        this.bannerLayout = bannerBinding;
        this.emptyView = recyclerView;
        this.listContainer = stickyLayout;
        this.swipeRefresh = swipeLayout;
    }

    public abstract void setVisibility(Integer visibility);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
