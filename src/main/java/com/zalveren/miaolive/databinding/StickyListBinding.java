/*
 * Abstract view-holder for a layout built from a banner pager, a SwipeRefreshLayout, a sticky
 * layout with its sticky RecyclerView, a FrameLayout, two LinearLayouts and two TextViews. The
 * protected constructor stores each in a public final field. No bindable variables are declared,
 * so callers drive the banner, the refresh layout and the list through these references.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StickyListBinding extends ViewDataBinding {
  @NonNull
  public final com.zhpan.bannerview.BannerViewPager adBannerViewPage;

  @NonNull
  public final android.widget.FrameLayout bottomLayout;

  @NonNull
  public final android.widget.LinearLayout contentFrame;

  @NonNull
  public final android.widget.LinearLayout llNearbyNodata;

  @NonNull
  public final com.app.ui.view.StickyRecyclerView stickyRecycler;

  @NonNull
  public final com.app.ui.view.StickyLayout stickyLayout;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvGoupdate;

  @NonNull
  public final android.widget.TextView tvLocal;

  /** Same view as {@link #adBannerViewPage}. */
  @NonNull
  public final com.zhpan.bannerview.BannerViewPager bannerPager;

  /**
   * Nine views arrive by position; the two LinearLayouts and the two TextViews differ only in
   * order. bannerPager has no parameter of its own and takes its value from the banner argument at
   * the end.
   */
  protected StickyListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zhpan.bannerview.BannerViewPager adBannerViewPage
      , android.widget.FrameLayout bottomLayout
      , android.widget.LinearLayout contentFrame
      , android.widget.LinearLayout llNearbyNodata
      , com.app.ui.view.StickyRecyclerView stickyRecycler
      , com.app.ui.view.StickyLayout stickyLayout
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
      , android.widget.TextView tvGoupdate
      , android.widget.TextView tvLocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerViewPage = adBannerViewPage;
    this.bottomLayout = bottomLayout;
    this.contentFrame = contentFrame;
    this.llNearbyNodata = llNearbyNodata;
    this.stickyRecycler = stickyRecycler;
    this.stickyLayout = stickyLayout;
    this.refreshLayout = refreshLayout;
    this.tvGoupdate = tvGoupdate;
    this.tvLocal = tvLocal;
    this.bannerPager = adBannerViewPage;
  }
}
