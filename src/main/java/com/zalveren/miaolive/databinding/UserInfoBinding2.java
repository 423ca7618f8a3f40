/*
 * Holds the four views of a user info layout for data binding: a circular head image, a medal
 * image and two text views. Each field is final and set once in the constructor. A subclass such
 * as UserInfoBindingImpl calls that constructor with views it has already found in the inflated
 * tree. No bindable variables are declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UserInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView headView;

  @NonNull
  public final android.widget.ImageView medalView;

  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final android.widget.TextView remainView;

  /**
   * Views follow _localFieldCount in field order and are stored as passed, with no null check.
   */
  protected UserInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.CircleImageView headView
      , android.widget.ImageView medalView
      , android.widget.TextView nameView
      , android.widget.TextView remainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.medalView = medalView;
    this.nameView = nameView;
    this.remainView = remainView;
  }
}
