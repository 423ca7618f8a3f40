/*
 * Declares the views of a "me" page row: an event view, a PhotoView icon, title and VIP-day texts,
 * a VIP layout and a VIP level image. Each view is stored unchanged from the subclass constructor.
 * No variables or observables are declared, so the class carries only view references.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MeFragmentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View gameEventView;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView iconView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView vipDayView;

  @NonNull
  public final android.widget.LinearLayout vipLayout;

  @NonNull
  public final android.widget.ImageView vipLevelView;

  protected MeFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View gameEventView
      , com.zalveren.miaolive.ui.view.PhotoView iconView
      , android.widget.TextView titleView
      , android.widget.TextView vipDayView
      , android.widget.LinearLayout vipLayout
      , android.widget.ImageView vipLevelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameEventView = gameEventView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.vipDayView = vipDayView;
    this.vipLayout = vipLayout;
    this.vipLevelView = vipLevelView;
  }
}
