/*
 * Exposes two TextViews, nameText and numText, which the protected constructor stores after
 * passing the binding component, root and observed-field count to ViewDataBinding. The subclass
 * must pass nameText first, since swapping them still compiles.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RoamItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView numText;

  protected RoamItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView nameText
      , android.widget.TextView numText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.numText = numText;
  }
}
