/*
 * Exposes one TextView, nameText, which the protected constructor stores after the ViewDataBinding
 * super call; a subclass supplies both the view and the observed-field count.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RedDotMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;

  protected RedDotMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }
}
