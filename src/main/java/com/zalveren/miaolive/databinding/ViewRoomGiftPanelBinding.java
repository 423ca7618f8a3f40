/*
 * Holds the views of the room gift panel and two bindable flags for data binding. The constructor
 * stores twenty-one views passed in by a subclass and stores giftTabViewpager2 a second time under
 * giftTabViewpager. tagersVisible is set through an abstract setter left to the subclass.
 * normalMode is set here and announces its own change. Both flags are read back through plain
 * getters.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;

public abstract class ViewRoomGiftPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView billCount;

  @NonNull
  public final android.widget.ImageView billMiao;

  @NonNull
  public final android.widget.Button btDownMic;

  @NonNull
  public final android.widget.Button upMicButton;

  @NonNull
  public final android.widget.Button btUserCard;

  @NonNull
  public final android.widget.Button sendButton;

  @NonNull
  public final com.zalveren.miaolive.ui.gift.GiftTabViewPager giftTabViewpager2;

  @NonNull
  public final android.widget.TextView giftToOld;

  @NonNull
  public final android.widget.TextView tagerHintText;

  @NonNull
  public final android.widget.ImageView ivAllmic;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView ivAnchor;

  @NonNull
  public final android.widget.ImageView ivSelectGiftBack;

  @NonNull
  public final android.widget.LinearLayout llBt;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llGiftTager1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llGiftTager2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAnchor;

  @NonNull
  public final android.widget.TextView tvRecharge;

  @NonNull
  public final android.widget.TextView tagerTitleText;

  @NonNull
  public final android.widget.TextView tvToGift;

  @NonNull
  public final android.widget.TextView tvType;

  /** Same view as {@link #giftTabViewpager2}. */
  @NonNull
  public final com.zalveren.miaolive.ui.gift.GiftTabViewPager giftTabViewpager;

  /**
   * Written by the subclass's setTagersVisible; it is protected so that the subclass can read it
   * when binding views.
   */
  @Bindable
  protected boolean tagersVisible;

  /**
   * Changed through setNormalMode, which notifies observers of BR.normalMode; being a primitive,
   * it starts as false.
   */
  @Bindable
  protected boolean normalMode;

  /**
   * Views must be passed in exactly this order, and many share a type, so swapping two TextViews
   * or Buttons would compile and store the wrong view under each name.
   */
  protected ViewRoomGiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView billCount
      , android.widget.ImageView billMiao
      , android.widget.Button btDownMic
      , android.widget.Button upMicButton
      , android.widget.Button btUserCard
      , android.widget.Button sendButton
      , com.zalveren.miaolive.ui.gift.GiftTabViewPager giftTabViewpager2
      , android.widget.TextView giftToOld
      , android.widget.TextView tagerHintText
      , android.widget.ImageView ivAllmic
      , com.zalveren.miaolive.ui.view.CircleImageView ivAnchor
      , android.widget.ImageView ivSelectGiftBack
      , android.widget.LinearLayout llBt
      , androidx.constraintlayout.widget.ConstraintLayout llGiftTager1
      , androidx.constraintlayout.widget.ConstraintLayout llGiftTager2
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , androidx.recyclerview.widget.RecyclerView rvAnchor
      , android.widget.TextView tvRecharge
      , android.widget.TextView tagerTitleText
      , android.widget.TextView tvToGift
      , android.widget.TextView tvType) {
    // The base class is set up first; _localFieldCount tells it how many observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.billCount = billCount;
    this.billMiao = billMiao;
    this.btDownMic = btDownMic;
    this.upMicButton = upMicButton;
    this.btUserCard = btUserCard;
    this.sendButton = sendButton;
    this.giftTabViewpager2 = giftTabViewpager2;
    this.giftToOld = giftToOld;
    this.tagerHintText = tagerHintText;
    this.ivAllmic = ivAllmic;
    this.ivAnchor = ivAnchor;
    this.ivSelectGiftBack = ivSelectGiftBack;
    this.llBt = llBt;
    this.llGiftTager1 = llGiftTager1;
    this.llGiftTager2 = llGiftTager2;
    this.rootLayout = rootLayout;
    this.rvAnchor = rvAnchor;
    this.tvRecharge = tvRecharge;
    this.tagerTitleText = tagerTitleText;
    this.tvToGift = tvToGift;
    this.tvType = tvType;
    this.giftTabViewpager = giftTabViewpager2;
  }

  /**
   * Unlike setNormalMode, this setter is abstract, so storing the flag, marking dirty bits and
   * notifying observers are all up to the subclass.
   */
  public abstract void setTagersVisible(@Nullable boolean tagersVisible);

  @Nullable
  public boolean getTagersVisible() {
    return tagersVisible;
  }

  /**
   * Stores the value first and then calls notifyPropertyChanged, so callbacks added with
   * addOnPropertyChangedCallback read the new value through getNormalMode. Nothing here marks the
   * binding dirty or requests a rebind.
   */
  public void setNormalMode(@Nullable boolean normalMode) {
    this.normalMode = normalMode;
    notifyPropertyChanged(BR.normalMode);
  }

  @Nullable
  public boolean getNormalMode() {
    return normalMode;
  }
}
