/*
 * Abstract base for a screen's binding that exposes a fixed set of views and one bindable click
 * listener. A concrete subclass supplies the views in constructor order and implements
 * setClickListener. The subclass must store the listener in the protected field, which
 * getClickListener then returns. The base itself holds no dirty flags and does no binding work; it
 * only keeps the view references for callers.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout activeContainer;

  @NonNull
  public final com.app.ui.view.StickyRecyclerView activeRecycler;

  @NonNull
  public final android.widget.LinearLayout gameCenterLayout;

  @NonNull
  public final android.view.View gameEntry;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView gameIcon;

  @NonNull
  public final android.widget.TextView gameName;

  @NonNull
  public final android.view.View lotteryEntry;

  @NonNull
  public final android.view.View lotteryEntryAlt;

  @NonNull
  public final android.widget.LinearLayout lotteryStatusLayout;

  @NonNull
  public final android.widget.TextView lotteryStatusText;

  @NonNull
  public final android.widget.TextView lotteryStatusTextAlt;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rankRecycler;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final com.app.ui.view.StickyLayout stickyLayout;

  @NonNull
  public final android.widget.LinearLayout titleBar;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * The view arguments must arrive in this exact order because the subclass casts bindings[1] to
   * bindings[15] positionally into them.
   */
  protected DiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout activeContainer
      , com.app.ui.view.StickyRecyclerView activeRecycler
      , android.widget.LinearLayout gameCenterLayout
      , android.view.View gameEntry
      , com.zalveren.miaolive.ui.view.PhotoView gameIcon
      , android.widget.TextView gameName
      , android.view.View lotteryEntry
      , android.view.View lotteryEntryAlt
      , android.widget.LinearLayout lotteryStatusLayout
      , android.widget.TextView lotteryStatusText
      , android.widget.TextView lotteryStatusTextAlt
      , androidx.recyclerview.widget.RecyclerView rankRecycler
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
      , com.app.ui.view.StickyLayout stickyLayout
      , android.widget.LinearLayout titleBar) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeContainer = activeContainer;
    this.activeRecycler = activeRecycler;
    this.gameCenterLayout = gameCenterLayout;
    this.gameEntry = gameEntry;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.lotteryEntry = lotteryEntry;
    this.lotteryEntryAlt = lotteryEntryAlt;
    this.lotteryStatusLayout = lotteryStatusLayout;
    this.lotteryStatusText = lotteryStatusText;
    this.lotteryStatusTextAlt = lotteryStatusTextAlt;
    this.rankRecycler = rankRecycler;
    this.refreshLayout = refreshLayout;
    this.stickyLayout = stickyLayout;
    this.titleBar = titleBar;
  }

  /**
   * Implementations are expected to assign clickListener, mark it dirty and request a rebind, as
   * the concrete subclass does.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    // Returns the last listener stored by setClickListener, or null if none was ever set.
    return clickListener;
  }
}
