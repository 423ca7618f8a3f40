/*
 * Gives typed access to four views of an online-anchor layout: two text views, a PhotoView and an
 * OnlineAnchorLayout. The constructor stores each view once, and the fields are never reassigned.
 * No bindable variable is declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OnlineAnchorBinding3 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView coverPhoto;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineLayout;

  /**
   * Argument order decides which bindings slot fills which field; OnlineAnchorBindingImpl3 passes
   * slots 1 to 4 in exactly this order.
   */
  protected OnlineAnchorBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView countText
      , com.zalveren.miaolive.ui.view.PhotoView coverPhoto
      , android.widget.TextView nameText
      , com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.coverPhoto = coverPhoto;
    this.nameText = nameText;
    this.onlineLayout = onlineLayout;
  }
}
