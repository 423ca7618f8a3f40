/*
 * Keeps typed references to a task row's icon, title, content and state text. The protected
 * constructor only stores the views a subclass passes in, matching them by parameter name, not by
 * field or layout order.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class TaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PhotoView iconView;

  protected TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView iconView, TextView contentText, TextView stateText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.contentText = contentText;
    this.stateText = stateText;
    this.titleText = titleText;
  }
}
