/*
 * Abstract binding base for a layout of buttons, plain views, ConstraintLayout guidelines, an
 * ImageView and many TextViews, each exposed as a public final field. A generated subclass locates
 * the views and passes them to the constructor in its fixed parameter order. setClickListener is
 * left abstract for that subclass, while getClickListener reads back the protected clickListener
 * field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EndLiveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button firstButton;

  @NonNull
  public final android.widget.Button secondButton;

  @NonNull
  public final android.view.View firstLine;

  /**
   * Guidelines are ConstraintLayout positioning aids that are not drawn; they are exposed like any
   * other view so that code can move them at runtime.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline1;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline2;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final android.widget.ImageView backgroundImage;

  @NonNull
  public final android.view.View secondLine;

  @NonNull
  public final android.widget.TextView tvBaby;

  @NonNull
  public final android.widget.TextView giftCountText;

  @NonNull
  public final android.widget.TextView tvCoin;

  @NonNull
  public final android.widget.TextView crashCountText;

  @NonNull
  public final android.widget.TextView unsignedTip;

  @NonNull
  public final android.widget.TextView liveTimeText;

  @NonNull
  public final android.widget.TextView tvTimeLabel;

  @NonNull
  public final android.widget.TextView tvValidLabel;

  @NonNull
  public final android.widget.TextView validTimeText;

  @NonNull
  public final android.widget.TextView userCountText;

  @NonNull
  public final android.widget.TextView tvViewerLabel;

  @NonNull
  public final android.widget.Button thirdButton;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * Arguments are positional, so a subclass must pass the views in exactly this order. Several
   * share a type (three Buttons, two plain Views and many TextViews), which means a swap would
   * still compile but would wire the wrong view to each field.
   */
  protected EndLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button firstButton
      , android.widget.Button secondButton
      , android.view.View firstLine
      , androidx.constraintlayout.widget.Guideline guideline1
      , androidx.constraintlayout.widget.Guideline guideline2
      , androidx.constraintlayout.widget.Guideline guideline3
      , android.widget.ImageView backgroundImage
      , android.view.View secondLine
      , android.widget.TextView tvBaby
      , android.widget.TextView giftCountText
      , android.widget.TextView tvCoin
      , android.widget.TextView crashCountText
      , android.widget.TextView unsignedTip
      , android.widget.TextView liveTimeText
      , android.widget.TextView tvTimeLabel
      , android.widget.TextView tvValidLabel
      , android.widget.TextView validTimeText
      , android.widget.TextView userCountText
      , android.widget.TextView tvViewerLabel
      , android.widget.Button thirdButton) {
    // The base constructor runs first. Each field is then assigned once and, being final, never
    // changes, so a view reference read from it stays valid for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLine = firstLine;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.backgroundImage = backgroundImage;
    this.secondLine = secondLine;
    this.tvBaby = tvBaby;
    this.giftCountText = giftCountText;
    this.tvCoin = tvCoin;
    this.crashCountText = crashCountText;
    this.unsignedTip = unsignedTip;
    this.liveTimeText = liveTimeText;
    this.tvTimeLabel = tvTimeLabel;
    this.tvValidLabel = tvValidLabel;
    this.validTimeText = validTimeText;
    this.userCountText = userCountText;
    this.tvViewerLabel = tvViewerLabel;
    this.thirdButton = thirdButton;
  }

  /**
   * Implemented by the concrete subclass; this class never writes clickListener itself, so
   * getClickListener reflects only what that implementation stores.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
