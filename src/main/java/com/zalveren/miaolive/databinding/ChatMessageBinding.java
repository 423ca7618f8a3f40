/*
 * Exposes the avatar, emoji, grade, icon and name views of a chat message layout as public final
 * fields, assigned once through the constructor that a concrete binding calls.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView avatarPhoto;

  /**
   * Typed only as View, as is gradeLevel, so code that needs a specific widget method must cast it
   * first.
   */
  @NonNull
  public final android.view.View emojiWebp;

  @NonNull
  public final android.view.View gradeLevel;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView nameText;

  protected ChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.PhotoView avatarPhoto
      , android.view.View emojiWebp
      , android.view.View gradeLevel
      , android.widget.ImageView iconImage
      , android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarPhoto = avatarPhoto;
    this.emojiWebp = emojiWebp;
    this.gradeLevel = gradeLevel;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }
}
