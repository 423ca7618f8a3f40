package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a packaged gift item, including a selection mark and a tag view. Each is supplied once
 * by the subclass.
 */
public abstract class GiftPackageItemBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView iconView;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.view.View selectedMark;

  @NonNull
  public final android.widget.TextView stockText;

  @NonNull
  public final android.view.View tagView;

  protected GiftPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.PhotoView iconView
      , android.widget.TextView nameText
      , android.view.View selectedMark
      , android.widget.TextView stockText
      , android.view.View tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.selectedMark = selectedMark;
    this.stockText = stockText;
    this.tagView = tagView;
  }
}
