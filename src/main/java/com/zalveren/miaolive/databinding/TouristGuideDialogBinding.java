/*
 * Abstract binding with no view fields that carries only a bindable click listener. A subclass
 * implements setClickListener, and getClickListener returns the protected field, which is null
 * until assigned.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TouristGuideDialogBinding extends ViewDataBinding {
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected TouristGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
