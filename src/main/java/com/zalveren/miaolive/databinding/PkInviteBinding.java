/*
 * Gives typed access to a PK-invite layout's CircleImageView head and nickname text, plus one
 * bindable click listener. The subclass stores the listener and applies it to views of its own.
 * getClickListener returns the last stored listener, or null before any is set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PkInviteBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView sdHead;

  @NonNull
  public final android.widget.TextView tvNickname;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected PkInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.CircleImageView sdHead
      , android.widget.TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdHead = sdHead;
    this.tvNickname = tvNickname;
  }

  /**
   * Implementations must record the listener and schedule a rebind so that it reaches the views.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
