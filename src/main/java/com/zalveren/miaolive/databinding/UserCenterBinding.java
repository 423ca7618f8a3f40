/*
 * Holds the views of a user profile screen as public final fields, plus a bindable listener field.
 * The constructor receives fifty-one views and assigns each to the field of the same name. It then
 * stores nine of them a second time under alias fields, so each alias and its source are one
 * object. No view is created or changed here: a subclass passes the views and implements
 * setClickListener, and getClickListener reads the listener field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The me page (fragment_me_new). The fields follow UserCenterBindingImpl's constructor order, which is the
 * layout's ids in alphabetical order (each field notes its id); the tagged views keep the names the Impl
 * gives them, and MeFragment's names are aliases of those.
 */
public abstract class UserCenterBinding extends ViewDataBinding {
  /** alv_anchor_level */
  @NonNull
  public final com.zalveren.miaolive.ui.view.AnchorLevelView alvAnchorLevel;

  /** coin */
  @NonNull
  public final android.widget.ImageView coin;

  /** fans */
  @NonNull
  public final android.widget.ImageView fans2;

  /** guard1 */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivGuardFirst;

  /** guard2 */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivGuardSecond;

  /** guard3 */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivGuardThird;

  /** guard_rank */
  @NonNull
  public final android.widget.TextView guardRankText;

  /** iv_guard */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivGuard;

  /** iv_mount */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivMount;

  /** iv_potential */
  @NonNull
  public final android.widget.ImageView ivFirstPay;

  /** iv_sex */
  @NonNull
  public final android.widget.ImageView ivGender;

  /** iv_signed */
  @NonNull
  public final android.widget.ImageView ivUserTitle;

  /** iv_very_beauty */
  @NonNull
  public final android.widget.ImageView ivVeryBeauty;

  /** iv_very_vip */
  @NonNull
  public final android.widget.ImageView ivVeryVip;

  /** iv_vip_icon */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivNextLevel;

  /** ll_item */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vipItemLayout;

  /** ll_level */
  @NonNull
  public final android.widget.LinearLayout levelLayout;

  /** profile_fans_rank */
  @NonNull
  public final android.widget.ImageView profileFansRank;

  /** profile_usercash_arrow */
  @NonNull
  public final android.widget.ImageView profileUsercashArrow;

  /** progress_bar */
  @NonNull
  public final android.widget.ProgressBar vipProgress;

  /** recycler_view */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMenu;

  /** rl_edit_profile, tagged */
  @NonNull
  public final android.widget.RelativeLayout charge;

  /** rl_vip_info, tagged */
  @NonNull
  public final android.widget.RelativeLayout fans;

  /** top1 */
  @NonNull
  public final android.widget.LinearLayout privilegeLayout;

  /** top2 */
  @NonNull
  public final android.widget.LinearLayout walletLayout;

  /** tv_charge_date */
  @NonNull
  public final android.widget.TextView tvVipTime;

  /** tv_charge_info */
  @NonNull
  public final android.widget.TextView tvRechargeAmount;

  /** the grade count, tagged */
  @NonNull
  public final android.widget.TextView userCashValue;

  /** tv_guard */
  @NonNull
  public final android.widget.TextView tvGuard;

  /** tv_id_copy, tagged */
  @NonNull
  public final android.widget.TextView vipTitle;

  /** tv_level, tagged */
  @NonNull
  public final android.widget.TextView fansRank;

  /** tv_mount */
  @NonNull
  public final android.widget.TextView tvMount;

  /** tv_sign */
  @NonNull
  public final android.widget.TextView tvUserLabel;

  /** tv_user_fans, tagged */
  @NonNull
  public final android.widget.TextView guard;

  /** tv_user_follow, tagged */
  @NonNull
  public final android.widget.TextView guard1;

  /** tv_very_beauty */
  @NonNull
  public final android.widget.TextView tvVeryBeauty;

  /** tv_very_vip */
  @NonNull
  public final android.widget.TextView tvVeryVip;

  /** tv_vip_content */
  @NonNull
  public final android.widget.TextView tvVipContent;

  /** tv_vip_title */
  @NonNull
  public final android.widget.TextView tvVipTitle;

  /** user_cash */
  @NonNull
  public final android.widget.TextView userCashLabel;

  /** user_cash_layout, tagged */
  @NonNull
  public final android.widget.RelativeLayout guard2;

  /** user_cash_value */
  @NonNull
  public final android.widget.TextView tvCash;

  /** user_grade_level */
  @NonNull
  public final com.zalveren.miaolive.ui.view.GradeLevelView userGradeLevel;

  /** user_guard_rank, tagged */
  @NonNull
  public final android.widget.RelativeLayout guard3;

  /** user_head, tagged */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView guardRank;

  /** user_idx */
  @NonNull
  public final android.widget.TextView tvIdx;

  /** user_nick */
  @NonNull
  public final android.widget.TextView tvNickname;

  /** view_guard, tagged */
  @NonNull
  public final android.widget.RelativeLayout mount;

  /** view_mount, tagged */
  @NonNull
  public final android.widget.RelativeLayout top1;

  /** view_very_beauty, tagged */
  @NonNull
  public final android.widget.RelativeLayout userCash;

  /** view_very_vip, tagged */
  @NonNull
  public final android.widget.RelativeLayout vipBeauty;

  /** Same view as {@link #alvAnchorLevel}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.AnchorLevelView anchorLevelView;

  /** Same view as {@link #userGradeLevel}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.GradeLevelView levelView;

  /** Same view as {@link #guardRank}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivUserHead;

  /** Same view as {@link #guard1}. */
  @NonNull
  public final android.widget.TextView tvUserFollow;

  /** Same view as {@link #guard}. */
  @NonNull
  public final android.widget.TextView tvUserFans;

  /** Same view as {@link #userCashValue}. */
  @NonNull
  public final android.widget.TextView tvGrade;

  /** Same view as {@link #fans}. */
  @NonNull
  public final android.widget.RelativeLayout rlVipInfo;

  /** Same view as {@link #walletLayout}. */
  @NonNull
  public final android.widget.LinearLayout guardLayout;

  /** Same view as {@link #privilegeLayout}. */
  @NonNull
  public final android.widget.LinearLayout beautyLayout;

  @Bindable
  protected android.view.View.OnClickListener listener;

  /**
   * Many parameters share a type, such as the long run of TextViews. A caller that passes them out
   * of order still compiles but stores views under the wrong names, so the argument order must
   * match this list.
   */
  protected UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.AnchorLevelView alvAnchorLevel
      , android.widget.ImageView coin
      , android.widget.ImageView fans2
      , com.zalveren.miaolive.ui.view.CircleImageView ivGuardFirst
      , com.zalveren.miaolive.ui.view.CircleImageView ivGuardSecond
      , com.zalveren.miaolive.ui.view.CircleImageView ivGuardThird
      , android.widget.TextView guardRankText
      , com.zalveren.miaolive.ui.view.CircleImageView ivGuard
      , com.zalveren.miaolive.ui.view.CircleImageView ivMount
      , android.widget.ImageView ivFirstPay
      , android.widget.ImageView ivGender
      , android.widget.ImageView ivUserTitle
      , android.widget.ImageView ivVeryBeauty
      , android.widget.ImageView ivVeryVip
      , com.zalveren.miaolive.ui.view.CircleImageView ivNextLevel
      , androidx.constraintlayout.widget.ConstraintLayout vipItemLayout
      , android.widget.LinearLayout levelLayout
      , android.widget.ImageView profileFansRank
      , android.widget.ImageView profileUsercashArrow
      , android.widget.ProgressBar vipProgress
      , androidx.recyclerview.widget.RecyclerView rvMenu
      , android.widget.RelativeLayout charge
      , android.widget.RelativeLayout fans
      , android.widget.LinearLayout privilegeLayout
      , android.widget.LinearLayout walletLayout
      , android.widget.TextView tvVipTime
      , android.widget.TextView tvRechargeAmount
      , android.widget.TextView userCashValue
      , android.widget.TextView tvGuard
      , android.widget.TextView vipTitle
      , android.widget.TextView fansRank
      , android.widget.TextView tvMount
      , android.widget.TextView tvUserLabel
      , android.widget.TextView guard
      , android.widget.TextView guard1
      , android.widget.TextView tvVeryBeauty
      , android.widget.TextView tvVeryVip
      , android.widget.TextView tvVipContent
      , android.widget.TextView tvVipTitle
      , android.widget.TextView userCashLabel
      , android.widget.RelativeLayout guard2
      , android.widget.TextView tvCash
      , com.zalveren.miaolive.ui.view.GradeLevelView userGradeLevel
      , android.widget.RelativeLayout guard3
      , com.zalveren.miaolive.ui.view.CircleImageView guardRank
      , android.widget.TextView tvIdx
      , android.widget.TextView tvNickname
      , android.widget.RelativeLayout mount
      , android.widget.RelativeLayout top1
      , android.widget.RelativeLayout userCash
      , android.widget.RelativeLayout vipBeauty) {
    // The base class takes the root and local field count first. The view fields are final, so
    // each must be assigned exactly once below.
    super(_bindingComponent, _root, _localFieldCount);
    // One-to-one stores: each of the fifty-one fields takes the parameter of the same name.
    this.alvAnchorLevel = alvAnchorLevel;
    this.coin = coin;
    this.fans2 = fans2;
    this.ivGuardFirst = ivGuardFirst;
    this.ivGuardSecond = ivGuardSecond;
    this.ivGuardThird = ivGuardThird;
    this.guardRankText = guardRankText;
    this.ivGuard = ivGuard;
    this.ivMount = ivMount;
    this.ivFirstPay = ivFirstPay;
    this.ivGender = ivGender;
    this.ivUserTitle = ivUserTitle;
    this.ivVeryBeauty = ivVeryBeauty;
    this.ivVeryVip = ivVeryVip;
    this.ivNextLevel = ivNextLevel;
    this.vipItemLayout = vipItemLayout;
    this.levelLayout = levelLayout;
    this.profileFansRank = profileFansRank;
    this.profileUsercashArrow = profileUsercashArrow;
    this.vipProgress = vipProgress;
    // rvMenu is the only RecyclerView here; this class sets no adapter or layout manager on it.
    this.rvMenu = rvMenu;
    this.charge = charge;
    this.fans = fans;
    this.privilegeLayout = privilegeLayout;
    this.walletLayout = walletLayout;
    this.tvVipTime = tvVipTime;
    this.tvRechargeAmount = tvRechargeAmount;
    this.userCashValue = userCashValue;
    this.tvGuard = tvGuard;
    this.vipTitle = vipTitle;
    this.fansRank = fansRank;
    this.tvMount = tvMount;
    this.tvUserLabel = tvUserLabel;
    // Among the guard-named fields, guard and guard1 are TextViews, guard2 and guard3 are
    // RelativeLayouts, and guardRank is a CircleImageView. Check the type before using one of
    // these names.
    this.guard = guard;
    this.guard1 = guard1;
    this.tvVeryBeauty = tvVeryBeauty;
    this.tvVeryVip = tvVeryVip;
    this.tvVipContent = tvVipContent;
    this.tvVipTitle = tvVipTitle;
    this.userCashLabel = userCashLabel;
    this.guard2 = guard2;
    this.tvCash = tvCash;
    this.userGradeLevel = userGradeLevel;
    this.guard3 = guard3;
    this.guardRank = guardRank;
    this.tvIdx = tvIdx;
    this.tvNickname = tvNickname;
    this.mount = mount;
    this.top1 = top1;
    this.userCash = userCash;
    this.vipBeauty = vipBeauty;
    // The alias stores reuse parameters already assigned above. Both fields of each pair are
    // final, so the pair stays the same object for the binding's lifetime.
    this.anchorLevelView = alvAnchorLevel;
    this.levelView = userGradeLevel;
    this.ivUserHead = guardRank;
    this.tvUserFollow = guard1;
    this.tvUserFans = guard;
    this.tvGrade = userCashValue;
    this.rlVipInfo = fans;
    this.guardLayout = walletLayout;
    this.beautyLayout = privilegeLayout;
  }

  /**
   * Abstract, so a concrete subclass decides how the listener is saved and wired to the views. The
   * parameter may be null.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    // Reads the listener field directly, so it returns null until that field is written.
    return listener;
  }
}
