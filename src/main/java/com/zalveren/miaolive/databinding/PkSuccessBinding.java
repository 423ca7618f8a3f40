/*
 * Gives typed access to a PK result layout: an OK button, a CircleImageView head and five text
 * views, plus one bindable click listener. The subclass keeps the listener in the protected field
 * and applies it during rebinds. getClickListener returns that field, which is null until a
 * listener is set. All view fields are final and assigned once.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PkSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView sdHead;

  @NonNull
  public final android.widget.TextView tvMl;

  @NonNull
  public final android.widget.TextView tvNicknameSuccess;

  @NonNull
  public final android.widget.TextView tvPkSuccessTitle;

  @NonNull
  public final android.widget.TextView tvPkTotal;

  @NonNull
  public final android.widget.TextView tvPkWin;

  /**
   * The subclass's setClickListener writes this field and notifies observers of the change.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * The seven views arrive in the order of bindings slots 1 to 7.
   */
  protected PkSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnOk
      , com.zalveren.miaolive.ui.view.CircleImageView sdHead
      , android.widget.TextView tvMl
      , android.widget.TextView tvNicknameSuccess
      , android.widget.TextView tvPkSuccessTitle
      , android.widget.TextView tvPkTotal
      , android.widget.TextView tvPkWin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.sdHead = sdHead;
    this.tvMl = tvMl;
    this.tvNicknameSuccess = tvNicknameSuccess;
    this.tvPkSuccessTitle = tvPkSuccessTitle;
    this.tvPkTotal = tvPkTotal;
    this.tvPkWin = tvPkWin;
  }

  /**
   * Implementations store the listener and request a rebind so that the views pick it up.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
