/*
 * Abstract holder for a banner row made of a pager, a strip of online anchors and two labels, plus
 * one bindable value, currentPage. A subclass supplies the four views and implements
 * setCurrentPage. getCurrentPage returns whatever was last stored in the protected field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBannerBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.viewpager2banner.HomeItemBanner bannerView;

  @NonNull
  public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout imageListView;

  @NonNull
  public final android.widget.TextView onlineNumView;

  @NonNull
  public final android.widget.TextView tabNameView;

  @Bindable
  protected java.lang.Object currentPage;

  protected HomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.viewpager2banner.HomeItemBanner bannerView
      , com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout imageListView
      , android.widget.TextView onlineNumView
      , android.widget.TextView tabNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.imageListView = imageListView;
    this.onlineNumView = onlineNumView;
    this.tabNameView = tabNameView;
  }

  /**
   * The implementation in this package stores the value, sets its dirty bit, notifies listeners
   * and schedules a rebind; the getter below reads the field directly.
   */
  public abstract void setCurrentPage(@Nullable java.lang.Object currentPage);

  @Nullable
  public java.lang.Object getCurrentPage() {
    return currentPage;
  }
}
