/*
 * Abstract view-holder exposing a single ImageView, stickerImage, which a subclass resolves and
 * passes to the protected constructor to be stored in a public final field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StickerBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView stickerImage;

  protected StickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView stickerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerImage = stickerImage;
  }
}
