/*
 * Abstract holder for a layout with one BigGiftTitleLayout that is exposed under two field names.
 * A subclass passes the view once, and after base setup the constructor assigns it to both fields,
 * so code using either name works on the same instance.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.BigGiftTitleLayout bigGiftView;

  /** Same view as {@link #bigGiftView}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.BigGiftTitleLayout sdAnimLayout;

  protected IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.BigGiftTitleLayout bigGiftView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigGiftView = bigGiftView;
    this.sdAnimLayout = bigGiftView;
  }
}
