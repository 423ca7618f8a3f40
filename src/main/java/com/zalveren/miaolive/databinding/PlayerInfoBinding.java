/*
 * Holds typed references to a player-info layout's CircleImageView head and anchor-name text, each
 * assigned once by the subclass constructor. No bindable variable is declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivPlayerHead;

  @NonNull
  public final android.widget.TextView tvAnchorName;

  /**
   * ivPlayerHead comes from bindings slot 1 and tvAnchorName from slot 2.
   */
  protected PlayerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.CircleImageView ivPlayerHead
      , android.widget.TextView tvAnchorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayerHead = ivPlayerHead;
    this.tvAnchorName = tvAnchorName;
  }
}
