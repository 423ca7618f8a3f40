/*
 * Holds direct references to a linear-layout container and a recycler view inside a bound layout;
 * the constructor stores both once, after the root and binding component are passed up to
 * ViewDataBinding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView recyclerView;

  protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }
}
