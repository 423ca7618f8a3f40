/*
 * Gathers the views of a lottery join panel: an included GiftBinding, tab views, close and join
 * buttons, and text views for the check label, condition, countdown, reward, join counts and
 * lottery name. The constructor stores each argument in its matching field and registers the
 * included binding as contained in this one. The same GiftBinding object is exposed under two
 * fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LotteryJoinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView check;

  @NonNull
  public final GiftBinding includeBinding;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.ImageView ivDone;

  @NonNull
  public final android.widget.Button joinButton;

  @NonNull
  public final android.view.View joinedView;

  @NonNull
  public final android.view.View tabTypeOne;

  @NonNull
  public final android.widget.LinearLayout rlCheck;

  @NonNull
  public final android.view.View tabTypeTwo;

  @NonNull
  public final android.widget.TextView tvAllRoomTitle;

  @NonNull
  public final android.widget.TextView conditionText;

  @NonNull
  public final android.widget.TextView countdownText;

  @NonNull
  public final android.widget.TextView rewardText;

  @NonNull
  public final android.widget.TextView joinCountText;

  @NonNull
  public final android.widget.TextView tvJoinNum;

  @NonNull
  public final android.widget.TextView lotteryName;

  @NonNull
  public final android.widget.ImageView tvTitle;

  /** Same view as {@link #includeBinding}. */
  @NonNull
  public final GiftBinding giftProgress;

  /**
   * Each argument is stored in the field of the same name, and no argument is checked for null.
   */
  protected LotteryJoinBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView check
      , GiftBinding includeBinding
      , android.widget.ImageView closeButton
      , android.widget.ImageView ivDone
      , android.widget.Button joinButton
      , android.view.View joinedView
      , android.view.View tabTypeOne
      , android.widget.LinearLayout rlCheck
      , android.view.View tabTypeTwo
      , android.widget.TextView tvAllRoomTitle
      , android.widget.TextView conditionText
      , android.widget.TextView countdownText
      , android.widget.TextView rewardText
      , android.widget.TextView joinCountText
      , android.widget.TextView tvJoinNum
      , android.widget.TextView lotteryName
      , android.widget.ImageView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.includeBinding = includeBinding;
    // Makes this binding the container of the included GiftBinding. giftProgress later receives
    // the same object, so it needs no separate registration.
    setContainedBinding(this.includeBinding);
    this.closeButton = closeButton;
    this.ivDone = ivDone;
    this.joinButton = joinButton;
    this.joinedView = joinedView;
    this.tabTypeOne = tabTypeOne;
    this.rlCheck = rlCheck;
    this.tabTypeTwo = tabTypeTwo;
    this.tvAllRoomTitle = tvAllRoomTitle;
    this.conditionText = conditionText;
    this.countdownText = countdownText;
    this.rewardText = rewardText;
    this.joinCountText = joinCountText;
    this.tvJoinNum = tvJoinNum;
    this.lotteryName = lotteryName;
    this.tvTitle = tvTitle;
    // Assigned from the same parameter as includeBinding, so it already counts as contained.
    this.giftProgress = includeBinding;
  }
}
