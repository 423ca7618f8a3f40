/*
 * Holds the four views of the action-list layout and the bindable click listener. It leaves
 * setClickListener to the subclass, which marks the listener dirty and rebinds.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionListBindingBase extends ViewDataBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView messageView;

  /**
   * Written by the subclass's setClickListener and read in its executeBindings; it stays null
   * until set.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected ActionListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView, TextView titleView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
