/*
 * Declares the views of a load-more list screen, which are a container, a LoadMoreRecyclerView and
 * a title, plus a bindable loading flag. Each subclass must supply the setter for that flag.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadMoreBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final com.zalveren.miaolive.ui.view.LoadMoreRecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * As a primitive it is false until setLoading stores a value.
   */
  @Bindable
  protected boolean loading;

  protected LoadMoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout container
      , com.zalveren.miaolive.ui.view.LoadMoreRecyclerView recyclerView
      , android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * getLoading returns only what an implementation writes into the loading field.
   */
  public abstract void setLoading(@Nullable boolean loading);

  @Nullable
  public boolean getLoading() {
    return loading;
  }
}
