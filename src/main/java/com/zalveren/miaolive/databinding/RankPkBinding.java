/*
 * Holds final references to the views of a layout with two matching sides, one prefixed my and the
 * other other. Each side has a grade level view, a circular head image, an image view and five
 * text views. A subclass locates the views and passes them to the protected constructor, which
 * forwards the binding component, root and observed-field count to ViewDataBinding and then stores
 * each view once. Callers read the public fields directly, and the class declares no variables or
 * binding logic of its own.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RankPkBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.GradeLevelView myGradeLevel;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView myHeadImage;

  @NonNull
  public final android.widget.TextView myMbText;

  @NonNull
  public final android.widget.TextView myNameText;

  @NonNull
  public final android.widget.TextView myNoText;

  @NonNull
  public final android.widget.TextView myPkRankText1;

  @NonNull
  public final android.widget.TextView myPkRankText2;

  @NonNull
  public final android.widget.ImageView myRankImage;

  @NonNull
  public final com.zalveren.miaolive.ui.view.GradeLevelView otherGradeLevel;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView otherHeadImage;

  @NonNull
  public final android.widget.TextView otherMbText;

  @NonNull
  public final android.widget.TextView otherNameText;

  @NonNull
  public final android.widget.TextView otherNoText;

  @NonNull
  public final android.widget.TextView otherPkRankText1;

  @NonNull
  public final android.widget.TextView otherPkRankText2;

  @NonNull
  public final android.widget.ImageView otherRankImage;

  /**
   * Parameter order is the contract with the subclass: the my views come first, then the other
   * views in the same order. A subclass that passes two TextViews in swapped positions still
   * compiles, but wires a field to the wrong widget.
   */
  protected RankPkBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.GradeLevelView myGradeLevel
      , com.zalveren.miaolive.ui.view.CircleImageView myHeadImage
      , android.widget.TextView myMbText
      , android.widget.TextView myNameText
      , android.widget.TextView myNoText
      , android.widget.TextView myPkRankText1
      , android.widget.TextView myPkRankText2
      , android.widget.ImageView myRankImage
      , com.zalveren.miaolive.ui.view.GradeLevelView otherGradeLevel
      , com.zalveren.miaolive.ui.view.CircleImageView otherHeadImage
      , android.widget.TextView otherMbText
      , android.widget.TextView otherNameText
      , android.widget.TextView otherNoText
      , android.widget.TextView otherPkRankText1
      , android.widget.TextView otherPkRankText2
      , android.widget.ImageView otherRankImage) {
    // The super call must run first; it records the root and sizes the binding's table of observed
    // fields from _localFieldCount, which RankPkBindingImpl passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.myGradeLevel = myGradeLevel;
    this.myHeadImage = myHeadImage;
    this.myMbText = myMbText;
    this.myNameText = myNameText;
    this.myNoText = myNoText;
    this.myPkRankText1 = myPkRankText1;
    this.myPkRankText2 = myPkRankText2;
    this.myRankImage = myRankImage;
    this.otherGradeLevel = otherGradeLevel;
    this.otherHeadImage = otherHeadImage;
    this.otherMbText = otherMbText;
    this.otherNameText = otherNameText;
    this.otherNoText = otherNoText;
    this.otherPkRankText1 = otherPkRankText1;
    this.otherPkRankText2 = otherPkRankText2;
    this.otherRankImage = otherRankImage;
  }
}
