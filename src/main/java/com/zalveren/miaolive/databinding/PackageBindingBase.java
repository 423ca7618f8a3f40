/*
 * Holds the ten views of the package layout as public final fields, each assigned once in the
 * constructor from the slot the subclass chooses. There are no bindable variables, so callers use
 * these fields directly, and nothing here updates them. Among them are the two pager types, the
 * TabLayout and the RadioGroup.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.ui.gift.PackageViewpager;

public abstract class PackageBindingBase extends ViewDataBinding {
  public final ImageView giftIcon;

  public final ImageView propRemind;

  public final RadioGroup radioGroup;

  public final ConstraintLayout rootLayout;

  public final ViewPager viewPager;

  /**
   * A separate pager from viewPager; the subclass fills the two from different slots, 4 and 2.
   */
  public final PackageViewpager packageViewPager;

  public final TabLayout tabLayout;

  public final TextView tvPackage;

  public final TextView tvAction;

  public final View viewLine;

  protected PackageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftIcon, ImageView propRemind, RadioGroup radioGroup, ConstraintLayout rootLayout,
      ViewPager viewPager, PackageViewpager packageViewPager, TabLayout tabLayout,
      TextView tvPackage, TextView tvAction, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.propRemind = propRemind;
    this.radioGroup = radioGroup;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.packageViewPager = packageViewPager;
    this.tabLayout = tabLayout;
    this.tvPackage = tvPackage;
    this.tvAction = tvAction;
    this.viewLine = viewLine;
  }
}
