/*
 * Abstract binding for an avatar dialog layout. It keeps the seven views a concrete subclass finds
 * and passes to the constructor, plus one bindable click listener that the subclass stores and
 * applies to its clickable views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.CircleImageView;

public abstract class AvatarDialogBinding extends ViewDataBinding {
  public final Button saveButton;

  public final Button cancelButton;

  public final ImageView closeImage;

  public final CircleImageView avatarImage;

  public final TextView nicknameText;

  public final TextView hintText;

  public final TextView noRemindText;

  /**
   * The subclass setter writes this field and marks it dirty, and the views pick it up on the next
   * binding pass.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected AvatarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, Button cancelButton, ImageView closeImage, CircleImageView avatarImage,
      TextView nicknameText, TextView hintText, TextView noRemindText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.closeImage = closeImage;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.hintText = hintText;
    this.noRemindText = noRemindText;
  }

  /**
   * Implementations store the listener and request a rebind rather than touching the views
   * directly.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
