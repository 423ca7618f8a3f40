/*
 * Exposes the banner pager of a banner layout as one public final field, set once from the
 * constructor argument a concrete binding passes in.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final com.zhpan.bannerview.BannerViewPager bannerView;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zhpan.bannerview.BannerViewPager bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }
}
