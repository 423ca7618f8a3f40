/*
 * Abstract base for a name row layout that declares no views or variables. The constructor only
 * forwards the binding component, root and local field count to ViewDataBinding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NameItemBinding extends ViewDataBinding {
  protected NameItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
