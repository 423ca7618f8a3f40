/*
 * Gives typed access to the app bar, sliding tab strip and view pager of a home tab screen, which
 * a subclass finds and passes in once through the protected constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class HomeTabBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final SlidingTabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * The fields are final, so these views stay fixed for the life of the binding.
   */
  protected HomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
