/*
 * Holds the twelve views of a voice room seat item for data binding: a ConstraintLayout root, two
 * PhotoViews, two CircleImageViews, an EmojiWebpView, an ImageView, four TextViews and a plain
 * View. No bindable variables are declared, so callers reach and fill these views through the
 * public fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VoiceTalkBinding2 extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivBossSeat;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivCircle;

  @NonNull
  public final com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView emojiView;

  @NonNull
  public final android.widget.ImageView ivMute;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivHead;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView ivTalking;

  @NonNull
  public final android.widget.TextView tvClickSeat;

  @NonNull
  public final android.widget.TextView tvGiftCount;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSeatNum;

  /**
   * Typed as a plain View, so only View members are reachable through this field without a cast.
   */
  @NonNull
  public final android.view.View rankView;

  /**
   * Views arrive in field order after _localFieldCount and are stored as passed. Swapping two
   * arguments of the same type, such as the two PhotoViews or the TextViews, would compile and
   * store the wrong view under each name.
   */
  protected VoiceTalkBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , com.zalveren.miaolive.ui.view.PhotoView ivBossSeat
      , com.zalveren.miaolive.ui.view.CircleImageView ivCircle
      , com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView emojiView
      , android.widget.ImageView ivMute
      , com.zalveren.miaolive.ui.view.CircleImageView ivHead
      , com.zalveren.miaolive.ui.view.PhotoView ivTalking
      , android.widget.TextView tvClickSeat
      , android.widget.TextView tvGiftCount
      , android.widget.TextView tvName
      , android.widget.TextView tvSeatNum
      , android.view.View rankView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivBossSeat = ivBossSeat;
    this.ivCircle = ivCircle;
    this.emojiView = emojiView;
    this.ivMute = ivMute;
    this.ivHead = ivHead;
    this.ivTalking = ivTalking;
    this.tvClickSeat = tvClickSeat;
    this.tvGiftCount = tvGiftCount;
    this.tvName = tvName;
    this.tvSeatNum = tvSeatNum;
    this.rankView = rankView;
  }
}
