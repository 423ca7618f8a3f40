/*
 * Declares the two clickable rows and two switches of a switch-settings layout, plus a bindable
 * click listener that the subclass reads when a row is clicked. The constructor stores the four
 * views passed from the subclass; no setter for the listener is declared here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchSettingsBinding extends ViewDataBinding {
  public final RelativeLayout enterRow;

  public final RelativeLayout roomRow;

  public final SwitchCompat enterSwitch;

  public final SwitchCompat roomSwitch;

  @Bindable
  protected View.OnClickListener clickListener;

  protected SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout enterRow, RelativeLayout roomRow, SwitchCompat enterSwitch,
      SwitchCompat roomSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterRow = enterRow;
    this.roomRow = roomRow;
    this.enterSwitch = enterSwitch;
    this.roomSwitch = roomSwitch;
  }
}
