/*
 * Holds the two views of a blind-box draw gift item, a PhotoView ivIcon and a TextView ivNum, as
 * final public fields; a subclass finds both views and passes them in together with the binding
 * component, root and observed-field count.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBlindBoxDrawGiftBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivIcon;

  @NonNull
  public final android.widget.TextView ivNum;

  protected ItemBlindBoxDrawGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.PhotoView ivIcon
      , android.widget.TextView ivNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivNum = ivNum;
  }
}
