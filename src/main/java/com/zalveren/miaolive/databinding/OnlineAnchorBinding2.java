/*
 * Holds typed references to four views of an online-anchor layout so that callers reach them
 * without lookups. The subclass finds the views and hands them to the constructor, which stores
 * each one once in a final field. No bindable variable is declared, so there is nothing to set
 * beyond the views themselves.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OnlineAnchorBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView onlineCountView;

  @NonNull
  public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineUserView;

  @NonNull
  public final android.widget.TextView roomNameView;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView roomPicView;

  /**
   * Takes the views in the order the subclass reads them from its bindings array, slots 1 to 4.
   * _localFieldCount is passed to the base class unchanged.
   */
  protected OnlineAnchorBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView onlineCountView
      , com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineUserView
      , android.widget.TextView roomNameView
      , com.zalveren.miaolive.ui.view.PhotoView roomPicView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineCountView = onlineCountView;
    this.onlineUserView = onlineUserView;
    this.roomNameView = roomNameView;
    this.roomPicView = roomPicView;
  }
}
