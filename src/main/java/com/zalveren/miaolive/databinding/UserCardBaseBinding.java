package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UserCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View guardDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout weekStarLayout;

  @NonNull
  public final android.widget.FrameLayout actionFrame;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView guardSeatHead;

  @NonNull
  public final android.widget.ImageView areaIcon;

  @NonNull
  public final android.widget.ImageView actionImage;

  @NonNull
  public final android.widget.ImageView guardIcon;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView guardHead;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView actionIcon;

  @NonNull
  public final android.widget.ImageView userLevelBg;

  @NonNull
  public final android.widget.ImageView actionAvatar;

  @NonNull
  public final android.widget.ImageView titleIcon;

  @NonNull
  public final android.widget.ImageView signDivider;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView weekStarGift;

  @NonNull
  public final android.widget.ImageView rareIdxIcon;

  @NonNull
  public final android.view.View infoDivider;

  @NonNull
  public final android.widget.LinearLayout levelLayout;

  @NonNull
  public final android.widget.LinearLayout guardSeatLayout;

  @NonNull
  public final android.widget.LinearLayout cardLayout;

  @NonNull
  public final android.widget.LinearLayout secretLayout;

  @NonNull
  public final android.widget.LinearLayout userInfoLayout;

  @NonNull
  public final android.view.View policeSeal;

  @NonNull
  public final android.widget.RelativeLayout actionLink;

  @NonNull
  public final android.widget.RelativeLayout cardContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout guardLayout;

  @NonNull
  public final android.widget.RelativeLayout infoLayout;

  @NonNull
  public final android.widget.TextView anchorLevelText;

  @NonNull
  public final android.widget.TextView actionText;

  @NonNull
  public final android.widget.TextView familyName;

  @NonNull
  public final android.widget.TextView actionLabel;

  @NonNull
  public final android.widget.TextView idxText;

  @NonNull
  public final android.widget.TextView positionText;

  @NonNull
  public final android.widget.TextView actionTitle;

  @NonNull
  public final android.widget.TextView userLabel;

  @NonNull
  public final android.widget.TextView secretLevelLink;

  @NonNull
  public final android.widget.TextView secretHint;

  @NonNull
  public final android.widget.TextView actionPanel;

  @NonNull
  public final android.widget.TextView followButton;

  @NonNull
  public final android.widget.TextView signText;

  @NonNull
  public final com.zalveren.miaolive.ui.view.TwoLineTextView atButton;

  @NonNull
  public final com.zalveren.miaolive.ui.view.TwoLineTextView fansCount;

  @NonNull
  public final com.zalveren.miaolive.ui.view.RoundProgressBar weekStarTag;

  /** Same view as {@link #actionImage}. */
  @NonNull
  public final android.widget.ImageView anchorLevelBg;

  /** Same view as {@link #atButton}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.TwoLineTextView consumeCount;

  /** Same view as {@link #guardDivider}. */
  @NonNull
  public final android.view.View headDivider;

  /** Same view as {@link #actionIcon}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView headImage;

  /** Same view as {@link #weekStarLayout}. */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout privateChatButton;

  /** Same view as {@link #actionFrame}. */
  @NonNull
  public final android.widget.FrameLayout sendGiftButton;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected UserCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View guardDivider
      , androidx.constraintlayout.widget.ConstraintLayout weekStarLayout
      , android.widget.FrameLayout actionFrame
      , com.zalveren.miaolive.ui.view.CircleImageView guardSeatHead
      , android.widget.ImageView areaIcon
      , android.widget.ImageView actionImage
      , android.widget.ImageView guardIcon
      , com.zalveren.miaolive.ui.view.CircleImageView guardHead
      , com.zalveren.miaolive.ui.view.CircleImageView actionIcon
      , android.widget.ImageView userLevelBg
      , android.widget.ImageView actionAvatar
      , android.widget.ImageView titleIcon
      , android.widget.ImageView signDivider
      , com.zalveren.miaolive.ui.view.PhotoView weekStarGift
      , android.widget.ImageView rareIdxIcon
      , android.view.View infoDivider
      , android.widget.LinearLayout levelLayout
      , android.widget.LinearLayout guardSeatLayout
      , android.widget.LinearLayout cardLayout
      , android.widget.LinearLayout secretLayout
      , android.widget.LinearLayout userInfoLayout
      , android.view.View policeSeal
      , android.widget.RelativeLayout actionLink
      , android.widget.RelativeLayout cardContainer
      , androidx.constraintlayout.widget.ConstraintLayout guardLayout
      , android.widget.RelativeLayout infoLayout
      , android.widget.TextView anchorLevelText
      , android.widget.TextView actionText
      , android.widget.TextView familyName
      , android.widget.TextView actionLabel
      , android.widget.TextView idxText
      , android.widget.TextView positionText
      , android.widget.TextView actionTitle
      , android.widget.TextView userLabel
      , android.widget.TextView secretLevelLink
      , android.widget.TextView secretHint
      , android.widget.TextView actionPanel
      , android.widget.TextView followButton
      , android.widget.TextView signText
      , com.zalveren.miaolive.ui.view.TwoLineTextView atButton
      , com.zalveren.miaolive.ui.view.TwoLineTextView fansCount
      , com.zalveren.miaolive.ui.view.RoundProgressBar weekStarTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guardDivider = guardDivider;
    this.weekStarLayout = weekStarLayout;
    this.actionFrame = actionFrame;
    this.guardSeatHead = guardSeatHead;
    this.areaIcon = areaIcon;
    this.actionImage = actionImage;
    this.guardIcon = guardIcon;
    this.guardHead = guardHead;
    this.actionIcon = actionIcon;
    this.userLevelBg = userLevelBg;
    this.actionAvatar = actionAvatar;
    this.titleIcon = titleIcon;
    this.signDivider = signDivider;
    this.weekStarGift = weekStarGift;
    this.rareIdxIcon = rareIdxIcon;
    this.infoDivider = infoDivider;
    this.levelLayout = levelLayout;
    this.guardSeatLayout = guardSeatLayout;
    this.cardLayout = cardLayout;
    this.secretLayout = secretLayout;
    this.userInfoLayout = userInfoLayout;
    this.policeSeal = policeSeal;
    this.actionLink = actionLink;
    this.cardContainer = cardContainer;
    this.guardLayout = guardLayout;
    this.infoLayout = infoLayout;
    this.anchorLevelText = anchorLevelText;
    this.actionText = actionText;
    this.familyName = familyName;
    this.actionLabel = actionLabel;
    this.idxText = idxText;
    this.positionText = positionText;
    this.actionTitle = actionTitle;
    this.userLabel = userLabel;
    this.secretLevelLink = secretLevelLink;
    this.secretHint = secretHint;
    this.actionPanel = actionPanel;
    this.followButton = followButton;
    this.signText = signText;
    this.atButton = atButton;
    this.fansCount = fansCount;
    this.weekStarTag = weekStarTag;
    this.anchorLevelBg = actionImage;
    this.consumeCount = atButton;
    this.headDivider = guardDivider;
    this.headImage = actionIcon;
    this.privateChatButton = weekStarLayout;
    this.sendGiftButton = actionFrame;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
