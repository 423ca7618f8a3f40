/*
 * Holds the list and the title view as public final fields, set once in the constructor. There are
 * no bindable variables, so callers configure these views directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleListBindingBase extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView titleView;

  protected TitleListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
