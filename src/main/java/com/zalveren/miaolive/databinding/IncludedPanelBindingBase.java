/*
 * Holds an app bar, a frame layout and two included layouts as public final fields, plus the click
 * listener as a bindable property. The constructor registers both includes as contained bindings
 * so they belong to this binding. It then exposes them again under the aliases include and
 * includeBanner, which reference the same objects.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class IncludedPanelBindingBase extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final FrameLayout frameLayout;

  public final BannerOutBinding includedPanel;

  public final BannerActivityBinding includedBar;
    /** Same view as {@link #includedPanel}. */
    public final BannerOutBinding include;
    /** Same view as {@link #includedBar}. */
    public final BannerActivityBinding includeBanner;

  @Bindable
  protected View.OnClickListener clickListener;

  protected IncludedPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout frameLayout, BannerOutBinding includedPanel,
      BannerActivityBinding includedBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.frameLayout = frameLayout;
    this.includedPanel = includedPanel;
    // Registering each include makes this binding its parent, so rebind requests from the include
    // are routed through this binding.
    setContainedBinding(this.includedPanel);
    this.includedBar = includedBar;
    setContainedBinding(this.includedBar);
        this.include = includedPanel;
        this.includeBanner = includedBar;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Returns the last listener stored by the subclass's setClickListener, or null if none has
     * been stored.
     */
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
}
