/*
 * Gives typed access to a PK panel's views: a follow button, left and right images, a no-data
 * layout, a RecyclerView, a wait tip and a top layout. It also holds one bindable click listener,
 * which the subclass stores and applies to one of its own views on each rebind. getClickListener
 * returns the last value stored, or null. The view fields are assigned once in the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PkPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnFollow;

  @NonNull
  public final android.widget.ImageView ivLeft;

  @NonNull
  public final android.widget.ImageView ivRight;

  @NonNull
  public final android.widget.LinearLayout noDataLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pkRecyclerView;

  @NonNull
  public final android.widget.TextView randomPkWaitTip;

  @NonNull
  public final android.widget.LinearLayout topLayout;

  /**
   * The subclass's setClickListener writes this field and notifies observers of the change.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * Parameter order fixes which bindings slot, 1 through 7, fills each field.
   */
  protected PkPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnFollow
      , android.widget.ImageView ivLeft
      , android.widget.ImageView ivRight
      , android.widget.LinearLayout noDataLayout
      , androidx.recyclerview.widget.RecyclerView pkRecyclerView
      , android.widget.TextView randomPkWaitTip
      , android.widget.LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.noDataLayout = noDataLayout;
    this.pkRecyclerView = pkRecyclerView;
    this.randomPkWaitTip = randomPkWaitTip;
    this.topLayout = topLayout;
  }

  /**
   * Implementations record the listener, mark it changed and request a rebind; null is allowed.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
