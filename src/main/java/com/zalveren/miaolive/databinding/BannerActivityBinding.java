/*
 * Exposes the banner pager of a banner activity layout as a public final field, which the concrete
 * binding hands in through the constructor; the class has no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BannerActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner adBannerViewPage2;

  protected BannerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner adBannerViewPage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerViewPage2 = adBannerViewPage2;
  }
}
