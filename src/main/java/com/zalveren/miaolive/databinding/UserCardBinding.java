/*
 * Abstract binding base for a user card row. It exposes three icons, an SVGA animation view, a
 * grade-level view and the name text as public final fields. The constructor passes the root and
 * field count to ViewDataBinding and stores each view under the parameter of the same name.
 * UserCardBindingImpl fills these from its mapped slots.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UserCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView beautifyIcon;

  @NonNull
  public final android.widget.ImageView guardLevelIcon;

  @NonNull
  public final android.widget.ImageView potentialIcon;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaView;

  /**
   * Typed as plain View, so callers must cast it to reach any subclass methods.
   */
  @NonNull
  public final android.view.View userGradeLevel;

  @NonNull
  public final android.widget.TextView userNameText;

  protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView beautifyIcon
      , android.widget.ImageView guardLevelIcon
      , android.widget.ImageView potentialIcon
      , com.opensource.svgaplayer.SVGAImageView svgaView
      , android.view.View userGradeLevel
      , android.widget.TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautifyIcon = beautifyIcon;
    this.guardLevelIcon = guardLevelIcon;
    this.potentialIcon = potentialIcon;
    this.svgaView = svgaView;
    this.userGradeLevel = userGradeLevel;
    this.userNameText = userNameText;
  }
}
