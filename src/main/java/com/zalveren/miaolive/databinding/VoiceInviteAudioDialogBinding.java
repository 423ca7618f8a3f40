/*
 * Holds the avatar and content views of an audio invite dialog and a bindable click listener for
 * data binding. The constructor stores the views once. setClickListener is left to a subclass, and
 * getClickListener returns the stored field, which is null until that subclass stores one.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VoiceInviteAudioDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivAvatar;

  @NonNull
  public final android.widget.TextView ivContent;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected VoiceInviteAudioDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.CircleImageView ivAvatar
      , android.widget.TextView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
