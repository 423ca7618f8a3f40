/*
 * Abstract holder for a banner pager, an empty-state layout, a sticky list inside a sticky layout,
 * and a swipe-refresh layout. It declares no bindable variables. The constructor just stores the
 * references its subclass pulls from the inflated tree, and callers work with these public final
 * fields directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
    public final com.zhpan.bannerview.BannerViewPager bannerAd;
    public final android.widget.LinearLayout llNoData;
    public final com.app.ui.view.StickyRecyclerView rvList;
    public final com.app.ui.view.StickyLayout stickyLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          com.zhpan.bannerview.BannerViewPager bannerAd, android.widget.LinearLayout llNoData, com.app.ui.view.StickyRecyclerView rvList, com.app.ui.view.StickyLayout stickyLayout,
                          androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAd = bannerAd;
        this.llNoData = llNoData;
        this.rvList = rvList;
        this.stickyLayout = stickyLayout;
        this.swipeLayout = swipeLayout;
    }
}
