/*
 * Abstract view-holder for a layout made of two RecyclerViews, five TextViews, a ConstraintLayout,
 * a RelativeLayout, a LinearLayout and two plain Views. A subclass resolves all twelve views and
 * passes them to the protected constructor, which stores each in a public final field. It declares
 * no bindable variables, so callers work with the views directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SeatBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout latyouVipTop;

  @NonNull
  public final android.widget.LinearLayout layoutSeatEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSeat;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVipUser;

  @NonNull
  public final android.widget.RelativeLayout rlSeat;

  @NonNull
  public final android.widget.TextView tvBuySeat;

  @NonNull
  public final android.widget.TextView tvBuyVip;

  @NonNull
  public final android.widget.TextView tvSeatMessage;

  @NonNull
  public final android.widget.TextView tvVipMessage;

  @NonNull
  public final android.widget.TextView tvVipTitle;

  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final android.view.View viewTitleLeft;

  /**
   * Each argument is assigned unchanged. Arguments of the same type are told apart only by
   * position: the two RecyclerViews, the five TextViews and the two plain Views. A caller that
   * swaps two of them still compiles but wires the fields to the wrong views.
   */
  protected SeatBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout latyouVipTop
      , android.widget.LinearLayout layoutSeatEmpty
      , androidx.recyclerview.widget.RecyclerView rvSeat
      , androidx.recyclerview.widget.RecyclerView rvVipUser
      , android.widget.RelativeLayout rlSeat
      , android.widget.TextView tvBuySeat
      , android.widget.TextView tvBuyVip
      , android.widget.TextView tvSeatMessage
      , android.widget.TextView tvVipMessage
      , android.widget.TextView tvVipTitle
      , android.view.View emptyView
      , android.view.View viewTitleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latyouVipTop = latyouVipTop;
    this.layoutSeatEmpty = layoutSeatEmpty;
    this.rvSeat = rvSeat;
    this.rvVipUser = rvVipUser;
    this.rlSeat = rlSeat;
    this.tvBuySeat = tvBuySeat;
    this.tvBuyVip = tvBuyVip;
    this.tvSeatMessage = tvSeatMessage;
    this.tvVipMessage = tvVipMessage;
    this.tvVipTitle = tvVipTitle;
    this.emptyView = emptyView;
    this.viewTitleLeft = viewTitleLeft;
  }
}
