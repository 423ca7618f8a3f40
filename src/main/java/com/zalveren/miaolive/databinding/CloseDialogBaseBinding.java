/*
 * Exposes a text button, a close image and a text view of a close dialog as final fields, which a
 * concrete binding fills from its mapped array.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CloseDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bt;

  @NonNull
  public final android.widget.ImageView closeImage;

  @NonNull
  public final android.widget.TextView text;

  protected CloseDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView bt
      , android.widget.ImageView closeImage
      , android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt = bt;
    this.closeImage = closeImage;
    this.text = text;
  }
}
