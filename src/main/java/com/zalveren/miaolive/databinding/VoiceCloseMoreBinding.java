/*
 * Binding base for a layout whose only bindable state is one click listener; apart from the root
 * it keeps no view references.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VoiceCloseMoreBinding extends ViewDataBinding {
  @Bindable
  protected android.view.View.OnClickListener onClickListener;

  protected VoiceCloseMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so how the listener reaches any view is left to the subclass; getOnClickListener
   * returns the stored field, which is null until set.
   */
  public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

  @Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return onClickListener;
  }
}
