/*
 * Declares an abstract binding that holds a sliding tab layout, a divider view and a ViewPager.
 * All three are assigned once in the constructor and exposed as public final fields, and the
 * binding has no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.ui.view.SlidingTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final SlidingTabLayout tabLayout;
    public final View divider;
    public final ViewPager viewPager;


    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, SlidingTabLayout tabLayout, View divider, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }

}
