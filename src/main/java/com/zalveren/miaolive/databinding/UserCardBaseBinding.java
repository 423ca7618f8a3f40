/*
 * Abstract binding base for a user card layout. It exposes the card's views as public final
 * fields, plus a bindable click listener that a subclass must apply. The constructor does not
 * store the views one-to-one by name: several fields are filled from a differently named argument.
 * As a result, some views are reachable under two or three field names, and anything done through
 * one name shows through the others. getClickListener only reads the protected clickListener
 * field; nothing in this class writes it.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UserCardBaseBinding extends ViewDataBinding {
  /**
   * The constructor fills this from the infoDivider argument, so guardDivider, infoDivider and
   * headDivider are one view.
   */
  @NonNull
  public final android.view.View guardDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout weekStarLayout;

  /**
   * Also stored as guardSeatLayout, since the constructor assigns the actionFrame argument to both
   * fields.
   */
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

  /**
   * Also stored as policeSeal, which the constructor fills from the actionAvatar argument.
   */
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

  /**
   * Filled from the LinearLayout argument named guardSeatLayout.
   */
  @NonNull
  public final android.widget.LinearLayout levelLayout;

  /**
   * Declared as FrameLayout and set from the actionFrame argument. The guardSeatLayout argument, a
   * LinearLayout, goes to levelLayout instead.
   */
  @NonNull
  public final android.widget.FrameLayout guardSeatLayout;

  /**
   * Typed as plain View and filled from the guardDivider argument.
   */
  @NonNull
  public final android.view.View cardLayout;

  @NonNull
  public final android.widget.LinearLayout secretLayout;

  /**
   * Filled from the policeSeal argument and typed here as plain View.
   */
  @NonNull
  public final android.view.View userInfoLayout;

  /**
   * Typed as plain View, although it holds the same ImageView as actionAvatar.
   */
  @NonNull
  public final android.view.View policeSeal;

  @NonNull
  public final android.widget.RelativeLayout actionLink;

  @NonNull
  public final android.widget.RelativeLayout cardContainer;

  /**
   * Filled from the actionLink argument, so guardLayout and actionLink are one RelativeLayout.
   */
  @NonNull
  public final android.widget.RelativeLayout guardLayout;

  @NonNull
  public final android.widget.RelativeLayout infoLayout;

  @NonNull
  public final android.widget.TextView anchorLevelText;

  /**
   * Also stored as atButton, which the constructor fills from this same argument.
   */
  @NonNull
  public final android.widget.TextView actionText;

  @NonNull
  public final android.widget.TextView familyName;

  /**
   * Also stored as followButton, which receives the actionLabel argument.
   */
  @NonNull
  public final android.widget.TextView actionLabel;

  @NonNull
  public final android.widget.TextView idxText;

  @NonNull
  public final android.widget.TextView positionText;

  @NonNull
  public final android.widget.TextView actionTitle;

  /**
   * Filled from the followButton argument.
   */
  @NonNull
  public final android.widget.TextView userLabel;

  /**
   * The constructor crosses this pair: secretLevelLink takes the secretHint argument, and
   * secretHint takes the secretLevelLink argument.
   */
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

  /**
   * Holds the same TextView as actionText. The TwoLineTextView argument named atButton is stored
   * in consumeCount.
   */
  @NonNull
  public final android.widget.TextView atButton;

  @NonNull
  public final com.zalveren.miaolive.ui.view.TwoLineTextView fansCount;

  @NonNull
  public final com.zalveren.miaolive.ui.view.RoundProgressBar weekStarTag;

  /** Same view as {@link #anchorLevelText}. */
  @NonNull
  public final android.view.View anchorLevelBg;

  /**
   * Typed TwoLineTextView to match the atButton argument it receives.
   */
  @NonNull
  public final com.zalveren.miaolive.ui.view.TwoLineTextView consumeCount;

  /** Same view as {@link #infoDivider}. */
  @NonNull
  public final android.view.View headDivider;

  /** Same view as {@link #actionIcon}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView headImage;

  /** Same view as {@link #actionTitle}. */
  @NonNull
  public final android.widget.TextView privateChatButton;

  /** Same view as {@link #actionPanel}. */
  @NonNull
  public final android.widget.TextView sendGiftButton;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * Argument order and field order differ, and some arguments have a different type from the field
   * of the same name; guardLayout, for example, arrives as a ConstraintLayout. The assignment
   * block decides which view each field exposes, so moving an argument or a line changes what
   * callers get under that name.
   */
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
    // The parameters come in the generated order of the layout's ids (card_bg, cl_week, fl_guard_seat,
    // guard_user_head, ..., week_star_bg); each field takes the view of the id the card's code means.
    this.guardDivider = infoDivider;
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
    this.levelLayout = guardSeatLayout;
    this.guardSeatLayout = actionFrame;
    this.cardLayout = guardDivider;
    this.secretLayout = secretLayout;
    this.userInfoLayout = policeSeal;
    this.policeSeal = actionAvatar;
    this.actionLink = actionLink;
    this.cardContainer = cardContainer;
    this.guardLayout = actionLink;
    this.infoLayout = infoLayout;
    this.anchorLevelText = anchorLevelText;
    this.actionText = actionText;
    this.familyName = familyName;
    this.actionLabel = actionLabel;
    this.idxText = idxText;
    this.positionText = positionText;
    this.actionTitle = actionTitle;
    this.userLabel = followButton;
    this.secretLevelLink = secretHint;
    this.secretHint = secretLevelLink;
    this.actionPanel = actionPanel;
    this.followButton = actionLabel;
    this.signText = signText;
    this.atButton = actionText;
    this.fansCount = fansCount;
    this.weekStarTag = weekStarTag;
    this.anchorLevelBg = anchorLevelText;
    this.consumeCount = atButton;
    this.headDivider = infoDivider;
    this.headImage = actionIcon;
    this.privateChatButton = actionTitle;
    this.sendGiftButton = actionPanel;
  }

  /**
   * Abstract, so each concrete subclass defines how the listener is stored and applied to views.
   * The parameter may be null.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * Returns the protected field, which stays null until something assigns it.
   */
  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
