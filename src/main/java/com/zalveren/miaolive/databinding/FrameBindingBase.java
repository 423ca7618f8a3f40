/*
 * Holds the root FrameLayout as a public final field, set once in the constructor from the slot
 * its subclass maps.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
  public final FrameLayout rootFrame;

  protected FrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
  }
}
