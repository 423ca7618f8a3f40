/*
 * Abstract binding base for a scrolling screen layout. It holds an AppBarLayout, a
 * SwipeRefreshLayout, two list views, several RelativeLayout containers, a PhotoView, plain views
 * and TextViews, each kept as a public final field. A generated subclass passes the views to the
 * constructor and implements setClickListener. getClickListener reads back mClickListener, which
 * this class never writes.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGrapeDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View magicExtraView;

  /**
   * Material AppBarLayout; the binding only holds the reference, and any scroll or collapse
   * behaviour depends on how the layout and its parent are configured.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout magicLayout;

  @NonNull
  public final android.view.View bottomBg;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView gameIcon;

  @NonNull
  public final android.widget.TextView gameNameText;

  @NonNull
  public final android.widget.RelativeLayout gameLayout;

  @NonNull
  public final android.view.View activeHeader;

  @NonNull
  public final android.view.View normalExtraView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout gameCenterLayout;

  @NonNull
  public final android.widget.RelativeLayout lotteryLayout;

  @NonNull
  public final com.app.ui.view.StickyRecyclerView activeRecycler;

  @NonNull
  public final android.view.View rightBg;

  @NonNull
  public final android.widget.RelativeLayout normalLayout;

  @NonNull
  public final android.widget.RelativeLayout rlRank;

  /**
   * A RecyclerView shows nothing until the owning code sets a layout manager and an adapter on
   * this reference; the binding attaches neither.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rankRecycler;

  @NonNull
  public final com.app.ui.view.StickyLayout stickyLayout;

  /**
   * The binding registers no refresh listener. The owning code must set one and call
   * setRefreshing(false) when loading ends, or the progress indicator keeps showing.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View topView;

  @NonNull
  public final android.widget.TextView tvBoon;

  @NonNull
  public final android.widget.TextView tvLotteryNum;

  @NonNull
  public final android.widget.TextView lotteryText;

  @NonNull
  public final android.widget.TextView tvLotterying;

  @NonNull
  public final android.widget.TextView tvLotteryingNum;

  @NonNull
  public final android.widget.TextView tvMiddleLottery;

  @NonNull
  public final android.widget.TextView windRank;

  /**
   * Named mClickListener here, unlike the clickListener field in EndLiveBinding. A subclass must
   * write this exact field for getClickListener to return the listener.
   */
  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * Parameter order must match the subclass's casts. Many arguments share the View or TextView
   * type, so a swapped pair would compile yet bind the wrong fields.
   */
  protected FragmentGrapeDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View magicExtraView
      , com.google.android.material.appbar.AppBarLayout magicLayout
      , android.view.View bottomBg
      , com.zalveren.miaolive.ui.view.PhotoView gameIcon
      , android.widget.TextView gameNameText
      , android.widget.RelativeLayout gameLayout
      , android.view.View activeHeader
      , android.view.View normalExtraView
      , androidx.constraintlayout.widget.ConstraintLayout gameCenterLayout
      , android.widget.RelativeLayout lotteryLayout
      , com.app.ui.view.StickyRecyclerView activeRecycler
      , android.view.View rightBg
      , android.widget.RelativeLayout normalLayout
      , android.widget.RelativeLayout rlRank
      , androidx.recyclerview.widget.RecyclerView rankRecycler
      , com.app.ui.view.StickyLayout stickyLayout
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
      , android.view.View topView
      , android.widget.TextView tvBoon
      , android.widget.TextView tvLotteryNum
      , android.widget.TextView lotteryText
      , android.widget.TextView tvLotterying
      , android.widget.TextView tvLotteryingNum
      , android.widget.TextView tvMiddleLottery
      , android.widget.TextView windRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicExtraView = magicExtraView;
    this.magicLayout = magicLayout;
    this.bottomBg = bottomBg;
    this.gameIcon = gameIcon;
    this.gameNameText = gameNameText;
    this.gameLayout = gameLayout;
    this.activeHeader = activeHeader;
    this.normalExtraView = normalExtraView;
    this.gameCenterLayout = gameCenterLayout;
    this.lotteryLayout = lotteryLayout;
    this.activeRecycler = activeRecycler;
    this.rightBg = rightBg;
    this.normalLayout = normalLayout;
    this.rlRank = rlRank;
    this.rankRecycler = rankRecycler;
    this.stickyLayout = stickyLayout;
    this.refreshLayout = refreshLayout;
    this.topView = topView;
    this.tvBoon = tvBoon;
    this.tvLotteryNum = tvLotteryNum;
    this.lotteryText = lotteryText;
    this.tvLotterying = tvLotterying;
    this.tvLotteryingNum = tvLotteryingNum;
    this.tvMiddleLottery = tvMiddleLottery;
    this.windRank = windRank;
  }

  /**
   * Declared without a body; the concrete subclass supplies the storage and any rebind that
   * follows a change.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    // Returns null until a subclass stores a listener in mClickListener.
    return mClickListener;
  }
}
