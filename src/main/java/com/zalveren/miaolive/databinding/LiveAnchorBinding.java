/*
 * Declares a live-anchor binding that exposes an AnchorView and an online-count TextView, plus one
 * bindable click listener. The constructor only stores the views it is given. Setting the listener
 * is abstract, so a subclass decides how a new listener reaches the views, and getClickListener
 * returns whatever was last stored.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LiveAnchorBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.AnchorView anchorView;

  @NonNull
  public final android.widget.TextView onlineCountView;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected LiveAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.AnchorView anchorView
      , android.widget.TextView onlineCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.onlineCountView = onlineCountView;
  }

  /**
   * Abstract, so the subclass must store the listener into clickListener for getClickListener to
   * return it.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
