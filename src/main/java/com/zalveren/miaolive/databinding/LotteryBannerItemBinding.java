/*
 * Holds the two views of a lottery banner row, a container view and the text view for the lottery
 * count. A subclass constructor hands them in and they are stored unchanged; the class declares no
 * variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LotteryBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutLottery;

  @NonNull
  public final android.widget.TextView tvLotteryCount;

  protected LotteryBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View layoutLottery
      , android.widget.TextView tvLotteryCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLottery = layoutLottery;
    this.tvLotteryCount = tvLotteryCount;
  }
}
