/*
 * Holds the views of a lottery screen: a search field, a send button and a RecyclerView of times.
 * A subclass constructor supplies all three and they are kept as final fields. No bindable
 * variables are declared here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LotteryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText searchEdit;

  @NonNull
  public final android.widget.Button sendButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView timeList;

  protected LotteryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText searchEdit
      , android.widget.Button sendButton
      , androidx.recyclerview.widget.RecyclerView timeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.sendButton = sendButton;
    this.timeList = timeList;
  }
}
