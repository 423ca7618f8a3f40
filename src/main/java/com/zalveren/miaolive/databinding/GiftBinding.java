/*
 * Exposes a gift icon, a progress bar, a number label and their ConstraintLayout root as public
 * final fields. The protected constructor stores them and then sets aliases: container and
 * giftIcon both point at the icon view, and progressText at the number label.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class GiftBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView numberText;
    /** Same view as {@link #iconView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView container;
    /** Same view as {@link #iconView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView giftIcon;
    /** Same view as {@link #numberText}. */
    public final android.widget.TextView progressText;

  protected GiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView iconView, ConstraintLayout rootLayout, ProgressBar progressBar,
      TextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.numberText = numberText;
        // Two aliases share the icon argument, so iconView, container and giftIcon are one object.
        this.container = iconView;
        this.giftIcon = iconView;
        this.progressText = numberText;
  }
}
