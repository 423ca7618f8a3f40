/*
 * Abstract holder for a layout with one HtmlTextView, agreeSignText. A subclass finds the view
 * during inflation and passes it in, and the constructor stores it after base initialisation.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HtmlTextBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.HtmlTextView agreeSignText;

  protected HtmlTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.HtmlTextView agreeSignText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeSignText = agreeSignText;
  }
}
