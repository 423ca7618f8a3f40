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

/**
 * base binding for the user profile layout. It holds the view references and one bindable click
 * listener, which a subclass attaches to the clickable views.
 */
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
    public final TextView userCash;
    public final RelativeLayout userCashLayout;
    public final TextView userCashValue;
    public final GradeLevelView userGradeLevel;
    public final RelativeLayout userPhotoLayout;
    public final PhotoView userPhotoView;
    public final TextView userIdx;
    public final TextView userNick;
    public final TextView userSign;
    public final RelativeLayout userSignLayout;
    public final View viewDivider;
    public final View viewDividerKid;

    /**
     * subclasses read this when binding listeners, and notify observers when it is replaced.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * views are passed by position. Many parameters share a type (ImageView, TextView,
     * RelativeLayout), so a swapped argument compiles but binds the wrong view. _localFieldCount
     * is the number of observed fields; UserProfileBinding passes 0.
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
        // the parameter named llAudio fills userSignLayout, so subclasses must pass the sign
        // layout in that position.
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
        // userCash is filled from the parameter tvvUserCash.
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
    }

    /**
     * the subclass attaches this listener to every clickable view, so a single listener receives
     * all of their clicks.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}
