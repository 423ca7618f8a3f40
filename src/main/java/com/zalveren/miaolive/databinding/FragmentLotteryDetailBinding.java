/*
 * Abstract binding base for a detail layout made of plain views, one RecyclerView and many
 * TextViews, with no bindable variables. Every field is a public final reference handed in by a
 * subclass. Because nothing here sets text, adapters or listeners, the code that owns the binding
 * fills every view itself through these fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLotteryDetailBinding extends ViewDataBinding {
  /**
   * Plain View fields offer only the View API, so callers can change visibility, background or
   * layout params through them but not text or images.
   */
  @NonNull
  public final android.view.View bottomBg;

  @NonNull
  public final android.view.View bottomLeftLine;

  @NonNull
  public final android.view.View bottomLine;

  @NonNull
  public final android.view.View personLine;

  /**
   * The only list in this layout. It shows no rows until the owning code attaches an adapter and a
   * layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLuckyPerson;

  @NonNull
  public final android.view.View titleLine;

  @NonNull
  public final android.view.View topBg;

  @NonNull
  public final android.view.View topLeftLine;

  /**
   * Each TextView starts with whatever text the layout defines. This binding never calls setText,
   * so every displayed value comes from outside code.
   */
  @NonNull
  public final android.widget.TextView tvCondition;

  @NonNull
  public final android.widget.TextView tvGiftNum;

  @NonNull
  public final android.widget.TextView tvLotteryCondition;

  @NonNull
  public final android.widget.TextView tvLotteryMoney;

  @NonNull
  public final android.widget.TextView tvLotteryName;

  @NonNull
  public final android.widget.TextView tvLotteryPerson;

  @NonNull
  public final android.widget.TextView tvLotteryRange;

  @NonNull
  public final android.widget.TextView tvLotteryTime;

  @NonNull
  public final android.widget.TextView tvLotteryType;

  @NonNull
  public final android.widget.TextView tvLuckyTitle;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPersonNum;

  @NonNull
  public final android.widget.TextView tvRange;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvType;

  /**
   * Twenty-three views arrive in parameter order: seven plain Views with the RecyclerView fifth
   * among them, then fifteen TextViews. Since all the TextViews share a type, a swapped pair in a
   * subclass call would compile but show data in the wrong place.
   */
  protected FragmentLotteryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View bottomBg
      , android.view.View bottomLeftLine
      , android.view.View bottomLine
      , android.view.View personLine
      , androidx.recyclerview.widget.RecyclerView rvLuckyPerson
      , android.view.View titleLine
      , android.view.View topBg
      , android.view.View topLeftLine
      , android.widget.TextView tvCondition
      , android.widget.TextView tvGiftNum
      , android.widget.TextView tvLotteryCondition
      , android.widget.TextView tvLotteryMoney
      , android.widget.TextView tvLotteryName
      , android.widget.TextView tvLotteryPerson
      , android.widget.TextView tvLotteryRange
      , android.widget.TextView tvLotteryTime
      , android.widget.TextView tvLotteryType
      , android.widget.TextView tvLuckyTitle
      , android.widget.TextView tvName
      , android.widget.TextView tvPersonNum
      , android.widget.TextView tvRange
      , android.widget.TextView tvTime
      , android.widget.TextView tvType) {
    // localFieldCount is passed through unchanged; this class declares no observable fields of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBg = bottomBg;
    this.bottomLeftLine = bottomLeftLine;
    this.bottomLine = bottomLine;
    this.personLine = personLine;
    this.rvLuckyPerson = rvLuckyPerson;
    this.titleLine = titleLine;
    this.topBg = topBg;
    this.topLeftLine = topLeftLine;
    this.tvCondition = tvCondition;
    this.tvGiftNum = tvGiftNum;
    this.tvLotteryCondition = tvLotteryCondition;
    this.tvLotteryMoney = tvLotteryMoney;
    this.tvLotteryName = tvLotteryName;
    this.tvLotteryPerson = tvLotteryPerson;
    this.tvLotteryRange = tvLotteryRange;
    this.tvLotteryTime = tvLotteryTime;
    this.tvLotteryType = tvLotteryType;
    this.tvLuckyTitle = tvLuckyTitle;
    this.tvName = tvName;
    this.tvPersonNum = tvPersonNum;
    this.tvRange = tvRange;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }
}
