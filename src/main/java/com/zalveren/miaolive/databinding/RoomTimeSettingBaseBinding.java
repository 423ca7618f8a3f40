/*
 * Abstract view-holder for a layout with a confirm Button and a LinearLayout: a subclass resolves
 * both views and passes them to the protected constructor, which stores each in a public final
 * field. No bindable variable is declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RoomTimeSettingBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.widget.LinearLayout layoutTime;

  protected RoomTimeSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnConfirm
      , android.widget.LinearLayout layoutTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.layoutTime = layoutTime;
  }
}
