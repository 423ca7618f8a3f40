/*
 * Holds final references to the three views of the banner activity layout, set once from the
 * constructor, so callers reach them without lookups. Generated subclasses supply the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner;

public abstract class ActivityBannerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2Banner bannerViewPager;
    @NonNull
    public final RadioGroup radioGroupActivity;
    @NonNull
    public final ViewPager2 viewPage;
    /** Same view as {@link #bannerViewPager}. */
    public final com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner banner;

    /**
     * Argument order fixes which view lands in which field. Subclasses must pass the banner pager,
     * the radio group and the inner ViewPager2 in this order.
     */
    protected ActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2Banner bannerViewPager
        , RadioGroup radioGroupActivity
        , ViewPager2 viewPage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.radioGroupActivity = radioGroupActivity;
        this.viewPage = viewPage;
        this.banner = bannerViewPager;
    }
}
