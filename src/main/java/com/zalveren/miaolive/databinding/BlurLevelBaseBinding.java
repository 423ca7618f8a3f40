/*
 * Exposes the seven blur-level controls and the root ConstraintLayout of a blur level layout. The
 * class declares no bindable variables, so callers attach behaviour to the fields directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BlurLevelBaseBinding extends ViewDataBinding {
  /**
   * Level 0 is an ImageView while levels 1 to 6 are Buttons, so code that loops over all seven
   * must treat them as plain Views.
   */
  @NonNull
  public final android.widget.ImageView blurLevel0;

  @NonNull
  public final android.widget.Button blurLevel1;

  @NonNull
  public final android.widget.Button blurLevel2;

  @NonNull
  public final android.widget.Button blurLevel3;

  @NonNull
  public final android.widget.Button blurLevel4;

  @NonNull
  public final android.widget.Button blurLevel5;

  @NonNull
  public final android.widget.Button blurLevel6;

  /**
   * Kept as its own field next to getRoot(); the concrete binding decides which view is passed in
   * here.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  protected BlurLevelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView blurLevel0
      , android.widget.Button blurLevel1
      , android.widget.Button blurLevel2
      , android.widget.Button blurLevel3
      , android.widget.Button blurLevel4
      , android.widget.Button blurLevel5
      , android.widget.Button blurLevel6
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurLevel0 = blurLevel0;
    this.blurLevel1 = blurLevel1;
    this.blurLevel2 = blurLevel2;
    this.blurLevel3 = blurLevel3;
    this.blurLevel4 = blurLevel4;
    this.blurLevel5 = blurLevel5;
    this.blurLevel6 = blurLevel6;
    this.rootLayout = rootLayout;
  }
}
