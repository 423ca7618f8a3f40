/*
 * Abstract binding for a header frame that combines an app bar, a frame layout and two included
 * layouts: a header action bar binding and a footer banner binding. It declares the bindable click
 * listener and visibility and leaves their setters to a subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FrameHeaderBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final FrameLayout frameLayout;
    public final ActionBarBinding headerBinding;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected Integer visibility;
    public final BannerActivityBinding footerBinding;

    protected FrameHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, FrameLayout frameLayout, ActionBarBinding headerBinding, BannerActivityBinding footerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.frameLayout = frameLayout;
        this.headerBinding = headerBinding;
        // Registers each included binding as contained by this one, so its rebind requests are
        // routed through this binding's pass.
        setContainedBinding(this.headerBinding);
        this.footerBinding = footerBinding;
        setContainedBinding(this.footerBinding);
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setVisibility(Integer num);
}
