/*
 * Holds the views of one layout as public final fields, a submit button and six text views, so
 * callers reach them without findViewById. The abstract class only stores references; a subclass
 * finds the concrete views and hands them to the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountLogoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.TextView tvContent1;

  @NonNull
  public final android.widget.TextView tvContent2;

  @NonNull
  public final android.widget.TextView tvLogoutTitle;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @NonNull
  public final android.widget.TextView tvTitle2;

  @NonNull
  public final android.widget.TextView tvTitle3;

  protected AccountLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnSubmit
      , android.widget.TextView tvContent1
      , android.widget.TextView tvContent2
      , android.widget.TextView tvLogoutTitle
      , android.widget.TextView tvTitle1
      , android.widget.TextView tvTitle2
      , android.widget.TextView tvTitle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLogoutTitle = tvLogoutTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }
}
