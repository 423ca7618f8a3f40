/*
 * Declares the RoomViewModel variable of a layout: the field is protected and @Bindable, and
 * getViewModel returns it. Subclasses must implement setViewModel; RoomNoticeBinding does so by
 * storing the value and scheduling a rebind.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RoomNoticeBaseBinding extends ViewDataBinding {
  @Bindable
  protected com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel viewModel;

  protected RoomNoticeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel viewModel);

  @Nullable
  public com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel getViewModel() {
    return viewModel;
  }
}
