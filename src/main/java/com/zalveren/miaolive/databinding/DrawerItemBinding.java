package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base binding that only stores an avatar image, a nickname text and two marker views
 * handed in by a subclass.
 */
public abstract class DrawerItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View audioTag;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivHead;

  @NonNull
  public final android.view.View liveTag;

  @NonNull
  public final android.widget.TextView tvNickname;

  /**
   * Parameters follow the order a subclass uses when it casts its bindings array positionally.
   */
  protected DrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View audioTag
      , com.zalveren.miaolive.ui.view.CircleImageView ivHead
      , android.view.View liveTag
      , android.widget.TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTag = audioTag;
    this.ivHead = ivHead;
    this.liveTag = liveTag;
    this.tvNickname = tvNickname;
  }
}
