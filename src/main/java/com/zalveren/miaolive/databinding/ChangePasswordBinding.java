/*
 * Abstract binding for a password-change form. It keeps three text inputs, two layout guidelines,
 * a submit button and a text view supplied by a subclass, plus one bindable click listener that
 * the subclass applies.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBinding extends ViewDataBinding {
  public final EditText confirmPasswordEdit;

  public final EditText currentPasswordEdit;

  public final EditText newPasswordEdit;

  public final Guideline oneLineGuideline;

  public final Button submitButton;

  public final TextView confirmText;

  public final Guideline twoLineGuideline;

  /**
   * Set through the subclass setter, which marks it dirty. The listener reaches the views on the
   * next binding pass, not at the moment it is assigned.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPasswordEdit, EditText currentPasswordEdit, EditText newPasswordEdit,
      Guideline oneLineGuideline, Button submitButton, TextView confirmText,
      Guideline twoLineGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.currentPasswordEdit = currentPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
    this.oneLineGuideline = oneLineGuideline;
    this.submitButton = submitButton;
    this.confirmText = confirmText;
    this.twoLineGuideline = twoLineGuideline;
  }

  /**
   * Implementations store the value and schedule a rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
