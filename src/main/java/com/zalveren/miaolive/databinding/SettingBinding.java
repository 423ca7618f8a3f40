/*
 * Abstract view-holder for a layout of eleven option TextViews, two SwitchCompat toggles, two
 * RelativeLayout rows and three plain Views. The protected constructor stores all of them as
 * public final fields. It also carries one bindable variable, clickListener: a subclass implements
 * setClickListener, and getClickListener returns the current field value.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView optionText1;

  @NonNull
  public final android.widget.TextView optionText10;

  @NonNull
  public final android.widget.TextView optionText11;

  @NonNull
  public final android.widget.TextView optionText12;

  @NonNull
  public final android.view.View effectLine;

  @NonNull
  public final android.widget.TextView optionText13;

  @NonNull
  public final android.widget.TextView optionText14;

  @NonNull
  public final android.view.View hideLine;

  @NonNull
  public final android.widget.TextView optionText15;

  @NonNull
  public final android.widget.TextView optionText4;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat messageFilter;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat notifyLive;

  @NonNull
  public final android.widget.RelativeLayout optionRow2;

  @NonNull
  public final android.widget.RelativeLayout optionRow7;

  @NonNull
  public final android.widget.TextView optionText5;

  @NonNull
  public final android.widget.TextView optionText6;

  @NonNull
  public final android.view.View updateLine;

  @NonNull
  public final android.widget.TextView optionText9;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * Eighteen views arrive by position. The eleven TextViews share one type, as do the two
   * switches, the two rows and the three plain Views, so a misordered argument compiles but fills
   * the wrong field.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView optionText1
      , android.widget.TextView optionText10
      , android.widget.TextView optionText11
      , android.widget.TextView optionText12
      , android.view.View effectLine
      , android.widget.TextView optionText13
      , android.widget.TextView optionText14
      , android.view.View hideLine
      , android.widget.TextView optionText15
      , android.widget.TextView optionText4
      , androidx.appcompat.widget.SwitchCompat messageFilter
      , androidx.appcompat.widget.SwitchCompat notifyLive
      , android.widget.RelativeLayout optionRow2
      , android.widget.RelativeLayout optionRow7
      , android.widget.TextView optionText5
      , android.widget.TextView optionText6
      , android.view.View updateLine
      , android.widget.TextView optionText9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionText1 = optionText1;
    this.optionText10 = optionText10;
    this.optionText11 = optionText11;
    this.optionText12 = optionText12;
    this.effectLine = effectLine;
    this.optionText13 = optionText13;
    this.optionText14 = optionText14;
    this.hideLine = hideLine;
    this.optionText15 = optionText15;
    this.optionText4 = optionText4;
    this.messageFilter = messageFilter;
    this.notifyLive = notifyLive;
    this.optionRow2 = optionRow2;
    this.optionRow7 = optionRow7;
    this.optionText5 = optionText5;
    this.optionText6 = optionText6;
    this.updateLine = updateLine;
    this.optionText9 = optionText9;
  }

  /**
   * Abstract, so the concrete binding decides how a new listener is stored and when the layout is
   * rebound to use it.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * Returns null when no listener has been set, so callers must check before invoking it.
   */
  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
