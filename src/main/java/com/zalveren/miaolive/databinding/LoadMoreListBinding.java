/*
 * Declares typed references to a paged list screen, plus a bindable loading flag. The views are
 * the scrolling list, header, footer, dividers, a loading view, empty and top groups, and several
 * text labels. The protected constructor only stores the views a subclass passes in. How the flag
 * reaches the views is left to the subclass through setLoading.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class LoadMoreListBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final View topDivider;

  @Bindable
  protected boolean loading;

  @NonNull
  public final View loadingView;

  @NonNull
  public final Group topGroup;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are assigned by parameter name; the parameter order need not match the field order or
   * the layout.
   */
  protected LoadMoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, Barrier contentBarrier, View headerView,
      LinearLayout footerLayout, LoadMoreRecyclerView recyclerView, View loadingView,
      Group topGroup, Group emptyGroup, View emptyView, TextView titleText, TextView subtitleText,
      TextView countText, TextView actionText, TextView hintText, TextView timeText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentBarrier = contentBarrier;
    this.headerView = headerView;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.topGroup = topGroup;
    this.emptyGroup = emptyGroup;
    this.emptyView = emptyView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.actionText = actionText;
    this.hintText = hintText;
    this.timeText = timeText;
    this.nameText = nameText;
  }

  /**
   * Left to the concrete subclass; nothing in this class calls it.
   */
  public abstract void setLoading(boolean loading);
}
