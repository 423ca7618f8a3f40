/*
 * Gives typed access to one RecyclerView and one bindable click listener. The subclass stores the
 * listener and applies it to a view of its own on rebind. getClickListener returns the stored
 * listener, or null.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PunishBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pkRecyclerView;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected PunishBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView pkRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pkRecyclerView = pkRecyclerView;
  }

  /**
   * Implementations record the listener and request a rebind; null is accepted.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
