/*
 * Exposes a class icon view and its enclosing LinearLayout, with tabImage as a second name for the
 * icon; the protected constructor fills all three fields from its two arguments.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class ClassIconBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView iconView;

  @NonNull
  public final LinearLayout rootLayout;
    /** Same view as {@link #iconView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView tabImage;

  protected ClassIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView iconView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
        // tabImage is set from the same argument as iconView, so both names refer to one object.
        this.tabImage = iconView;
  }
}
