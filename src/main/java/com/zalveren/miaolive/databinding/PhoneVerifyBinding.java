/*
 * Exposes a phone-verification form as typed fields: a button, two edit fields and a protocol text
 * view, plus one bindable click listener. The subclass stores the listener through
 * setClickListener and attaches it to its views during a rebind. getClickListener returns whatever
 * was stored last, or null before any listener is set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneVerifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnGetCode;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.EditText etVerifyCode;

  @NonNull
  public final android.widget.TextView tvProtocol;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected PhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btnGetCode
      , android.widget.EditText etPhone
      , android.widget.EditText etVerifyCode
      , android.widget.TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.tvProtocol = tvProtocol;
  }

  /**
   * Implementations store the listener and schedule a rebind. Null is accepted, and it is then set
   * on the views, which removes their click handlers.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
