package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a gift item: icon, name and price. They are assigned once by the subclass and never
 * replaced.
 */
public abstract class GiftItemBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView iconView;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView priceText;

  protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.PhotoView iconView
      , android.widget.TextView nameText
      , android.widget.TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.priceText = priceText;
  }
}
