package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UserCenterBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.AnchorLevelView alvAnchorLevel;

  @NonNull
  public final android.widget.ImageView coin;

  @NonNull
  public final android.widget.ImageView fans2;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivUserHead;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView guard22;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView guard32;

  @NonNull
  public final android.widget.TextView guardRank2;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivGuardFirst;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivGuardThird;

  @NonNull
  public final android.widget.ImageView ivUserTitle;

  @NonNull
  public final android.widget.ImageView ivNextLevel;

  @NonNull
  public final android.widget.ImageView ivGender;

  @NonNull
  public final android.widget.ImageView ivFirstPay;

  @NonNull
  public final android.widget.ImageView rlVipInfo;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivGuardSecond;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout privilegeLayout;

  @NonNull
  public final android.widget.LinearLayout walletLayout;

  @NonNull
  public final android.widget.ImageView profileFansRank;

  @NonNull
  public final android.widget.ImageView profileUsercashArrow;

  @NonNull
  public final android.widget.ProgressBar vipProgress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMenu;

  @NonNull
  public final android.widget.RelativeLayout charge;

  @NonNull
  public final android.widget.RelativeLayout fans;

  @NonNull
  public final android.widget.LinearLayout beautyLayout;

  @NonNull
  public final android.widget.LinearLayout guardLayout;

  @NonNull
  public final android.widget.TextView tvRechargeAmount;

  @NonNull
  public final android.widget.TextView tvCash;

  @NonNull
  public final android.widget.TextView userCashValue;

  @NonNull
  public final android.widget.TextView tvGrade;

  @NonNull
  public final android.widget.TextView vipTitle;

  @NonNull
  public final android.widget.TextView fansRank;

  @NonNull
  public final android.widget.TextView tvMount;

  @NonNull
  public final android.widget.TextView tvIdx;

  @NonNull
  public final android.widget.TextView guard;

  @NonNull
  public final android.widget.TextView guard1;

  @NonNull
  public final android.widget.TextView tvUserLabel;

  @NonNull
  public final android.widget.TextView tvVeryVip;

  @NonNull
  public final android.widget.TextView tvVipContent;

  @NonNull
  public final android.widget.TextView tvVipTime;

  @NonNull
  public final android.widget.TextView tvUserFans;

  @NonNull
  public final android.widget.RelativeLayout guard2;

  @NonNull
  public final android.widget.TextView userCashValue2;

  @NonNull
  public final com.zalveren.miaolive.ui.view.GradeLevelView userGradeLevel;

  @NonNull
  public final android.widget.RelativeLayout guard3;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView guardRank;

  @NonNull
  public final android.widget.TextView tvUserFollow;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.RelativeLayout mount;

  @NonNull
  public final android.widget.RelativeLayout top1;

  @NonNull
  public final android.widget.RelativeLayout userCash;

  @NonNull
  public final android.widget.RelativeLayout vipBeauty;

  /** Same view as {@link #alvAnchorLevel}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.AnchorLevelView anchorLevelView;

  /** Same view as {@link #userGradeLevel}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.GradeLevelView levelView;

  @Bindable
  protected android.view.View.OnClickListener listener;

  protected UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.AnchorLevelView alvAnchorLevel
      , android.widget.ImageView coin
      , android.widget.ImageView fans2
      , com.zalveren.miaolive.ui.view.CircleImageView ivUserHead
      , com.zalveren.miaolive.ui.view.CircleImageView guard22
      , com.zalveren.miaolive.ui.view.CircleImageView guard32
      , android.widget.TextView guardRank2
      , com.zalveren.miaolive.ui.view.CircleImageView ivGuardFirst
      , com.zalveren.miaolive.ui.view.CircleImageView ivGuardThird
      , android.widget.ImageView ivUserTitle
      , android.widget.ImageView ivNextLevel
      , android.widget.ImageView ivGender
      , android.widget.ImageView ivFirstPay
      , android.widget.ImageView rlVipInfo
      , com.zalveren.miaolive.ui.view.CircleImageView ivGuardSecond
      , androidx.constraintlayout.widget.ConstraintLayout privilegeLayout
      , android.widget.LinearLayout walletLayout
      , android.widget.ImageView profileFansRank
      , android.widget.ImageView profileUsercashArrow
      , android.widget.ProgressBar vipProgress
      , androidx.recyclerview.widget.RecyclerView rvMenu
      , android.widget.RelativeLayout charge
      , android.widget.RelativeLayout fans
      , android.widget.LinearLayout beautyLayout
      , android.widget.LinearLayout guardLayout
      , android.widget.TextView tvRechargeAmount
      , android.widget.TextView tvCash
      , android.widget.TextView userCashValue
      , android.widget.TextView tvGrade
      , android.widget.TextView vipTitle
      , android.widget.TextView fansRank
      , android.widget.TextView tvMount
      , android.widget.TextView tvIdx
      , android.widget.TextView guard
      , android.widget.TextView guard1
      , android.widget.TextView tvUserLabel
      , android.widget.TextView tvVeryVip
      , android.widget.TextView tvVipContent
      , android.widget.TextView tvVipTime
      , android.widget.TextView tvUserFans
      , android.widget.RelativeLayout guard2
      , android.widget.TextView userCashValue2
      , com.zalveren.miaolive.ui.view.GradeLevelView userGradeLevel
      , android.widget.RelativeLayout guard3
      , com.zalveren.miaolive.ui.view.CircleImageView guardRank
      , android.widget.TextView tvUserFollow
      , android.widget.TextView tvNickname
      , android.widget.RelativeLayout mount
      , android.widget.RelativeLayout top1
      , android.widget.RelativeLayout userCash
      , android.widget.RelativeLayout vipBeauty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alvAnchorLevel = alvAnchorLevel;
    this.coin = coin;
    this.fans2 = fans2;
    this.ivUserHead = ivUserHead;
    this.guard22 = guard22;
    this.guard32 = guard32;
    this.guardRank2 = guardRank2;
    this.ivGuardFirst = ivGuardFirst;
    this.ivGuardThird = ivGuardThird;
    this.ivUserTitle = ivUserTitle;
    this.ivNextLevel = ivNextLevel;
    this.ivGender = ivGender;
    this.ivFirstPay = ivFirstPay;
    this.rlVipInfo = rlVipInfo;
    this.ivGuardSecond = ivGuardSecond;
    this.privilegeLayout = privilegeLayout;
    this.walletLayout = walletLayout;
    this.profileFansRank = profileFansRank;
    this.profileUsercashArrow = profileUsercashArrow;
    this.vipProgress = vipProgress;
    this.rvMenu = rvMenu;
    this.charge = charge;
    this.fans = fans;
    this.beautyLayout = beautyLayout;
    this.guardLayout = guardLayout;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvCash = tvCash;
    this.userCashValue = userCashValue;
    this.tvGrade = tvGrade;
    this.vipTitle = vipTitle;
    this.fansRank = fansRank;
    this.tvMount = tvMount;
    this.tvIdx = tvIdx;
    this.guard = guard;
    this.guard1 = guard1;
    this.tvUserLabel = tvUserLabel;
    this.tvVeryVip = tvVeryVip;
    this.tvVipContent = tvVipContent;
    this.tvVipTime = tvVipTime;
    this.tvUserFans = tvUserFans;
    this.guard2 = guard2;
    this.userCashValue2 = userCashValue2;
    this.userGradeLevel = userGradeLevel;
    this.guard3 = guard3;
    this.guardRank = guardRank;
    this.tvUserFollow = tvUserFollow;
    this.tvNickname = tvNickname;
    this.mount = mount;
    this.top1 = top1;
    this.userCash = userCash;
    this.vipBeauty = vipBeauty;
    this.anchorLevelView = alvAnchorLevel;
    this.levelView = userGradeLevel;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return listener;
  }
}
