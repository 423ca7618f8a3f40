/*
 * Abstract holder for an option row made of a check box and a title label; a subclass finds both
 * views and passes them in. InteractionLotteryFragmentBinding holds two fields of this type as
 * nested bindings.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeLotteryType2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView titleText;

  protected IncludeLotteryType2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.CheckBox checkBox
      , android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
  }
}
