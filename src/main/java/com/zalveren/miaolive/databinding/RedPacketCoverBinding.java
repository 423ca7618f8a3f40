/*
 * Holds final references to fourteen views of a layout: five image views, a LinearLayout, a
 * circular avatar, a RecyclerView, five text views and a plain View. The protected constructor
 * receives them in a fixed order from a subclass. It forwards the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view. No variables or binding logic
 * are declared, so code using this binding reads and configures the views through the public
 * fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RedPacketCoverBinding extends ViewDataBinding {
  /**
   * Declared as an ImageView, so only ImageView methods are available through this field.
   */
  @NonNull
  public final android.widget.ImageView clCover;

  @NonNull
  public final android.widget.LinearLayout clResult;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivOpen;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvRedCheck;

  @NonNull
  public final android.widget.TextView tvRedTip;

  @NonNull
  public final android.widget.TextView tvRedTipBottom;

  @NonNull
  public final android.widget.TextView tvRedTipPeople;

  @NonNull
  public final android.widget.TextView tvRedTitle;

  @NonNull
  public final android.widget.TextView tvResultTip;

  @NonNull
  public final android.widget.ImageView viewBgCover;

  @NonNull
  public final android.view.View viewBgResult;

  /**
   * Order matters: the subclass must pass the views in exactly this sequence. Several parameters
   * share a type, so a swap compiles but binds the wrong widget.
   */
  protected RedPacketCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView clCover
      , android.widget.LinearLayout clResult
      , com.zalveren.miaolive.ui.view.CircleImageView ivAvatar
      , android.widget.ImageView ivBack
      , android.widget.ImageView ivClose
      , android.widget.ImageView ivOpen
      , androidx.recyclerview.widget.RecyclerView rcvRedCheck
      , android.widget.TextView tvRedTip
      , android.widget.TextView tvRedTipBottom
      , android.widget.TextView tvRedTipPeople
      , android.widget.TextView tvRedTitle
      , android.widget.TextView tvResultTip
      , android.widget.ImageView viewBgCover
      , android.view.View viewBgResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCover = clCover;
    this.clResult = clResult;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
    this.rcvRedCheck = rcvRedCheck;
    this.tvRedTip = tvRedTip;
    this.tvRedTipBottom = tvRedTipBottom;
    this.tvRedTipPeople = tvRedTipPeople;
    this.tvRedTitle = tvRedTitle;
    this.tvResultTip = tvResultTip;
    this.viewBgCover = viewBgCover;
    this.viewBgResult = viewBgResult;
  }
}
