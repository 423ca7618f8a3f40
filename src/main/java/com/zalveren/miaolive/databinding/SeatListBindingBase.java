/*
 * Holds the root ConstraintLayout and the TouchRecyclerView as public final fields, plus the
 * bindable click listener that the subclass's onItemClick invokes.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.TouchRecyclerView;

public abstract class SeatListBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TouchRecyclerView seatList;

  /**
   * Null until setClickListener runs, and clicks are ignored while it is null.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected SeatListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TouchRecyclerView seatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.seatList = seatList;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
