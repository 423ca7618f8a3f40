/*
 * Abstract binding base for a form layout with a header, a title bar, text and edit views, two
 * buttons, two guidelines and a LoginEditView reachable under two field names. It also carries two
 * bindable booleans. The subclass supplies the views and implements setVisible, while
 * setTipEnabled is implemented here and notifies BR.tipEnabled directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;

public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout headerLayout;

  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.Button submitButton;

  @NonNull
  public final com.zalveren.miaolive.ui.view.LoginEditView editNewPassword;

  @NonNull
  public final android.widget.EditText verifyCodeEdit;

  @NonNull
  public final android.widget.Button sendCodeButton;

  @NonNull
  public final android.widget.TextView gloalRoamTv;

  @NonNull
  public final android.widget.LinearLayout titleBar;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline oneLine;

  @NonNull
  public final android.widget.TextView areaCodeText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneEdit;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline twoLine;

  /** Same view as {@link #editNewPassword}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.LoginEditView passwordView;

  /**
   * mVisible and tipEnabled both default to false, and getVisible and getTipEnabled return them
   * exactly as stored.
   */
  @Bindable
  protected boolean mVisible;

  @Bindable
  protected boolean tipEnabled;

  /**
   * Takes twelve views, one fewer than there are view fields, because passwordView is filled from
   * the editNewPassword argument rather than from a parameter of its own. Arguments must arrive in
   * this order; several Buttons and TextViews share a type, so a swap would compile but bind the
   * wrong view.
   */
  protected FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout headerLayout
      , android.widget.ImageView backIv
      , android.widget.Button submitButton
      , com.zalveren.miaolive.ui.view.LoginEditView editNewPassword
      , android.widget.EditText verifyCodeEdit
      , android.widget.Button sendCodeButton
      , android.widget.TextView gloalRoamTv
      , android.widget.LinearLayout titleBar
      , androidx.constraintlayout.widget.Guideline oneLine
      , android.widget.TextView areaCodeText
      , com.google.android.material.textfield.TextInputEditText phoneEdit
      , androidx.constraintlayout.widget.Guideline twoLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.backIv = backIv;
    this.submitButton = submitButton;
    this.editNewPassword = editNewPassword;
    this.verifyCodeEdit = verifyCodeEdit;
    this.sendCodeButton = sendCodeButton;
    this.gloalRoamTv = gloalRoamTv;
    this.titleBar = titleBar;
    this.oneLine = oneLine;
    this.areaCodeText = areaCodeText;
    this.phoneEdit = phoneEdit;
    this.twoLine = twoLine;
    this.passwordView = editNewPassword;
  }

  /**
   * Abstract, unlike setTipEnabled, so the concrete subclass decides how a change to mVisible is
   * stored and rebound.
   */
  public abstract void setVisible(@Nullable boolean visible);

  @Nullable
  public boolean getVisible() {
    return mVisible;
  }

  /**
   * Stores the value before calling notifyPropertyChanged(BR.tipEnabled). The order matters: a
   * property-change callback that calls getTipEnabled must already see the new value.
   */
  public void setTipEnabled(@Nullable boolean tipEnabled) {
    this.tipEnabled = tipEnabled;
    notifyPropertyChanged(BR.tipEnabled);
  }

  @Nullable
  public boolean getTipEnabled() {
    return tipEnabled;
  }
}
