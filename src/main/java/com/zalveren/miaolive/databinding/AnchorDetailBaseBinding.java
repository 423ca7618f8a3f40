/*
 * Holds typed references to the views of an anchor detail layout, including a nested
 * AnchorItemBinding for its header, and declares one bindable click listener that subclasses apply
 * to those views. The constructor stores only the references its subclass passes in and registers
 * the header binding as a child. It finds no views itself.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.view.StickyLayout;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class AnchorDetailBaseBinding extends ViewDataBinding {

    public final  ConstraintLayout rootLayout;
    public final  ImageView imageLeft;
    public final  ImageView imageRight;
    public final  AnchorItemBinding headBinding;
    public final  ImageView imageCenter;
    public final  StickyLayout stickyLayout;
    public final  SwipeRefreshLayout swipeRefreshLayout;
    public final  SlidingTabLayout tabLayout;
    public final  TextView titleText;
    public final  ViewPager viewPager;

    /**
     * Written by the subclass's setClickListener, which then marks the binding dirty and requests
     * a rebind; it stays null until that setter runs.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    protected AnchorDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView imageLeft
        , ImageView imageRight
        , AnchorItemBinding headBinding
        , ImageView imageCenter
        , StickyLayout stickyLayout
        , SwipeRefreshLayout swipeRefreshLayout
        , SlidingTabLayout tabLayout
        , TextView titleText
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.headBinding = headBinding;
        // Makes this binding the header's containing binding, so the header's own rebind requests
        // are routed through this one.
        setContainedBinding(this.headBinding);
        this.imageCenter = imageCenter;
        this.stickyLayout = stickyLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
