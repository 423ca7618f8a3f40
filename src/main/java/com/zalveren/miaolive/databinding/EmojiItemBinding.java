/*
 * Abstract binding base for a layout with a PhotoView and a TextView. A concrete subclass finds
 * both views and passes them to the constructor, which keeps them in public final fields that
 * callers use directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EmojiItemBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView emojiImage;

  @NonNull
  public final android.widget.TextView nameText;

  protected EmojiItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.PhotoView emojiImage
      , android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiImage = emojiImage;
    this.nameText = nameText;
  }
}
