/*
 * Abstract holder for a layout that pairs a round image with a name label. A subclass finds
 * headImage and tvName in the inflated tree and passes them in. The constructor only stores them
 * once base setup is done.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HeadNameBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView headImage;

  @NonNull
  public final android.widget.TextView tvName;

  protected HeadNameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.CircleImageView headImage
      , android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.tvName = tvName;
  }
}
