/*
 * Abstract binding base that exposes four views of a dialog layout as public final fields: a close
 * button, two text views and a list. A subclass passes the views to the constructor, which hands
 * the root and field count to ViewDataBinding and stores each view under the field of the same
 * name.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UpperWheatDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btClose;

  @NonNull
  public final android.widget.TextView btReTime;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvTime;

  protected UpperWheatDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btClose
      , android.widget.TextView btReTime
      , androidx.recyclerview.widget.RecyclerView rvList
      , android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btReTime = btReTime;
    this.rvList = rvList;
    this.tvTime = tvTime;
  }
}
