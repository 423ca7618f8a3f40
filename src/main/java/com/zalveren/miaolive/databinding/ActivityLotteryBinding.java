/*
 * Holds direct references to the lottery screen's views so callers can reach them without lookups:
 * an app bar, a coordinator layout, a tab row with its pager, a button, two plain views, a linear
 * layout and one nested binding for an included layout. Subclasses pass every view in through the
 * single constructor, which stores each one once in a final field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityLotteryBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final LinearLayout linearLayout;
    public final Button button;
    public final View topView;
    public final View bottomView;
    public final DrawLotteryBaseBinding includeBinding;
    public final CoordinatorLayout coordinatorLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityLotteryBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, LinearLayout linearLayout, Button button, View topView, View bottomView, DrawLotteryBaseBinding includeBinding, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.linearLayout = linearLayout;
        this.button = button;
        this.topView = topView;
        this.bottomView = bottomView;
        this.includeBinding = includeBinding;
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding instead of being scheduled on their own.
        setContainedBinding(includeBinding);
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
