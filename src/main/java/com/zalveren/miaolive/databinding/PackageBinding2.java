/*
 * Abstract holder for a pager, a text view and a radio group, with the radio group also reachable
 * as packageRg. There are no bindable variables, so these public final references make up its
 * whole interface.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PackageBinding2 extends ViewDataBinding {
    public final android.widget.RadioGroup rgTabs;
    public final androidx.viewpager.widget.ViewPager packageViewpager;
    public final android.widget.TextView tvText;
    /** The page dots, same view as {@link #rgTabs}. */
    public final android.widget.RadioGroup packageRg;

    protected PackageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                              android.widget.RadioGroup rgTabs, androidx.viewpager.widget.ViewPager packageViewpager, android.widget.TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgTabs = rgTabs;
        this.packageViewpager = packageViewpager;
        this.tvText = tvText;
        this.packageRg = rgTabs;
    }
}
