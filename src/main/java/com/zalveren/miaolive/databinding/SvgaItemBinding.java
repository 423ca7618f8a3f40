/*
 * Holds typed references to a container with an SVGA animation view and an included layout. The
 * protected constructor stores them and registers the include as a child binding, so the include's
 * rebind requests go through this binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class SvgaItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IncludedLayoutBinding includedBinding;

  @NonNull
  public final SVGAImageView svgaView;
    /** Same view as {@link #includedBinding}. */
    public final IncludedLayoutBinding bigGiftLayout;

  protected SvgaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedLayoutBinding includedBinding, SVGAImageView svgaView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    setContainedBinding(this.includedBinding);
    this.svgaView = svgaView;
    this.rootLayout = rootLayout;
        // Both fields therefore refer to one object, and replacing the argument changes both.
        this.bigGiftLayout = includedBinding;
  }
}
