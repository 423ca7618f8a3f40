/*
 * Abstract view-holder exposing three plain Views, typeMultiply, typeRoom and typeVoice, as public
 * final fields that the protected constructor stores from subclass arguments. All three share one
 * type, so only argument order tells them apart.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TypeSelectBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View typeMultiply;

  @NonNull
  public final android.view.View typeRoom;

  @NonNull
  public final android.view.View typeVoice;

  protected TypeSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View typeMultiply
      , android.view.View typeRoom
      , android.view.View typeVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeMultiply = typeMultiply;
    this.typeRoom = typeRoom;
    this.typeVoice = typeVoice;
  }
}
