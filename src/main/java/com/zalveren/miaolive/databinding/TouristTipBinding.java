/*
 * Abstract view-holder exposing one TextView, tvTip, plus a bindable click listener. The subclass
 * supplies the view through the constructor and implements setClickListener. getClickListener
 * returns the stored field, which is null if none has been set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TouristTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTip;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected TouristTipBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
