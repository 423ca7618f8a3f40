/*
 * Holds the two views of a deletable row, a Button and a TextView, as final fields filled once by
 * the concrete binding's constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DeleteItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button deleteButton;

  @NonNull
  public final android.widget.TextView userName;

  /**
   * The views arrive already cast from the subclass's mapped array, and this constructor only
   * stores them.
   */
  protected DeleteItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button deleteButton
      , android.widget.TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.userName = userName;
  }
}
