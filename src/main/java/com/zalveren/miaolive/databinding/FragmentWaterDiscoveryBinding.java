/*
 * Abstract binding base for a refreshable scrolling layout. It holds an AppBarLayout, a
 * NestedScrollView, a SwipeRefreshLayout, two list views, RelativeLayout containers, plain views
 * and TextViews. There are no bindable variables, so a subclass only passes views to the
 * constructor, and callers drive every view directly through the public final fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWaterDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View gameEntry;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout contentLayout;

  @NonNull
  public final android.view.View lotteryEntry;

  @NonNull
  public final com.app.ui.view.StickyRecyclerView recyclerView;

  /**
   * rightBg and topBg are RelativeLayout containers in this binding rather than plain Views, so
   * callers can add child views to them.
   */
  @NonNull
  public final android.widget.RelativeLayout rightBg;

  @NonNull
  public final android.widget.RelativeLayout rlActivity;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rankRecycler;

  /**
   * A NestedScrollView, so callers get scrolling methods such as scrollTo and smoothScrollTo on
   * this reference.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView statusBar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout topBg;

  @NonNull
  public final android.widget.TextView luckyText;

  @NonNull
  public final android.widget.TextView windRank;

  /**
   * Twelve views in a fixed order; the subclass's casts must follow the same order, or same-typed
   * fields would receive the wrong views.
   */
  protected FragmentWaterDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View gameEntry
      , com.google.android.material.appbar.AppBarLayout contentLayout
      , android.view.View lotteryEntry
      , com.app.ui.view.StickyRecyclerView recyclerView
      , android.widget.RelativeLayout rightBg
      , android.widget.RelativeLayout rlActivity
      , androidx.recyclerview.widget.RecyclerView rankRecycler
      , androidx.core.widget.NestedScrollView statusBar
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
      , android.widget.RelativeLayout topBg
      , android.widget.TextView luckyText
      , android.widget.TextView windRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameEntry = gameEntry;
    this.contentLayout = contentLayout;
    this.lotteryEntry = lotteryEntry;
    this.recyclerView = recyclerView;
    this.rightBg = rightBg;
    this.rlActivity = rlActivity;
    this.rankRecycler = rankRecycler;
    this.statusBar = statusBar;
    this.refreshLayout = refreshLayout;
    this.topBg = topBg;
    this.luckyText = luckyText;
    this.windRank = windRank;
  }
}
