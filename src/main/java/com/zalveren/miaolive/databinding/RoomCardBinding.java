/*
 * Holds final references to six views of a layout: two PhotoViews and four TextViews. A subclass
 * passes them to the protected constructor, which forwards the binding component, root and
 * observed-field count to ViewDataBinding and then stores each view; nothing else is declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RoomCardBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView coverPhoto;

  @NonNull
  public final android.widget.TextView onlineCountView;

  @NonNull
  public final android.widget.TextView roomNameView;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView roomPicView;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Argument order is cover photo, online count, room name, room picture, subtitle, then title.
   * RoomCardBindingImpl fills these from slots 1 to 6 in that order.
   */
  protected RoomCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.PhotoView coverPhoto
      , android.widget.TextView onlineCountView
      , android.widget.TextView roomNameView
      , com.zalveren.miaolive.ui.view.PhotoView roomPicView
      , android.widget.TextView subtitleText
      , android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverPhoto = coverPhoto;
    this.onlineCountView = onlineCountView;
    this.roomNameView = roomNameView;
    this.roomPicView = roomPicView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
