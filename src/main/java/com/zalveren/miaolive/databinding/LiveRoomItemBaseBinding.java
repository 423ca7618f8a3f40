/*
 * Declares a live-room item binding that exposes a plain View for the rank, a CircleImageView for
 * the user's head and the ConstraintLayout root. It also holds one bindable LiveRoom value. The
 * constructor stores the views it is given, and setRoom is abstract, so a subclass decides how a
 * room is kept and when views are rebound. getRoom returns the last stored room, or null before
 * any is set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LiveRoomItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View itemRank;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView userHead;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @Bindable
  protected com.zalveren.miaolive.model.LiveRoom room;

  /**
   * The views are found and cast by the caller. _localFieldCount is passed straight through to
   * ViewDataBinding.
   */
  protected LiveRoomItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View itemRank
      , com.zalveren.miaolive.ui.view.CircleImageView userHead
      , androidx.constraintlayout.widget.ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRank = itemRank;
    this.userHead = userHead;
    this.root = root;
  }

  /**
   * Abstract, so only a subclass can write the room field that getRoom reads.
   */
  public abstract void setRoom(@Nullable com.zalveren.miaolive.model.LiveRoom room);

  @Nullable
  public com.zalveren.miaolive.model.LiveRoom getRoom() {
    return room;
  }
}
