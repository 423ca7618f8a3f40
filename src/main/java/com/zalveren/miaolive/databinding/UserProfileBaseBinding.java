/*
 * Holds typed references to the views of a user profile layout and declares the click listener
 * that a concrete subclass attaches to them. The constructor receives every view from the subclass
 * and stores each in its field. It then points a second set of alias fields at the same objects,
 * so code using either name reaches one view. mClickListener is the only bindable state.
 * setClickListener is left to the subclass, which decides when the listener reaches the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.view.TwoLineTextView;

public abstract class UserProfileBaseBinding extends ViewDataBinding {
    public final AnchorLevelView alvAnchorLevel;
    public final ImageView coin;
    public final ImageView fans;
    public final CircleImageView guard1;
    public final CircleImageView guard2;
    public final CircleImageView guard3;
    public final TextView guardRank;
    public final ImageView ivBeautify;
    public final ImageView ivCar;
    public final ImageView ivHead;
    public final ImageView ivIdx;
    public final ImageView ivPotential;
    public final ImageView ivSigned;
    public final RelativeLayout llFollowFans;
    public final LinearLayout llMounts;
    public final ImageView profileFansRank;
    public final ImageView profileUsercashArrow;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlRank;
    public final RelativeLayout userGuard;
    public final TextView titleUserIdx;
    public final TextView tvCar;
    public final TextView tvSign;
    public final TwoLineTextView tvUserFans;
    public final TwoLineTextView tvUserFollow;
    public final TextView tvVipDate;
    public final TextView tvVipTitle;
    /**
     * Assigned from the tvvUserCash constructor argument.
     */
    public final TextView userCash;
    /**
     * Shared with mountsLayout, so a tag, visibility or listener set through either name lands on
     * this one layout.
     */
    public final RelativeLayout userCashLayout;
    public final TextView userCashValue;
    public final GradeLevelView userGradeLevel;
    public final RelativeLayout userPhotoLayout;
    public final PhotoView userPhotoView;
    public final TextView userIdx;
    public final TextView userNick;
    public final TextView userSign;
    /**
     * Assigned from the constructor's llAudio argument; no field carries that parameter's name,
     * and rankLayout is the same view.
     */
    public final RelativeLayout userSignLayout;
    public final View viewDivider;
    public final View viewDividerKid;
    /** Same view as {@link #alvAnchorLevel}. */
    public final com.zalveren.miaolive.ui.view.AnchorLevelView anchorLevel;
    /** Same view as {@link #ivBeautify}. */
    public final android.widget.ImageView beautifyIcon;
    /** Same view as {@link #tvUserFans}. */
    public final com.zalveren.miaolive.ui.view.TwoLineTextView fansCountView;
    /** Same view as {@link #tvUserFollow}. */
    public final com.zalveren.miaolive.ui.view.TwoLineTextView followCountView;
    /** Same view as {@link #userGradeLevel}. */
    public final com.zalveren.miaolive.ui.view.GradeLevelView gradeLevelView;
    /** Same view as {@link #llMounts}. */
    public final android.widget.LinearLayout guardLayout;
    /** Same view as {@link #guard1}. */
    public final CircleImageView guardOneAvatar;
    /** Same view as {@link #guard3}. */
    public final CircleImageView guardThreeAvatar;
    /** Same view as {@link #guard2}. */
    public final CircleImageView guardTwoAvatar;
    /** Same view as {@link #viewDividerKid}. */
    public final android.view.View kidDividerView;
    /** Same view as {@link #userCashLayout}. */
    public final android.widget.RelativeLayout mountsLayout;
    /** Same view as {@link #userNick}. */
    public final android.widget.TextView nickText;
    /** Same view as {@link #userPhotoLayout}. */
    public final android.widget.RelativeLayout photoLayout;
    /** Same view as {@link #userPhotoView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView photoView;
    /** Same view as {@link #ivPotential}. */
    public final android.widget.ImageView potentialIcon;
    /** Same view as {@link #userSignLayout}. */
    public final android.widget.RelativeLayout rankLayout;
    /** Same view as {@link #tvSign}. */
    public final android.widget.TextView signText;
    /** Same view as {@link #coin}. */
    public final android.widget.ImageView signedIcon;
    /** Same view as {@link #userCashValue}. */
    public final android.widget.TextView userCashValueText;
    /** Same view as {@link #userIdx}. */
    public final android.widget.TextView userIdxText;
    /** Same view as {@link #userSign}. */
    public final android.widget.TextView userSignText;
    /** Same view as {@link #tvVipDate}. */
    public final android.widget.TextView vipDateText;
    /** Same view as {@link #tvVipTitle}. */
    public final android.widget.TextView vipTitleText;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Each of the 39 view parameters is stored exactly once. The parameter order is the contract a
     * subclass follows when passing mapped views, so inserting or reordering a parameter must be
     * matched by every subclass call.
     */
    protected UserProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AnchorLevelView alvAnchorLevel, ImageView coin, ImageView fans,
          CircleImageView guard1, CircleImageView guard2, CircleImageView guard3, TextView guardRank,
          ImageView ivBeautify, ImageView ivCar, ImageView ivHead, ImageView ivIdx, ImageView ivPotential,
          ImageView ivSigned, RelativeLayout llAudio, RelativeLayout llFollowFans, LinearLayout llMounts,
          ImageView profileFansRank, ImageView profileUsercashArrow, RecyclerView recyclerView,
          RelativeLayout rlRank, RelativeLayout userGuard, TextView titleUserIdx, TextView tvCar, TextView tvSign,
          TwoLineTextView tvUserFans, TwoLineTextView tvUserFollow, TextView tvVipDate, TextView tvVipTitle, TextView tvvUserCash,
          RelativeLayout userCashLayout, TextView userCashValue, GradeLevelView userGradeLevel, RelativeLayout userPhotoLayout,
          PhotoView userPhotoView, TextView userIdx, TextView userNick, TextView userSign,
          View viewDivider, View viewDividerKid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alvAnchorLevel = alvAnchorLevel;
        this.coin = coin;
        this.fans = fans;
        this.guard1 = guard1;
        this.guard2 = guard2;
        this.guard3 = guard3;
        this.guardRank = guardRank;
        this.ivBeautify = ivBeautify;
        this.ivCar = ivCar;
        this.ivHead = ivHead;
        this.ivIdx = ivIdx;
        this.ivPotential = ivPotential;
        this.ivSigned = ivSigned;
        // The llAudio view lands in userSignLayout. UserProfileBinding passes slot 7 here, and
        // that slot is one of the views it gives the click listener.
        this.userSignLayout = llAudio;
        this.llFollowFans = llFollowFans;
        this.llMounts = llMounts;
        this.profileFansRank = profileFansRank;
        this.profileUsercashArrow = profileUsercashArrow;
        this.recyclerView = recyclerView;
        this.rlRank = rlRank;
        this.userGuard = userGuard;
        this.titleUserIdx = titleUserIdx;
        this.tvCar = tvCar;
        this.tvSign = tvSign;
        this.tvUserFans = tvUserFans;
        this.tvUserFollow = tvUserFollow;
        this.tvVipDate = tvVipDate;
        this.tvVipTitle = tvVipTitle;
        // Only the field name differs from the parameter; userCash and tvvUserCash are the same
        // TextView.
        this.userCash = tvvUserCash;
        this.userCashLayout = userCashLayout;
        this.userCashValue = userCashValue;
        this.userGradeLevel = userGradeLevel;
        this.userPhotoLayout = userPhotoLayout;
        this.userPhotoView = userPhotoView;
        this.userIdx = userIdx;
        this.userNick = userNick;
        this.userSign = userSign;
        this.viewDivider = viewDivider;
        this.viewDividerKid = viewDividerKid;
        // Alias fields are assigned last and reuse the same parameters, so each alias and its main
        // field hold one object and no alias is a separate view.
        this.anchorLevel = alvAnchorLevel;
        this.beautifyIcon = ivBeautify;
        this.fansCountView = tvUserFans;
        this.followCountView = tvUserFollow;
        this.gradeLevelView = userGradeLevel;
        // guardLayout gets the llMounts argument, so hiding or filling it changes the same
        // LinearLayout that llMounts names.
        this.guardLayout = llMounts;
        this.guardOneAvatar = guard1;
        this.guardThreeAvatar = guard3;
        this.guardTwoAvatar = guard2;
        this.kidDividerView = viewDividerKid;
        // mountsLayout gets the userCashLayout argument, which UserProfileBinding wires to the
        // click listener, so that listener fires whichever name is used to reach it.
        this.mountsLayout = userCashLayout;
        this.nickText = userNick;
        this.photoLayout = userPhotoLayout;
        this.photoView = userPhotoView;
        this.potentialIcon = ivPotential;
        // Reads the field set from llAudio, so rankLayout, userSignLayout and the llAudio argument
        // are one view. The read compiles only because Java sees that final field as already
        // assigned earlier in this constructor.
        this.rankLayout = userSignLayout;
        this.signText = tvSign;
        // signedIcon takes the coin argument, while ivSigned keeps its own argument; they are
        // separate views unless a caller passes the same object for both.
        this.signedIcon = coin;
        this.userCashValueText = userCashValue;
        this.userIdxText = userIdx;
        this.userSignText = userSign;
        this.vipDateText = tvVipDate;
        this.vipTitleText = tvVipTitle;
    }

    /**
     * Implementations store the value in mClickListener. In UserProfileBinding this also marks the
     * binding dirty, so the next rebind applies the listener to the views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}
