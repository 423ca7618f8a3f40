/*
 * Holds typed references to a lottery form inside a scroll view: two inputs, labels, a time list,
 * a send button and two copies of one included layout. The protected constructor stores what a
 * subclass passes in. It also registers both includes as child bindings, so their rebinding is
 * driven by this one.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LotteryBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView anchorText;

  @NonNull
  public final AppCompatEditText anchorIdEdit;

  @NonNull
  public final IncludeLotteryType2Binding firstLotteryInclude;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatEditText giftNumEdit;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final IncludeLotteryType2Binding secondLotteryInclude;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final RecyclerView timeList;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Both includes share a type, so only the parameter order tells the first from the second.
   * Swapping those arguments swaps the fields.
   */
  protected LotteryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button sendButton, AppCompatEditText giftNumEdit, AppCompatEditText anchorIdEdit,
      IncludeLotteryType2Binding firstLotteryInclude, IncludeLotteryType2Binding secondLotteryInclude,
      NestedScrollView scrollView, RecyclerView timeList, ImageView sendIcon, TextView anchorText,
      TextView contentText, TextView giftNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.giftNumEdit = giftNumEdit;
    this.anchorIdEdit = anchorIdEdit;
    this.firstLotteryInclude = firstLotteryInclude;
    // Each include must be registered on its own; skipping either one would leave that child's
    // rebind requests outside this binding.
    setContainedBinding(this.firstLotteryInclude);
    this.secondLotteryInclude = secondLotteryInclude;
    setContainedBinding(this.secondLotteryInclude);
    this.scrollView = scrollView;
    this.timeList = timeList;
    this.sendIcon = sendIcon;
    this.anchorText = anchorText;
    this.contentText = contentText;
    this.giftNameText = giftNameText;
  }
}
