/*
 * Holds seventeen views of one card layout as public final fields: eight text views, two linear
 * layouts, one ImageView, one CircleImageView and five PhotoViews. The abstract class only stores
 * the references given to its constructor. AnchorCardBindingImpl3 finds the views in the inflated
 * layout and passes them in binding-slot order, so callers use these fields instead of
 * findViewById.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorCardBinding3 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView anchorNameView;

  /**
   * One of two LinearLayouts; AnchorCardBindingImpl3 fills it from slot 2, and infoLayout from
   * slot 12.
   */
  @NonNull
  public final android.widget.LinearLayout areaLayout;

  @NonNull
  public final android.widget.TextView areaView;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView avatarPhoto;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView bannerPhoto;

  @NonNull
  public final android.widget.TextView countText;

  /**
   * coverPhoto and coverView are both PhotoViews. They are told apart only by their binding slots,
   * 7 and 8 in AnchorCardBindingImpl3.
   */
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView coverPhoto;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView coverView;

  @NonNull
  public final android.widget.TextView familyNameView;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView gameIconView;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView tagIconView;

  @NonNull
  public final android.widget.TextView tagText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView totalNumView;

  /**
   * The parameter order must match the order in which AnchorCardBindingImpl3 passes its casts.
   * Neighbours of the same type, such as coverPhoto and coverView, would be swapped without any
   * cast error if the order changed.
   */
  protected AnchorCardBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView anchorNameView
      , android.widget.LinearLayout areaLayout
      , android.widget.TextView areaView
      , com.zalveren.miaolive.ui.view.CircleImageView avatarPhoto
      , com.zalveren.miaolive.ui.view.PhotoView bannerPhoto
      , android.widget.TextView countText
      , com.zalveren.miaolive.ui.view.PhotoView coverPhoto
      , com.zalveren.miaolive.ui.view.PhotoView coverView
      , android.widget.TextView familyNameView
      , com.zalveren.miaolive.ui.view.PhotoView gameIconView
      , android.widget.ImageView iconImage
      , android.widget.LinearLayout infoLayout
      , com.zalveren.miaolive.ui.view.PhotoView tagIconView
      , android.widget.TextView tagText
      , android.widget.TextView timeText
      , android.widget.TextView titleText
      , android.widget.TextView totalNumView) {
    // _localFieldCount is the number of observable fields the binding listens to;
    // AnchorCardBindingImpl3 passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorNameView = anchorNameView;
    this.areaLayout = areaLayout;
    this.areaView = areaView;
    this.avatarPhoto = avatarPhoto;
    this.bannerPhoto = bannerPhoto;
    this.countText = countText;
    this.coverPhoto = coverPhoto;
    this.coverView = coverView;
    this.familyNameView = familyNameView;
    this.gameIconView = gameIconView;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.tagIconView = tagIconView;
    this.tagText = tagText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.totalNumView = totalNumView;
  }
}
