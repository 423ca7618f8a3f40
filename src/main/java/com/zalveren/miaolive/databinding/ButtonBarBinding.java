/*
 * Exposes the views of a bar of four RelativeLayout entries, three of them labelled by a TextView,
 * plus an included line layout. It also holds a bindable click listener that the concrete binding
 * applies through setClickListener. The constructor stores the views and registers the included
 * binding as a child of this one.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
  public final RelativeLayout layoutOne;

  public final TextView textOne;

  public final RelativeLayout layoutTwo;

  public final TextView textTwo;

  public final RelativeLayout layoutThree;

  public final TextView textThree;

  public final RelativeLayout layoutFour;

  public final LineBaseBinding includeBar;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutOne, TextView textOne, RelativeLayout layoutTwo, TextView textTwo,
      RelativeLayout layoutThree, TextView textThree, RelativeLayout layoutFour,
      LineBaseBinding includeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.textOne = textOne;
    this.layoutTwo = layoutTwo;
    this.textTwo = textTwo;
    this.layoutThree = layoutThree;
    this.textThree = textThree;
    this.layoutFour = layoutFour;
    this.includeBar = includeBar;
    // Makes this binding the container of includeBar, so rebind requests from the included line
    // are routed through this binding.
    setContainedBinding(this.includeBar);
  }

  /**
   * Abstract, so the concrete binding decides how the listener is stored and reaches the views.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
