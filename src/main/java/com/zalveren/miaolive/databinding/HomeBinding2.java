/*
 * Abstract holder for a home screen with a content frame and five entries, each made of a
 * RelativeLayout container, a PhotoView icon and a label, with an extra ImageView on three of
 * them. The constructor stores all twenty-one views after base setup. Subclasses implement
 * setClickListener for the one bindable value. Callers reach the views through the public fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBinding2 extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final android.widget.FrameLayout homeContent;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivFind;

  @NonNull
  public final android.widget.ImageView ivFindDot;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivFollow;

  @NonNull
  public final android.widget.ImageView ivFollowDot;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivHome;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivMe;

  @NonNull
  public final android.widget.ImageView ivMeDot;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivVoice;

  @NonNull
  public final android.widget.RelativeLayout layoutFind;

  @NonNull
  public final android.widget.RelativeLayout layoutFollow;

  @NonNull
  public final android.widget.RelativeLayout layoutHome;

  @NonNull
  public final android.widget.RelativeLayout layoutMe;

  @NonNull
  public final android.widget.RelativeLayout layoutVoice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView tvFind;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvHome;

  @NonNull
  public final android.widget.TextView tvMe;

  @NonNull
  public final android.widget.TextView tvVoice;

  /**
   * Holds the listener last passed to setClickListener. It is null until then and is read back
   * through getClickListener.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * A subclass must pass the arguments in exactly this order. Many parameters share a type, so a
   * swapped pair would still compile but would put the wrong view in a field.
   */
  protected HomeBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.Guideline guideline
      , android.widget.FrameLayout homeContent
      , com.zalveren.miaolive.ui.view.PhotoView ivFind
      , android.widget.ImageView ivFindDot
      , com.zalveren.miaolive.ui.view.PhotoView ivFollow
      , android.widget.ImageView ivFollowDot
      , com.zalveren.miaolive.ui.view.PhotoView ivHome
      , com.zalveren.miaolive.ui.view.PhotoView ivMe
      , android.widget.ImageView ivMeDot
      , com.zalveren.miaolive.ui.view.PhotoView ivVoice
      , android.widget.RelativeLayout layoutFind
      , android.widget.RelativeLayout layoutFollow
      , android.widget.RelativeLayout layoutHome
      , android.widget.RelativeLayout layoutMe
      , android.widget.RelativeLayout layoutVoice
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , android.widget.TextView tvFind
      , android.widget.TextView tvFollow
      , android.widget.TextView tvHome
      , android.widget.TextView tvMe
      , android.widget.TextView tvVoice) {
    // Base setup runs first. The view fields are then plain assignments with no checks, so the
    // @NonNull fields depend on the caller passing non-null views.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.homeContent = homeContent;
    this.ivFind = ivFind;
    this.ivFindDot = ivFindDot;
    this.ivFollow = ivFollow;
    this.ivFollowDot = ivFollowDot;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivMeDot = ivMeDot;
    this.ivVoice = ivVoice;
    this.layoutFind = layoutFind;
    this.layoutFollow = layoutFollow;
    this.layoutHome = layoutHome;
    this.layoutMe = layoutMe;
    this.layoutVoice = layoutVoice;
    this.rootLayout = rootLayout;
    this.tvFind = tvFind;
    this.tvFollow = tvFollow;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvVoice = tvVoice;
  }

  /**
   * The base class only declares this setter and the getter; a subclass decides how the listener
   * reaches the views.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * Returns the stored field as it is, which may be null.
   */
  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
