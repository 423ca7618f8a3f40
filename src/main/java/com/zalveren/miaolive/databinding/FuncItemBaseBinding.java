/*
 * Abstract binding base for an item layout with an ImageView, a TextView and a PhotoView. The
 * concrete subclass finds the three views and passes them to the constructor in that order, which
 * keeps them in public final fields for direct use.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FuncItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dotIcon;

  @NonNull
  public final android.widget.TextView imageLabel;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView photoLabel;

  protected FuncItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView dotIcon
      , android.widget.TextView imageLabel
      , com.zalveren.miaolive.ui.view.PhotoView photoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotIcon = dotIcon;
    this.imageLabel = imageLabel;
    this.photoLabel = photoLabel;
  }
}
