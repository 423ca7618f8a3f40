/*
 * Abstract base for a binding that exposes three edit fields, several text views, background views
 * and a group view, together with two included bindings of the same type. It declares no variables
 * and no listener. It only stores the references passed by a concrete subclass. The two included
 * bindings are registered as contained bindings, which links them to this binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DrawLotteryBaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etDrawlotteryName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etDrawlotteryNumber;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etDrawlotteryPrice;

  @NonNull
  public final android.view.View group;

  /**
   * An included layout's own binding object, not a plain view. Its views are reached through its
   * fields.
   */
  @NonNull
  public final com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding firstLottery;

  @NonNull
  public final com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding secondLottery;

  @NonNull
  public final android.widget.TextView tvDrawlotteryName;

  @NonNull
  public final android.widget.TextView tvDrawlotteryName2;

  @NonNull
  public final android.widget.TextView tvDrawlotteryName3;

  @NonNull
  public final android.widget.TextView tvDrawlotteryName4;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.view.View viewBackground1;

  @NonNull
  public final android.view.View viewBackground2;

  @NonNull
  public final android.view.View viewBackground3;

  /**
   * Arguments arrive in a fixed order that a subclass fills positionally from its bindings array,
   * so reordering them breaks those casts.
   */
  protected DrawLotteryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatEditText etDrawlotteryName
      , androidx.appcompat.widget.AppCompatEditText etDrawlotteryNumber
      , androidx.appcompat.widget.AppCompatEditText etDrawlotteryPrice
      , android.view.View group
      , com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding firstLottery
      , com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding secondLottery
      , android.widget.TextView tvDrawlotteryName
      , android.widget.TextView tvDrawlotteryName2
      , android.widget.TextView tvDrawlotteryName3
      , android.widget.TextView tvDrawlotteryName4
      , android.widget.TextView tvMoney
      , android.view.View viewBackground1
      , android.view.View viewBackground2
      , android.view.View viewBackground3) {
    // _localFieldCount is the number of observable slots the subclass reserves in ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etDrawlotteryName = etDrawlotteryName;
    this.etDrawlotteryNumber = etDrawlotteryNumber;
    this.etDrawlotteryPrice = etDrawlotteryPrice;
    this.group = group;
    this.firstLottery = firstLottery;
    // setContainedBinding makes this binding the container of the included one, so the included
    // binding's rebind requests go through this binding.
    setContainedBinding(this.firstLottery);
    this.secondLottery = secondLottery;
    // The second include gets the same registration; without it its rebind requests would not go
    // through this binding.
    setContainedBinding(this.secondLottery);
    this.tvDrawlotteryName = tvDrawlotteryName;
    this.tvDrawlotteryName2 = tvDrawlotteryName2;
    this.tvDrawlotteryName3 = tvDrawlotteryName3;
    this.tvDrawlotteryName4 = tvDrawlotteryName4;
    this.tvMoney = tvMoney;
    this.viewBackground1 = viewBackground1;
    this.viewBackground2 = viewBackground2;
    this.viewBackground3 = viewBackground3;
  }
}
