/*
 * Abstract binding for a two-button confirmation dialog. It keeps a negative button, a positive
 * button and a hint text view, plus a bindable click listener that a subclass setter stores and
 * applies.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public final Button negativeButton;

  public final Button positiveButton;

  public final TextView hintText;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button positiveButton, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.hintText = hintText;
  }

  /**
   * Implementations record the listener and leave applying it to a binding pass.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
