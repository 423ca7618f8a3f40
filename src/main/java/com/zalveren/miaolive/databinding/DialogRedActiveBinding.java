/*
 * Exposes the thirteen views of a dialog as final fields: two LinearLayouts, two
 * RedActiveInputView inputs, four ImageViews and five TextViews. It also holds one bindable click
 * listener. DialogRedActiveBinding2 fills the fields from its mapped view array in constructor
 * order. It also implements setClickListener, which stores the listener here and attaches it to
 * the clickable views on the next rebind. getClickListener returns the stored field, so callers
 * can read back what was set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRedActiveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clRedHelp;

  @NonNull
  public final android.widget.LinearLayout clRedSend;

  @NonNull
  public final com.zalveren.miaolive.ui.view.RedActiveInputView inputAmount;

  @NonNull
  public final com.zalveren.miaolive.ui.view.RedActiveInputView inputQuantity;

  @NonNull
  public final android.widget.ImageView ivHelp;

  @NonNull
  public final android.widget.ImageView ivMinuteSelect;

  @NonNull
  public final android.widget.ImageView ivRedBack;

  @NonNull
  public final android.widget.ImageView ivStartSelect;

  @NonNull
  public final android.widget.TextView tvRuleFollow;

  @NonNull
  public final android.widget.TextView tvRuleGift;

  @NonNull
  public final android.widget.TextView tvRuleMsg;

  @NonNull
  public final android.widget.TextView tvRuleNo;

  @NonNull
  public final android.widget.TextView tvSend;

  /**
   * Protected so the subclass setter can write it; executeBindings in DialogRedActiveBinding2
   * copies it onto its views.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * DialogRedActiveBinding2 passes bindings[1] through bindings[13] in exactly this sequence, so
   * reordering either list swaps which view lands in which field.
   */
  protected DialogRedActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout clRedHelp
      , android.widget.LinearLayout clRedSend
      , com.zalveren.miaolive.ui.view.RedActiveInputView inputAmount
      , com.zalveren.miaolive.ui.view.RedActiveInputView inputQuantity
      , android.widget.ImageView ivHelp
      , android.widget.ImageView ivMinuteSelect
      , android.widget.ImageView ivRedBack
      , android.widget.ImageView ivStartSelect
      , android.widget.TextView tvRuleFollow
      , android.widget.TextView tvRuleGift
      , android.widget.TextView tvRuleMsg
      , android.widget.TextView tvRuleNo
      , android.widget.TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRedHelp = clRedHelp;
    this.clRedSend = clRedSend;
    this.inputAmount = inputAmount;
    this.inputQuantity = inputQuantity;
    this.ivHelp = ivHelp;
    this.ivMinuteSelect = ivMinuteSelect;
    this.ivRedBack = ivRedBack;
    this.ivStartSelect = ivStartSelect;
    this.tvRuleFollow = tvRuleFollow;
    this.tvRuleGift = tvRuleGift;
    this.tvRuleMsg = tvRuleMsg;
    this.tvRuleNo = tvRuleNo;
    this.tvSend = tvSend;
  }

  /**
   * Implemented in DialogRedActiveBinding2, which also marks the listener dirty and requests a
   * rebind.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
