/*
 * Holds final references to nine views, plus a bindable click listener property, and serves as the
 * base of RoomCardBinding2. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding, stores each view, and points ivRoomPic at the same
 * CircleImageView passed as avatarView. setListener stores the listener and notifies observers of
 * BR.listener. getListener returns whatever was last set, or null before any call.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;

public abstract class RoomCardDfBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView avatarView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvManager;

  @NonNull
  public final android.widget.TextView tvRoomContent;

  @NonNull
  public final android.widget.TextView tvRoomContent2;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvRoomId;

  @NonNull
  public final android.widget.TextView tvRoomName;

  /** Same view as {@link #avatarView}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivRoomPic;

  @Bindable
  protected android.view.View.OnClickListener listener;

  protected RoomCardDfBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivClose
      , com.zalveren.miaolive.ui.view.CircleImageView avatarView
      , androidx.recyclerview.widget.RecyclerView rvList
      , android.widget.TextView tvManager
      , android.widget.TextView tvRoomContent
      , android.widget.TextView tvRoomContent2
      , android.widget.TextView tvFollow
      , android.widget.TextView tvRoomId
      , android.widget.TextView tvRoomName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.avatarView = avatarView;
    this.rvList = rvList;
    this.tvManager = tvManager;
    this.tvRoomContent = tvRoomContent;
    this.tvRoomContent2 = tvRoomContent2;
    this.tvFollow = tvFollow;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.ivRoomPic = avatarView;
  }

  public void setListener(@Nullable android.view.View.OnClickListener listener) {
    this.listener = listener;
    // Runs after the assignment, so anything that calls getListener during the notification sees
    // the new value.
    notifyPropertyChanged(BR.listener);
  }

  @Nullable
  public android.view.View.OnClickListener getListener() {
    return listener;
  }
}
