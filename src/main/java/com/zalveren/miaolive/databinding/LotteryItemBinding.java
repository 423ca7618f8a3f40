/*
 * Declares the views of a lottery list row (gift count text, join button and badge view) and a
 * bindable LotteryRoomModel. Subclasses supply setModel, and getModel returns whatever was last
 * stored, or null before any store.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LotteryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView giftNumText;

  @NonNull
  public final android.widget.Button joinButton;

  @NonNull
  public final android.view.View urgentBadge;

  @Bindable
  protected com.zalveren.miaolive.model.LotteryRoomModel model;

  protected LotteryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView giftNumText
      , android.widget.Button joinButton
      , android.view.View urgentBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftNumText = giftNumText;
    this.joinButton = joinButton;
    this.urgentBadge = urgentBadge;
  }

  /**
   * getModel reads only the model field, so it shows a new value only after an implementation
   * assigns it.
   */
  public abstract void setModel(@Nullable com.zalveren.miaolive.model.LotteryRoomModel model);

  @Nullable
  public com.zalveren.miaolive.model.LotteryRoomModel getModel() {
    return model;
  }
}
