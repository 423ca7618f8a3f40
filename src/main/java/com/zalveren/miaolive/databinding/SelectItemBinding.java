/*
 * Keeps typed references to a selectable list row's avatar, name, icon and family label. The
 * protected constructor only stores the views a subclass passes in, matching them by parameter
 * name rather than by position.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.CircleImageView;

public abstract class SelectItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView familyText;

  protected SelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, CircleImageView avatarView, TextView familyText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.familyText = familyText;
    this.nameText = nameText;
  }
}
