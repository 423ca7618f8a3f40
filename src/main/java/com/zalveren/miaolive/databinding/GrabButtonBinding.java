/*
 * Abstract holder for a layout with one bound text view; a subclass finds grabText while inflating
 * and passes it in, and the constructor stores it after base setup.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GrabButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView grabText;

  protected GrabButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView grabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grabText = grabText;
  }
}
