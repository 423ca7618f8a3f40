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

    @Bindable
    protected Integer visibility;

    @Bindable
    protected View.OnClickListener clickListener;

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
        b(this.toolbarBinding);
        this.bannerBinding = bannerBinding;
        b(this.bannerBinding);
        this.noDataLayout = noDataLayout;
        this.recyclerView = recyclerView;
        this.stickyLayout = stickyLayout;
        this.swipeLayout = swipeLayout;
    }

    public abstract void setVisibility(Integer visibility);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
