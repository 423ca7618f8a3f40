/*
 * Abstract holder for a layout with an app bar, an expandable coordinator, a frame, a tab strip, a
 * pager and two included bindings. It also declares level and click-listener variables whose
 * storage and view updates a subclass implements. The constructor registers both included bindings
 * with setContainedBinding, so their changes are reported back to this binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;
import com.zalveren.miaolive.ui.view.HomeViewPager;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ExpandCoordinatorLayout expandLayout;
    public final FrameLayout frame;
    public final ToolbarBaseBinding includeToolbar;
    public final BannerActivityBinding includeBanner;
    public final LinearLayout topLayout;
    public final TabLayout tabLayout;
    public final HomeViewPager viewPager;
    /** Same view as {@link #includeToolbar}. */
    public final ToolbarBaseBinding include;
    /** Same view as {@link #topLayout}. */
    public final android.widget.LinearLayout lltop;
    /**
     * Level may be null; HomeBinding unboxes null to 0 before use.
     */
    @Bindable
    protected Integer level;
    @Bindable
    protected View.OnClickListener clickListener;

    protected HomeBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , ExpandCoordinatorLayout expandLayout
            , FrameLayout frame, ToolbarBaseBinding includeToolbar
            , BannerActivityBinding includeBanner
            , LinearLayout topLayout
            , TabLayout tabLayout
            , HomeViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.expandLayout = expandLayout;
        this.frame = frame;
        this.includeToolbar = includeToolbar;
        // Registers the include as an observed child; without this call, changes inside the
        // toolbar binding would not reach onFieldChange.
        setContainedBinding(this.includeToolbar);
        this.includeBanner = includeBanner;
        setContainedBinding(this.includeBanner);
        this.topLayout = topLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        // include and lltop are second names for includeToolbar and topLayout, so both names refer
        // to the same objects.
        this.include = includeToolbar;
        this.lltop = topLayout;
    }

    public abstract void setLevel(Integer level);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
