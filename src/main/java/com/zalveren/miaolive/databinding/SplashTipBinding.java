/*
 * Abstract view-holder exposing four views, three TextViews and an HtmlTextView, as public final
 * fields. They are assigned once in the protected constructor from arguments a subclass supplies.
 * It declares no bindable variables, so it only gives typed access to the layout's views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SplashTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bt;

  @NonNull
  public final android.widget.TextView bt2;

  @NonNull
  public final com.zalveren.miaolive.ui.view.HtmlTextView content;

  @NonNull
  public final android.widget.TextView title;

  protected SplashTipBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView bt
      , android.widget.TextView bt2
      , com.zalveren.miaolive.ui.view.HtmlTextView content
      , android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt = bt;
    this.bt2 = bt2;
    this.content = content;
    this.title = title;
  }
}
