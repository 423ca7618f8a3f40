/*
 * Holds the room picture, anchor and position views of an enter-room invite dialog, together with
 * a bindable click listener. The constructor fixes the three views, and the setter is abstract for
 * a subclass to implement. The getter returns the field as stored, which is null before any
 * listener is set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VoiceInviteEnterDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivRoomPic;

  @NonNull
  public final android.widget.TextView tvAnchor;

  @NonNull
  public final android.widget.TextView tvPos;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected VoiceInviteEnterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.PhotoView ivRoomPic
      , android.widget.TextView tvAnchor
      , android.widget.TextView tvPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRoomPic = ivRoomPic;
    this.tvAnchor = tvAnchor;
    this.tvPos = tvPos;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
