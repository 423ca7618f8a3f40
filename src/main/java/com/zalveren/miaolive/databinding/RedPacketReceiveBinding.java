/*
 * Holds final references to ten views: two LinearLayouts, two ImageViews, a PhotoView, a
 * RecyclerView and four text views. A subclass supplies them in constructor order. The constructor
 * hands the binding component, root and observed-field count to ViewDataBinding before storing
 * each view, and no variables or update logic are declared here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RedPacketReceiveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clRedContentGrab;

  @NonNull
  public final android.widget.LinearLayout clRedEmpty;

  @NonNull
  public final android.widget.ImageView ivRedBack;

  /**
   * Declared as a PhotoView, unlike ivRedBack and ivRedClose, which are plain ImageViews.
   */
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivRedBell;

  @NonNull
  public final android.widget.ImageView ivRedClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvRedCheck;

  @NonNull
  public final android.widget.TextView tvRedCheck;

  @NonNull
  public final android.widget.TextView tvRedSendGift;

  @NonNull
  public final android.widget.TextView tvRedTipMoney;

  @NonNull
  public final android.widget.TextView tvRedTitle;

  /**
   * The two LinearLayouts come first and the four TextViews last. A subclass that reorders
   * same-typed arguments compiles but stores the wrong view.
   */
  protected RedPacketReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout clRedContentGrab
      , android.widget.LinearLayout clRedEmpty
      , android.widget.ImageView ivRedBack
      , com.zalveren.miaolive.ui.view.PhotoView ivRedBell
      , android.widget.ImageView ivRedClose
      , androidx.recyclerview.widget.RecyclerView rcvRedCheck
      , android.widget.TextView tvRedCheck
      , android.widget.TextView tvRedSendGift
      , android.widget.TextView tvRedTipMoney
      , android.widget.TextView tvRedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRedContentGrab = clRedContentGrab;
    this.clRedEmpty = clRedEmpty;
    this.ivRedBack = ivRedBack;
    this.ivRedBell = ivRedBell;
    this.ivRedClose = ivRedClose;
    this.rcvRedCheck = rcvRedCheck;
    this.tvRedCheck = tvRedCheck;
    this.tvRedSendGift = tvRedSendGift;
    this.tvRedTipMoney = tvRedTipMoney;
    this.tvRedTitle = tvRedTitle;
  }
}
