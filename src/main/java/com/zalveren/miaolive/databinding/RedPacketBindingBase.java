/*
 * Holds the six views of the red-packet layout plus the bindable click listener, which the
 * subclass's executeBindings applies to actionButton. The fields are public final and set once in
 * the constructor, in the order the subclass passes its slots. Any reordering in the subclass must
 * therefore match the parameter order here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout;

public abstract class RedPacketBindingBase extends ViewDataBinding {
  public final Button actionButton;

  public final FrameLayout frameLayout;

  public final RelativeLayout redPacketLayout;

  public final SBRedPacketRelativeLayout sdAnimLayout;

  public final TextView tvMessage;

  public final TextView tvMoney;

  /**
   * Starts as null; only setClickListener in the subclass writes it.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected RedPacketBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, FrameLayout frameLayout, RelativeLayout redPacketLayout,
      SBRedPacketRelativeLayout sdAnimLayout, TextView tvMessage, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.redPacketLayout = redPacketLayout;
    this.sdAnimLayout = sdAnimLayout;
    this.tvMessage = tvMessage;
    this.tvMoney = tvMoney;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
